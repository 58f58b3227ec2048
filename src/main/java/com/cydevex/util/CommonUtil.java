/*
 * Static helpers whose only shared state is three public activity lists, which screens fill
 * through the add methods and finishActivity empties. The format checks all return false for null,
 * while handleText returns true for it.
 */
package com.cydevex.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.WindowManager;
import android.widget.Toast;

import com.galnovel.view.CustomDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Toasts, activity lists, popup dimming, a message dialog and input format checks. */
public class CommonUtil {

    /**
     * Three separate lists; an activity belongs only to those it was added to, and each list is
     * finished on its own.
     */
    public static List<Activity> allActivityList = new ArrayList<Activity>();
    public static List<Activity> activityList = new ArrayList<Activity>();
    public static List<Activity> activityfinishList = new ArrayList<Activity>();

    public static void showShortToast(Context c, String msg) {
        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context c, String msg) {
        Toast.makeText(c, msg, Toast.LENGTH_LONG).show();
    }

    public static void addAllActivity(Activity a) {
        allActivityList.add(a);
    }

    public static void addActivity(Activity a) {
        activityList.add(a);
    }

    public static void addfinishActivity(Activity a) {
        activityfinishList.add(a);
    }

    /** Finishes every activity in the list and empties it. */
    public static void finishActivity(List<Activity> list) {
        for (Activity a : list) {
            // Skips null entries and activities already finishing, so a list holding closed
            // screens can be finished without repeat finish calls.
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        list.clear();
    }

    public static void finishfinishActivity(List<Activity> list) {
        finishActivity(list);
    }

    /** Dims the window behind a popup (1f restores it). */
    public static void backgroundAlpha(Activity a, float alpha) {
        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
        // E.g. 0.5f draws the whole window at half opacity; the value stays until set again.
        lp.alpha = alpha;
        a.getWindow().setAttributes(lp);
    }

    /** Message dialog with one button; finish closes the activity after it. */
    public static void showDialog(Context c, final Activity a, String msg, final boolean finish) {
        // c builds the dialog and a is only finished, so they may be different objects; a is used
        // only when finish is true.
        CustomDialog.Builder builder = new CustomDialog.Builder(c);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finish) {
                    a.finish();
                }
            }
        });
        builder.create().show();
    }

    public static boolean isMobileNo(String s) {
        // Eleven digits: 1, then 3 to 9, then nine more digits; any space, dash or country prefix
        // fails.
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String s) {
        // Needs at least one dot after the @, so a bare host fails; the local part allows word
        // characters, dots, plus and minus.
        return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean isChinese(String s) {
        // Any Latin letter, digit or space makes this false.
        return s != null && s.matches("^[\\u4e00-\\u9fa5]+$");
    }

    public static boolean isEnglish(String s) {
        // Letters, slashes and whitespace only; an empty string fails, since + needs one
        // character.
        return s != null && s.matches("^[A-Za-z/\\s]+$");
    }

    /** Chinese characters then letters (first a Chinese one, no Chinese after a letter), or an English name. */
    public static boolean isChineseName(String s) {
        return s != null && (s.matches("^[\\u4e00-\\u9fa5]+[A-Za-z]*$") || isEnglish(s));
    }

    /** True when the text is at most max characters. */
    public static boolean handleText(String s, int max) {
        // length() counts UTF-16 units, so each common Chinese character counts as one.
        return s == null || s.length() <= max;
    }

    /** Downloads an image; call off the main thread. Null on failure. */
    public static Bitmap getPhoto(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closing and disconnecting in finally runs even when decoding throws; the catch
                // then turns that, like a timeout or bad URL, into null.
                in.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
