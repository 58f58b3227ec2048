/*
 * Hosts three tab fragments (homepage, order form, my) in one container and switches which one is
 * visible from a bottom bar of three layouts, recoloring each tab's icon and label to match.
 * onCreate binds the views, then sets up the fragments and shows tab 0. It then reloads cached
 * airport, train-city, hotel-city and airline data from the "staticdata" SharedPreferences into
 * static collections on Apps and into SplashActivity.guojijichang. It keeps NetworkStateService
 * running from onCreate until onDestroy, and the back key needs two presses within two seconds to
 * finish.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevex.httpservice.NetworkStateService;
import com.cydevex.mvp.ui.activity.main.SplashActivity;
import com.cydevex.util.CommonUtil;
import com.braravel.bean.HotelCitys;
import com.braravel.bean.PlanCityChinas;
import com.braravel.bean.TrainCitys;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.StringUtils;

import org.json.JSONException;

public class HomePageActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.layout_homepage)
    LinearLayout layoutHomepage;
    @BindView(R.id.iv_homepage)
    ImageView ivHomepage;
    @BindView(R.id.tv_homepage)
    TextView tvHomepage;
    @BindView(R.id.layout_order_form)
    LinearLayout layoutOrderForm;
    @BindView(R.id.iv_order_form)
    ImageView ivOrderForm;
    @BindView(R.id.tv_order_form)
    TextView tvOrderForm;
    @BindView(R.id.layout_my)
    LinearLayout layoutMy;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    /**
     * Kept so that onDestroy stops the same service that onCreate started.
     */
    Intent serviceintent = null;
    private HomePageFragment homePageFragment;
    private OrderFormFragment orderFormFragment;
    private MyFragment myFragment;
    /**
     * Time in milliseconds of the last back press that showed the toast. At 0 the first press
     * always shows it, because the current time minus 0 exceeds 2000.
     */
    private long mExitTime = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seven_home_page);
        CommonUtil.addActivity(this);
        CommonUtil.addAllActivity(this);
        // Must run before setDefaultFragment, because switchTo(0) writes to the bound icon and
        // label views, which are null until bound.
        ButterKnife.bind(this);
        setDefaultFragment(savedInstanceState);
        getStaticData();
        serviceintent = new Intent(HomePageActivity.this, NetworkStateService.class);
        startService(serviceintent);
    }
    /**
     * Ensures the three fragment fields point at fragments inside R.id.fragment, then selects the
     * homepage tab, whether the activity is new or recreated.
     */
    private void setDefaultFragment(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();//v4包下的管理器
        FragmentTransaction ft = fm.beginTransaction();//开启事务

        // On recreation the fragment manager has already restored the three fragments, so they are
        // found by the tags given when they were added; adding new ones would stack duplicates in
        // the container. These tags must match those in the else branch.
        if (savedInstanceState!=null){
            homePageFragment = (HomePageFragment)getSupportFragmentManager().findFragmentByTag("HomePageFragment");
            orderFormFragment = (OrderFormFragment)getSupportFragmentManager().findFragmentByTag("OrderFormFragment");
            myFragment = (MyFragment)getSupportFragmentManager().findFragmentByTag("MyFragment");
        }else {
            homePageFragment = new HomePageFragment();
            orderFormFragment = new OrderFormFragment();
            myFragment = new MyFragment();
            // All three share one container and stay attached; tabs are switched with show and
            // hide rather than replace, so each fragment keeps its state while hidden.
            ft.add(R.id.fragment, homePageFragment, "HomePageFragment");
            ft.add(R.id.fragment, orderFormFragment, "OrderFormFragment");
            ft.add(R.id.fragment, myFragment, "MyFragment");
        }
        ft.commit();//提交事务
        // This runs as a second transaction after the commit above, and transactions are applied
        // in commit order, so the show and hide calls reach fragments already added. A recreated
        // activity therefore returns to the homepage tab rather than the one last selected.
        switchTo(0);
    }

    /**
     * Accepts 0, 1 or 2. The chosen tab gets its checked drawable and color, the other two get
     * unchecked ones, and its fragment is shown while the other two are hidden. Any other index
     * begins a transaction but changes and commits nothing.
     */
    private void switchTo(int index){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                ivHomepage.setImageDrawable(getResources().getDrawable(R.drawable.seven_check_homepage));
                ivOrderForm.setImageDrawable(getResources().getDrawable(R.drawable.seven_uncheck_orderform));
                ivMy.setImageDrawable(getResources().getDrawable(R.drawable.seven_uncheck_my));
                tvHomepage.setTextColor(getResources().getColor(R.color.bottom_navigation_textview_checked));
                tvOrderForm.setTextColor(getResources().getColor(R.color.bottom_navigation_textview_unchecked));
                tvMy.setTextColor(getResources().getColor(R.color.bottom_navigation_textview_unchecked));
                transaction.show(homePageFragment);
                transaction.hide(orderFormFragment);
                transaction.hide(myFragment);
                // commitAllowingStateLoss does not throw if the activity state has already been
                // saved; in that case this visibility change may not survive recreation.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                ivHomepage.setImageDrawable(getResources().getDrawable(R.drawable.seven_uncheck_homepage));
                ivOrderForm.setImageDrawable(getResources().getDrawable(R.drawable.seven_check_orderform));
                ivMy.setImageDrawable(getResources().getDrawable(R.drawable.seven_uncheck_my));
                tvHomepage.setTextColor(getResources().getColor(R.color.bottom_navigation_textview_unchecked));
                tvOrderForm.setTextColor(getResources().getColor(R.color.bottom_navigation_textview_checked));
                tvMy.setTextColor(getResources().getColor(R.color.bottom_navigation_textview_unchecked));
                transaction.hide(homePageFragment);
                transaction.show(orderFormFragment);
                transaction.hide(myFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                ivHomepage.setImageDrawable(getResources().getDrawable(R.drawable.seven_uncheck_homepage));
                ivOrderForm.setImageDrawable(getResources().getDrawable(R.drawable.seven_uncheck_orderform));
                ivMy.setImageDrawable(getResources().getDrawable(R.drawable.seven_check_my));
                tvHomepage.setTextColor(getResources().getColor(R.color.bottom_navigation_textview_unchecked));
                tvOrderForm.setTextColor(getResources().getColor(R.color.bottom_navigation_textview_unchecked));
                tvMy.setTextColor(getResources().getColor(R.color.bottom_navigation_textview_checked));
                transaction.hide(homePageFragment);
                transaction.hide(orderFormFragment);
                transaction.show(myFragment);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each of the three tab layouts to its switchTo index; a click from any other view id
        // is ignored.
        switch (v.getId()) {
            case R.id.layout_homepage:
                switchTo(0);
                break;
            case R.id.layout_order_form:
                switchTo(1);
                break;
            case R.id.layout_my:
                switchTo(2);
                break;
        }
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each fragment is checked for null, so this can run before the fields are assigned or
        // after a tag lookup found nothing. It only queues hides; the caller must commit the
        // transaction.
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (orderFormFragment != null) {
            transaction.hide(orderFormFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * A missing key reads as an empty string, and then the matching collections are left as they
     * were. For each non-empty string, the target collections are cleared before refilling, so a
     * repeated call does not duplicate entries.
     */
    private void getStaticData() {
        SharedPreferences sharedPreferences = getSharedPreferences
                ("staticdata", Context.MODE_PRIVATE);
        String airportsData = sharedPreferences.getString("airportsdata", "");

        String trainCitiesData = sharedPreferences.getString("trainCitiesdata", "");

        String hotelCitiesData = sharedPreferences.getString("hotelCitiesdata", "");

        String airlinesData = sharedPreferences.getString("airlinesdata", "");
        if (!TextUtils.isEmpty(airportsData)) {
            // Records are separated by ';' and fields by '|'. Field 0 is the country code, 1 the
            // airport or city code, 2 the city name, 3 comma-separated parts, 4 an optional name
            // and 6 a numeric flag. Because fields 4 and 6 are read, each record must split into
            // at least seven fields.
            String[] airports = airportsData.split(";");
            if (!Apps.planCityChinas.isEmpty()) {
                if (Apps.planCityChinas.size() > 0) {
                    Apps.planCityChinas.clear();
                }
            }
            if (!Apps.GuoJi.isEmpty()) {
                if (Apps.GuoJi.size() > 0) {
                    Apps.GuoJi.clear();
                }
            }
            for (int i = 0; i < airports.length; i++) {
                String[] fields = airports[i].split("\\|");
                PlanCityChinas planCityChinas = new PlanCityChinas();
                planCityChinas.setOrgData(airports[i]);
                if (!TextUtils.isEmpty(fields[0])) {
                }

                if (!TextUtils.isEmpty(fields[1])) {
                    // A six-character code is split into airport and city code. For example,
                    // "AAABBB" gives airport "AAA" and city code "BBB". Any other length is used
                    // as both.
                    if (fields[1].length() == 6) {
                        planCityChinas.setAirport(fields[1].substring(0, 3));
                        planCityChinas.setCityCode(fields[1].substring(3, 6));

                        try {
                            // guojijichang maps the airport code to field 4 when that has text,
                            // else to the city name in field 2. If put throws, the error is only
                            // printed and the record is still added to its list.
                            if (StringUtils.hasText(fields[4])) {
                                SplashActivity.guojijichang.put(fields[1].substring(0, 3), fields[4]);
                            } else {
                                SplashActivity.guojijichang.put(fields[1].substring(0, 3), fields[2]);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        planCityChinas.setAirport(fields[1]);
                        planCityChinas.setCityCode(fields[1]);

                        try {
                            if (StringUtils.hasText(fields[4])) {
                                SplashActivity.guojijichang.put(fields[1], fields[4]);
                            } else {
                                SplashActivity.guojijichang.put(fields[1], fields[2]);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                planCityChinas.setCityName(fields[2]);

                if (!TextUtils.isEmpty(fields[3])) {
                    String quanPin = "";
                    // The comma-separated parts are joined without separators; for example,
                    // "bei,jing" becomes "beijing". An empty field 3 leaves QuanPin unset.
                    String[] split = fields[3].split(",");
                    for (int j = 0; j < split.length; j++) {
                        quanPin += split[j];
                    }
                    planCityChinas.setQuanPin(quanPin);
                }

                // Records with country "CN" go to Apps.planCityChinas with type "1" and are marked
                // hot when field 6 equals 64. All others go to Apps.GuoJi with guoji true and type
                // "2", hot when field 6 equals 32. A non-empty, non-numeric field 6 makes
                // Integer.valueOf throw NumberFormatException.
                if (fields[0].equals("CN")) {
                    if (!TextUtils.isEmpty(fields[6]) && Integer.valueOf(fields[6]) == 64) {
                        planCityChinas.setHot_city(true);
                    } else {
                        planCityChinas.setHot_city(false);
                    }
                    planCityChinas.setGuoji(false);
                    planCityChinas.setType("1");
                    Apps.planCityChinas.add(planCityChinas);
                } else {
                    if (!TextUtils.isEmpty(fields[6]) && Integer.valueOf(fields[6]) == 32) {
                        planCityChinas.setHot_city(true);
                    } else {
                        planCityChinas.setHot_city(false);
                    }

                    planCityChinas.setGuoji(true);
                    planCityChinas.setType("2");
                    Apps.GuoJi.add(planCityChinas);
                }

            }
        }
        if (!TextUtils.isEmpty(trainCitiesData)) {
            // Train records are separated by '@'. Field 1 is the name, 2 the code and 3 QuanPin,
            // which is taken as is, with no comma joining as in the airport and hotel data.
            String[] trainCityRecords = trainCitiesData.split("@");

            if (!Apps.trainCities.isEmpty()) {
                if (Apps.trainCities.size() > 0) {
                    Apps.trainCities.clear();
                }
            }

            for (int i = 0; i < trainCityRecords.length; i++) {
                String[] fields = trainCityRecords[i].split("\\|");
                TrainCitys trainCitys = new TrainCitys();
                trainCitys.setCityCode(fields[2]);
                trainCitys.setCityName(fields[1]);
                trainCitys.setQuanPin(fields[3]);
                Apps.trainCities.add(trainCitys);
            }
        }
        if (!TextUtils.isEmpty(hotelCitiesData)) {
            // Hotel records are separated by ';'. Field 0 is the name, field 1 goes to setB, and
            // field 2's comma-separated parts are joined into QuanPin.
            String[] hotelCityRecords = hotelCitiesData.split(";");

            if (!Apps.hotelCitiesAll.isEmpty()) {
                if (Apps.hotelCitiesAll.size() > 0) {
                    Apps.hotelCitiesAll.clear();
                }
            }
            if (!Apps.hotelCities.isEmpty()) {
                if (Apps.hotelCities.size() > 0) {
                    Apps.hotelCities.clear();
                }
            }

            for (int i = 0; i < hotelCityRecords.length; i++) {
                String[] fields = hotelCityRecords[i].split("\\|");
                HotelCitys hotelCities = new HotelCitys();
                hotelCities.setCityName(fields[0]);
                hotelCities.setB(fields[1]);

                //quanpin
                String quanPin = "";
                String[] split = fields[2].split(",");
                for (int j = 0; j < split.length; j++) {
                    quanPin += split[j];
                }
                hotelCities.setQuanPin(quanPin);
                // The same object is added to both lists, so a change to an entry through one list
                // shows in the other.
                Apps.hotelCitiesAll.add(hotelCities);
                Apps.hotelCities.add(hotelCities);
            }
        }
        if (!TextUtils.isEmpty(airlinesData)){
            String[] airlines = airlinesData.split(";");

            if (!Apps.map_airline.isEmpty()) {
                Apps.map_airline.clear();
            }
            for (int i = 0; i < airlines.length; i++) {
                String[] fields = airlines[i].split("\\|");
                // A two-field record maps field 0 to field 1; for example, "AB|Name" stores AB to
                // Name. Any other count stores field 0 as both key and value, so "AB" alone maps
                // AB to AB.
                if (fields.length == 2) {
                    Apps.map_airline.put(fields[0], fields[1]);
                } else {
                    Apps.map_airline.put(fields[0], fields[0]);
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        _exit();
    }
    private void _exit() {
        // A first press, or one more than 2000 ms after the last toast, shows the "press again to
        // exit" toast and records the time. For example, presses at 10000 and 11500 ms are 1500 ms
        // apart, which is not over 2000, so the second press finishes the activity.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the intent saved in onCreate, so the service stopped is the one this activity
        // started.
        stopService(serviceintent);
    }
}
