/*
 * Checks the launch path with a fresh process per test and the backend started before each one. A
 * first launch goes through the guide to the login, and a stored token opens the home with the
 * user's profile in Apps.user.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cydevex.mvp.ui.activity.main.GuideActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.galnovel.application.Apps;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher goes to the guide on a fresh install, then the login; a stored token logs in to the home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    @Before
    public void server() throws Exception {
        Backend.start();
    }

    @Test
    public void freshInstallShowsTheGuideThenTheLogin() throws Exception {
        AppDriver.launch();
        Activity guide = AppDriver.next(5000);
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
        // Tapping the guide's 立即体验 button leads on to the login.
        AppDriver.clickText(guide, "立即体验");
        Activity login = AppDriver.next(2000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
    }

    @Test
    public void storedTokenLogsInAndOpensTheHome() throws Exception {
        AppDriver.startLoggedIn("zhangsan", "Zs123456");
        // The Chinese name comes from the server's profile of the account, so this shows that the
        // stored token really logged in.
        assertEquals("张三", Apps.user.nameCn);
    }
}
