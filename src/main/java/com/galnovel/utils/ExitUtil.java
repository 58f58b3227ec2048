/*
 * Lazily created singleton that keeps every screen passed to addActivity and finishes them all in
 * exit. It then empties its list, so a second exit does nothing.
 */
package com.galnovel.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Screens of the older home that exit() closes together. */
public class ExitUtil {

    private static ExitUtil instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized ExitUtil getInstance() {
        if (instance == null) {
            instance = new ExitUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
