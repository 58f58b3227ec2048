/*
 * Resets static collections and fields by direct assignment where they are visible, and by
 * reflection where they are private, so each test begins without the state an earlier test left
 * behind.
 */
package com.galnovel.compass;

import com.cydevex.util.ActivityStack;
import com.cydevex.util.CommonUtil;
import com.galnovel.application.Apps;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * Each test is a new run of the app. Robolectric keeps static fields from one test to the next, while a real process
 * starts without them: this clears the app's process-wide state before each test (as a rule, so before any @Before).
 */
public class FreshProcess extends ExternalResource {
    @Override
    protected void before() throws Exception {
        Apps.token = null;
        Apps.user = null;
        Apps.dialog = null;
        Apps.isCostCenterNullable = false;
        Apps.isUseFillApply = false;
        Apps.gaiQianPersonNum = 0;
        Apps.planCityChinas.clear();
        Apps.GuoJi.clear();
        Apps.trainCities.clear();
        Apps.hotelCities.clear();
        Apps.hotelCitiesAll.clear();
        Apps.map_airline.clear();
        CommonUtil.allActivityList.clear();
        CommonUtil.activityList.clear();
        CommonUtil.activityfinishList.clear();
        rearmTaps();
        // Nulls the singleton field, so no activity stack from an earlier test can be reached
        // through it.
        zero(ActivityStack.class, "instance", null);
        // Trip details held in AddPlanActivity's static fields are set back to null.
        for (String tripField : new String[] {"reason", "departDate", "tripDepartCityName", "tripArriveCityName"}) {
            zero(AddPlanActivity.class, tripField, null);
        }
    }

    /** Apps.fastClick() drops a tap within 500 ms of the last one (on Robolectric's clock, which restarts near 0). */
    static void rearmTaps() throws Exception {
        // With the clock near 0, the gap to -1,000,000 ms is about a million ms, far past 500, so
        // the first tap of a test is not dropped.
        zero(Apps.class, "lastClickTime", -1_000_000L);
    }

    /**
     * Sets a static field to the given value, which need not be zero; the null target works
     * because the field is static.
     */
    private static void zero(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on that class itself, and setAccessible lets
        // private ones be written.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
