/*
 * Sends login, dynamic-code and static-data requests through a LoginInterator, tagging each with a
 * string, and routes every reply back through success by that tag. Each request method first asks
 * NetUtils about the network and returns without sending anything when it gets false; otherwise it
 * queues the call and adds the returned subscription to mSubscriptions. Four tags pass the raw
 * Response straight to the view. The "staticdata" tag instead parses the body into airport, train,
 * hotel and airline data, saves it to SharedPreferences and SPUtils, and refills shared
 * collections in Apps and SplashActivity.guojijichang, using the Context that getData stored.
 */
package com.cydevex.mvp.presenter.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cydevex.mvp.bean.StaticDataBean;
import com.cydevex.mvp.bean.StaticDataParseBean;
import com.cydevex.mvp.interator.LoginInterator;
import com.cydevex.mvp.interator.impl.LoginImpl;
import com.cydevex.mvp.presenter.LoginPresenter;
import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.ui.activity.main.SplashActivity;
import com.cydevex.mvp.view.LoginView;
import com.cydevex.util.GsonParse;
import com.cydevex.util.NetUtils;
import com.cydevex.util.SPUtils;
import com.braravel.bean.HotelCitys;
import com.braravel.bean.PlanCityChinas;
import com.braravel.bean.TrainCitys;
import com.galnovel.application.Apps;
import com.galnovel.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Response;

/**
 * The second type argument, Response<String>, is what success receives, so handlers here read the
 * body with response.body() and do not call isSuccess.
 */
public class LoginPresenterImpl extends BasePresenterImpl<LoginView, Response<String>> implements LoginPresenter {

    private LoginInterator<String> loginInterator;
    private Context context;
    /**
     * Scratch object for the staticdata loop, replaced with a new instance for each airport record
     * before it is added to countryAirportList.
     */
    private StaticDataParseBean countryAirport ;
    /**
     * Rebuilt from scratch on every staticdata response and holds one entry per airport record, in
     * input order.
     */
    private List<StaticDataParseBean> countryAirportList;
    /**
     * Scratch object for the staticdata loop, replaced for each airport record and added to
     * Apps.planCityChinas or Apps.GuoJi.
     */
    private PlanCityChinas sortModel;

    public LoginPresenterImpl(){

        // Every request in this presenter goes through this one interactor instance.
        loginInterator = new LoginImpl();

    }

    @Override
    public void login(String loginParam) {

        // A false result ends the call here, so the view gets no callback for this request.
        if(!NetUtils.isNetworkErrThenShowMsg()) return;

        // The caller's string is sent unchanged as a UTF-8 JSON body; it is not checked or built
        // here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), loginParam);
        // The tag "login" is the key success matches to hand the reply to mView.login.
        mSubscriptions.add(loginInterator.login(this, body,"login"));
    }

