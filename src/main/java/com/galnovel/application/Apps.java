/*
 * Application subclass whose static fields and helpers hold state the screens share: the login
 * user and token, request header values, city lists, an airline map and one loading dialog.
 * onCreate stores the application context and starts the greenDAO helper and the image loader
 * before any screen runs. getToken and setAlias read that context, so they only work after
 * onCreate. The other helpers are stateless, apart from fastClick's last-tap time and the dialog
 * that show replaces on each call.
 */
package com.galnovel.application;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravel.bean.HotelCitys;
import com.braravel.bean.PlanCityChinas;
import com.braravel.bean.TrainCitys;
import com.cydevex.greendao.DBinit;
import com.cydevex.util.DictionariesUtil;
import com.cydevex.util.SPUtils;
import com.galnovel.bean.User;
import com.galnovel.compass.R;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application class and the shared state of the older screens (user, token, request headers,
 * city lists, the shared progress dialog).
 */
public class Apps extends Application {

    /**
     * Set in onCreate and null before it; static helpers use it so they need no Activity.
     */
    private static Context context;

    /**
     * The one loading dialog that show() creates; each call to show() replaces it, and callers
     * dismiss it through this field.
     */
    public static Dialog dialog;
    public static User user;
    public static String token;
    public static String access = "app";
    public static String ContentType = "application/json;charset=UTF-8";
    public static boolean isCostCenterNullable;
    public static boolean isActive;
    public static boolean isUseFillApply;
    public static int gaiQianPersonNum;
    public static List<PlanCityChinas> planCityChinas = new ArrayList<PlanCityChinas>();
    public static List<PlanCityChinas> GuoJi = new ArrayList<PlanCityChinas>();
    public static List<TrainCitys> trainCities = new ArrayList<TrainCitys>();
    public static List<HotelCitys> hotelCities = new ArrayList<HotelCitys>();
    public static List<HotelCitys> hotelCitiesAll = new ArrayList<HotelCitys>();
    public static Map<String, String> map_airline = new HashMap<String, String>();

    /**
     * Time of the last accepted tap. It is shared by every caller in the app, so a tap on one
     * screen can block a tap on another within the window.
     */
    private static long lastClickTime;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DBinit.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getToken() {
        // Loaded lazily from the "user" preferences under "token". The + "" makes the result a
        // String. If nothing is stored it stays empty, and the next call reads the preferences
        // again.
        if (token == null || token.length() == 0) {
            token = SPUtils.get(context, "user", "token", "") + "";
        }
        return token;
    }

    public static String getUserAgent() {
        return "Android";
    }

    /** True when this tap may act: not a repeat within half a second. */
    public static boolean fastClick() {
        long now = System.currentTimeMillis();
        // Rejected taps don't move the window. Taps at 1000, 1300 and 1600 ms give true, false,
        // true, because the third is measured from 1000.
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static Dialog createLoadingDialog(Context ctx, String msg) {
        // Inflated without a parent, so the MATCH_PARENT params passed to setContentView below
        // decide its size.
        View v = LayoutInflater.from(ctx).inflate(R.layout.loading_dialog, null);
        ImageView img = (ImageView) v.findViewById(R.id.img);
        TextView tip = (TextView) v.findViewById(R.id.tipTextView);
        Animation rotate = AnimationUtils.loadAnimation(ctx, R.anim.rotate);
        // A linear interpolator keeps the spin at a constant speed, with no easing at each turn.
        rotate.setInterpolator(new LinearInterpolator());
        img.startAnimation(rotate);
        tip.setText(msg);
        Dialog loading = new Dialog(ctx, R.style.loading_dialog);
        // The back key can't close it; code must dismiss Apps.dialog.
        loading.setCancelable(false);
        loading.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return loading;
    }

    public static void show(Context ctx, String msg) {
        // Dismisses the earlier dialog before the field is overwritten; otherwise it would stay on
        // screen with nothing left to dismiss it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = createLoadingDialog(ctx, msg);
        dialog.show();
    }

    /** Sets the ListView's height to the sum of its rows, for use inside a ScrollView. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new row is built for each position (no convertView) and measured with unspecified
            // specs, so each height is the row's natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n - 1 dividers. For example, three 50 px rows with a 2 px divider give 150 +
        // 2 × 2 = 154.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static String getIdcName(int idcType) {
        // The dictionary is keyed by the type number as a string.
        return DictionariesUtil.getIdcName(String.valueOf(idcType));
    }

    /** Weekday label of a yyyy-MM-dd date, e.g. "周一". */
    public static String dayForWeek(String date) throws Exception {
        // Throws ParseException when the text doesn't start with a yyyy-MM-dd date; the default
        // time zone is used.
        Date d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus one indexes the array, which
        // starts at 周日.
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getTime(long millis) {
        // Formats in the device's default time zone, as getDate below does.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static String getDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static DisplayImageOptions getOpint() {
        // Images are cached in memory and on disk; every other option keeps the library default.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /** Binds the push alias to the logged-in user. */
    public static void setAlias() {
        // Does nothing while no user is logged in; the alias is the numeric userId as text.
        if (user != null) {
            PushManager.getInstance().bindAlias(context, String.valueOf(user.userId));
        }
    }
}
