package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;

import com.cydevex.mvp.ui.activity.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the replacement server, then Apps and the launcher activity under Robolectric, lets
 * the app go where it goes by itself, and prints each screen it reaches and what that screen shows.
 * -Dstart.returning=true starts as a returning user (the guide was already shown); -Dstart.token=T with a stored token.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void start() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start.returning") || System.getProperty("start.token") != null) {
            app.getSharedPreferences("login_account", Context.MODE_PRIVATE).edit().putString("IS_FIRST", "1").commit();
        }
        if (System.getProperty("start.token") != null) {
            app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", System.getProperty("start.token")).commit();
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        for (Activity next; (next = AppDriver.next(6000)) != null; ) {
            print(next);
        }
    }

    private static void print(Activity screen) {
        System.out.println("SCREEN: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  | " + text);
        }
    }
}