    @Override
    public void getDynamicCode(String phoneParam) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), phoneParam);
        // Replies tagged "dynamic" are routed to mView.getDynamicCode.
        mSubscriptions.add(loginInterator.getCode(this, body,"dynamic"));
    }

    @Override
    public void dynamic_login(String dynamicloginParam) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), dynamicloginParam);
        // Replies tagged "dynamiclogin" are routed to mView.dynamiclogin.
        mSubscriptions.add(loginInterator.dymiclogin(this, body,"dynamiclogin"));
    }

    @Override
    public void dynamic_loginbefore(String dynamicloginbefore) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), dynamicloginbefore);
        // Replies tagged "dynamicloginbefore" are routed to mView.dynamicloginbefore.
        mSubscriptions.add(loginInterator.dymicloginbefore(this, body,"dynamicloginbefore"));
    }

    @Override
    public void getData(Context context) {

        if(!NetUtils.isNetworkErrThenShowMsg()) return;

        // Unlike the other requests this one has no body, and its reply is fully handled inside
        // this presenter, not by the view.
        mSubscriptions.add(loginInterator.getStaticData(this,"staticdata"));

        // The staticdata branch of success reads this field for getSharedPreferences and every
        // SPUtils call. If the method returns early at the network check, the field keeps its
        // earlier value.
        this.context = context;
    }

    @Override
    public void success(Response<String> response, String tag) {
        // The base class handling runs first for every tag, before any routing here.
        super.success(response, tag);
        if("login".equals(tag)){

            mView.login(response);

        }else if("dynamic".equals(tag)){

            mView.getDynamicCode(response);

        }else if("dynamiclogin".equals(tag)) {

            mView.dynamiclogin(response);

        }else if("dynamicloginbefore".equals(tag)){

            mView.dynamicloginbefore(response);

        } else if("staticdata".equals(tag)){

            String data = response.body();
            // The empty anonymous subclass keeps StaticDataBean in its generic superclass, where
            // it can be read at runtime.
            GsonParse<StaticDataBean> parse = new GsonParse<StaticDataBean>() {
            };
            StaticDataBean bean = parse.respData(data);
            // These four strings feed the four parsing passes below. Airports and hotels are split
            // on ";", trains on "@" and airlines on ";", with "|" separating the fields inside
            // each record.
            String guonei = bean.getAirports();
            String traincode = bean.getTrainCities();
            String hotelCode = bean.getCtripCities();
            String airlines = bean.getAirlines();

            // The raw strings are stored in the "staticdata" preferences file. The parsed lists go
            // to the separately named "staticData" store through SPUtils.
            SharedPreferences staticDatas = context.getSharedPreferences("staticdata",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = staticDatas.edit();
            editor.putString("airportsdata",guonei);
            editor.putString("trainCitiesdata",traincode);
            editor.putString("hotelCitiesdata",hotelCode);
            editor.putString("airlinesdata",airlines);
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored.
            editor.commit();

            // Each airport record is read by index: 0 country, 1 code, 2 city name, 3
            // comma-separated pinyin, 4 airport name, 5 airport-name pinyin, 6 hot flag, and an
            // optional 7 sort order. Index 6 is always read, so a record needs at least seven
            // fields. Because split drops trailing empty strings, that holds only when field 6 or
            // a later field is non-empty.
            String [] aitpots = guonei.split(";");
            countryAirportList = new ArrayList<>();
            // Like the airline map below, the Apps lists are emptied before refilling, so showing
            // the login screen again adds no duplicate cities.
            Apps.planCityChinas.clear();
            Apps.GuoJi.clear();
            for (int i = 0; i < aitpots.length; i++) {
                String [] airportrList = aitpots[i].split("\\|");
                countryAirport = new StaticDataParseBean();
                sortModel = new PlanCityChinas();
                sortModel.setOrgData(aitpots[i]);
                // An empty country leaves the bean's country unset. That record is then treated as
                // non-CN both at the routing below and in the later country split.
                if(!TextUtils.isEmpty(airportrList[0])){
                    countryAirport.setCountry(airportrList[0]);
                }
                if(!TextUtils.isEmpty(airportrList[1])){

                    // A six-character code is split in two. For example, "ABCXYZ" gives airport
                    // "ABC" and city "XYZ".
                    if(airportrList[1].length() == 6){

                        // six characters: airport code followed by city code
                        sortModel.setAirport(airportrList[1].substring(0, 3));
                        sortModel.setCityCode(airportrList[1].substring(3, 6));
                        countryAirport.setAirportCode(airportrList[1].substring(0, 3));
                        countryAirport.setCityCode(airportrList[1].substring(3, 6));
                        try {
                            // The key is the three-letter airport code. The value is field 4 when
                            // it has text, otherwise the city name in field 2.
                            if(StringUtils.hasText(airportrList[4])){
                                SplashActivity.guojijichang.put(airportrList[1].substring(0, 3), airportrList[4]);
                                SplashActivity.guojijichang.put(airportrList[1].substring(0, 3), airportrList[4]);
                            }else{
                                SplashActivity.guojijichang.put(airportrList[1].substring(0, 3), airportrList[2]);
                                SplashActivity.guojijichang.put(airportrList[1].substring(0, 3), airportrList[2]);
                            }
                        }catch(JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Any code that is not six characters long is used whole as both the
                        // airport code and the city code.
                        sortModel.setAirport(airportrList[1]);
                        sortModel.setCityCode(airportrList[1]);
                        countryAirport.setAirportCode(airportrList[1]);
                        countryAirport.setCityCode(airportrList[1]);

                        try {
                            if(StringUtils.hasText(airportrList[4])){
                                SplashActivity.guojijichang.put(airportrList[1], airportrList[4]);
                                SplashActivity.guojijichang.put(airportrList[1], airportrList[4]);
                            }else{
                                SplashActivity.guojijichang.put(airportrList[1], airportrList[2]);
                                SplashActivity.guojijichang.put(airportrList[1], airportrList[2]);
                            }
                        }catch(JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The city name is set on sortModel even when it is empty, but on countryAirport
                // only when it is non-empty.
                sortModel.setCityName(airportrList[2]);
                if(!TextUtils.isEmpty(airportrList[2])){
                    countryAirport.setCityName(airportrList[2]);
                }
                if(!TextUtils.isEmpty(airportrList[3])){
                    // Syllables are joined without separators. For example, "ab,cd" gives the
                    // pinyin "abcd", and the initial is "a", taken from the first syllable.
                    String [] quanpin = airportrList[3].split(",");
                    String quanpinsring = "";
                    for (int j = 0; j < quanpin.length; j++) {
                        quanpinsring = quanpinsring + quanpin[j];
                    }
                    sortModel.setQuanPin(quanpinsring);
                    countryAirport.setCityNameInitial(quanpin[0].substring(0,1));
                    countryAirport.setCityNamePinyin(quanpinsring);
                } else {
                    // Records with no pinyin are given the initial "#", and their pinyin stays
                    // unset.
                    countryAirport.setCityNameInitial("#");
                }

                // CN records go to Apps.planCityChinas with type "1", and their hot flag is 64.
                // All other records go to Apps.GuoJi with type "2", and their hot flag is 32.
                // Field 6 is parsed with Integer.valueOf here only when it is non-empty, so a
                // non-numeric field throws NumberFormatException.
                if(airportrList[0].equals("CN")){
                    if(!TextUtils.isEmpty(airportrList[6]) && Integer.valueOf(airportrList[6]) == 64){
                        sortModel.setHot_city(true);
                    }else{
                        sortModel.setHot_city(false);
                    }
                    sortModel.setGuoji(false);
                    sortModel.setType("1");
                    Apps.planCityChinas.add(sortModel);
                }else{
                    if(!TextUtils.isEmpty(airportrList[6]) && Integer.valueOf(airportrList[6]) == 32){
                        sortModel.setHot_city(true);
                    }else{
                        sortModel.setHot_city(false);
                    }
                    sortModel.setGuoji(true);
                    sortModel.setType("2");
                    Apps.GuoJi.add(sortModel);
                }

                // The airport name falls back to the city name in field 2, the same fallback used
                // for the guojijichang values.
                if(!TextUtils.isEmpty(airportrList[4])){
                    countryAirport.setAirportName(airportrList[4]);
                } else {
                    countryAirport.setAirportName(airportrList[2]);
                }

                if(!TextUtils.isEmpty(airportrList[5])){
                    countryAirport.setAirportNamePinyin(airportrList[5]);
                }
                if(!TextUtils.isEmpty(airportrList[6])){
                    // The hot flag is set only for a non-empty field 6. The hot-city filters below
                    // compare this value with 64 or 32.
                    countryAirport.setHotCityFlag(Integer.valueOf(airportrList[6]));
                }
                // The sort order is read only when a record has exactly eight fields, so a longer
                // record leaves it unset.
                if(airportrList.length == 8 && !TextUtils.isEmpty(airportrList[7])){
                    countryAirport.setHotCitySort(Integer.valueOf(airportrList[7]));
                }
                countryAirportList.add(countryAirport);
            }

            // This second pass splits the parsed records by country again. It uses "CN".equals, so
            // a record whose country was never set is counted as international.
            List<StaticDataParseBean> countryChinaList = new ArrayList<>();
            List<StaticDataParseBean> countryInternationList = new ArrayList<>();
            for (int i = 0; i < countryAirportList.size(); i++) {
                if("CN".equals(countryAirportList.get(i).getCountry())){
                    countryChinaList.add(countryAirportList.get(i));
                }else{
                    countryInternationList.add(countryAirportList.get(i));
                }
            }
            List<StaticDataParseBean> countryChinaListHotCity = new ArrayList();
            for (int i = 0; i < countryChinaList.size(); i++) {
                // Only domestic records with flag 64 count as hot, which matches the flag check
                // used for sortModel above.
                if(countryChinaList.get(i).getHotCityFlag() ==64 ){
                    countryChinaListHotCity.add(countryChinaList.get(i));
                }
            }
            List<StaticDataParseBean> countryInternationListHotCity = new ArrayList();

            for (int i = 0; i < countryInternationList.size(); i++) {
                // Only international records with flag 32 count as hot.
                if(countryInternationList.get(i).getHotCityFlag() ==32 ){
                    countryInternationListHotCity.add(countryInternationList.get(i));
                }
            }
            // All four lists are written under "staticData" on every staticdata response,
            // replacing the earlier contents under the same keys.
            SPUtils.putList(context,"staticData","countryAirportChina",countryChinaList);
            SPUtils.putList(context,"staticData","countryAirportInternation",countryInternationList);
            SPUtils.putList(context,"staticData","countryAirportChinaHotCity",countryChinaListHotCity);
            SPUtils.putList(context,"staticData","countryAirportInternationHotCity",countryInternationListHotCity);

            // Train records use field 1 as the city name, field 2 as the code and field 3 as the
            // pinyin, and field 0 is not read. Each record therefore needs at least four fields.
            String [] train = traincode.split("@");
            Apps.trainCities.clear();
            List<StaticDataParseBean> trainStationList = new ArrayList<>();

            // Each station gives one TrainCitys entry in Apps.trainCities, which is cleared first,
            // and one bean in the persisted list.
            for (int i = 0; i < train.length; i++) {
                String [] trains = train[i].split("\\|");
                TrainCitys trainCity = new TrainCitys();
                trainCity.setCityCode(trains[2]);
                trainCity.setCityName(trains[1]);
                trainCity.setQuanPin(trains[3]);
                Apps.trainCities.add(trainCity);

                StaticDataParseBean stationBean = new StaticDataParseBean();
                stationBean.setCityName(trains[1]);
                stationBean.setCityNamePinyin(trains[3]);
                trainStationList.add(stationBean);
            }
            SPUtils.putList(context,"staticData","trainStation",trainStationList);

            // Hotel records use field 0 as the name, field 1 as the code, field 2 as
            // comma-separated pinyin and field 3 as the parent city name. Each record therefore
            // needs four fields.
            String [] hotelcode = hotelCode.split(";");
            Apps.hotelCitiesAll.clear();
            Apps.hotelCities.clear();
            List<StaticDataParseBean> hotelCityList = new ArrayList<>();
            // Maps city name to hotel code. If two records share a name, the later one's code is
            // kept.
            Map<String, String> hotelNameCode = new HashMap<>();
            for (int i = 0; i < hotelcode.length; i++) {
                String [] hotelCode1 = hotelcode[i].split("\\|");
                HotelCitys hotelCity = new HotelCitys();
                hotelCity.setCityName(hotelCode1[0]);
                hotelCity.setB(hotelCode1[1]);
                String [] hotelpinyin = hotelCode1[2].split(",");
                String hotels = "";
                for (int j = 0; j < hotelpinyin.length; j++) {
                    hotels = hotels + hotelpinyin[j];
                }
                hotelCity.setQuanPin(hotels);
                Apps.hotelCitiesAll.add(hotelCity);
                // The same object is added to both lists, both cleared before the loop.
                Apps.hotelCities.add(hotelCity);
                StaticDataParseBean hotelCityBean = new StaticDataParseBean();
                hotelCityBean.setCityName(hotelCode1[0]);
                hotelCityBean.setHotelCityCode(hotelCode1[1]);
                // Removing the commas gives the same string as the join loop above. For example,
                // "ab,cd" becomes "abcd".
                hotelCityBean.setCityNamePinyin(hotelCode1[2].replace(",",""));
                hotelCityBean.setHotelParentCityName(hotelCode1[3]);
                hotelCityList.add(hotelCityBean);
                hotelNameCode.put(hotelCode1[0],hotelCode1[1]);
            }
            SPUtils.putList(context,"staticData","hotelCity",hotelCityList);
            SPUtils.putHashMapData(context,"staticData","hotelNameCode",hotelNameCode);

            String[] mHotelTempList = airlines.split(";");
            // Each entry maps an airline code to its name. An entry that does not split into
            // exactly two fields maps its first field to itself, so "XX" gives XX→XX and "A|B|C"
            // gives A→A.
            if (!Apps.map_airline.isEmpty()) Apps.map_airline.clear();
            for (int i = 0; i < mHotelTempList.length; i++) {
                String[] mCodeNameList = mHotelTempList[i].split("\\|");
                if (mCodeNameList.length==2) Apps.map_airline.put(mCodeNameList[0], mCodeNameList[1]);
                else Apps.map_airline.put(mCodeNameList[0], mCodeNameList[0]);
            }
        }
    }
}
