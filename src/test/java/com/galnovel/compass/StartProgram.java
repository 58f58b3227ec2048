/*
 * Runs the app's launch as a program, not as a check: it starts the backend and seeds the stored
 * preferences from system properties. It then launches the app and prints each screen reached and
 * its texts until no new screen starts within six seconds. It asserts nothing.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the replacement server, then Apps and, as a phone's launcher does, the activity of
 * the package's launch intent under Robolectric, lets the app go where it goes by itself, and prints each screen it
 * reaches and what that screen shows. -Dstart.returning=true starts as a returning user (the guide was already shown);
 * -Dstart.user=U -Dstart.password=P as a returning user with a stored session: U logs in at the server and the app
 * keeps the token it issued.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void start() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        String user = System.getProperty("start.user");
        // A stored session means a returning install, so the guide flag is set for either
        // property.
        if (Boolean.getBoolean("start.returning") || user != null) {
            app.getSharedPreferences("login_account", Context.MODE_PRIVATE).edit().putString("IS_FIRST", "1").commit();
        }
        if (user != null) {
            // With no start.password property, null is passed as the password.
            String token = Backend.login(user, System.getProperty("start.password"));
            app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        }
        Activity screen = AppDriver.launch();
        print(screen);
        // The loop ends at the first six-second span in which no new screen starts.
        for (Activity next; (next = AppDriver.next(6000)) != null; ) {
            print(next);
        }
    }

    private static void print(Activity screen) {
        System.out.println("SCREEN: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            // Each text is printed indented under its screen's class name.
            System.out.println("  | " + text);
        }
    }
}
