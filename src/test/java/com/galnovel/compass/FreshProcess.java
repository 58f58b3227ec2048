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
        zero(Apps.class, "lastClickTime", 0L);
        zero(ActivityStack.class, "instance", null);
    }

    private static void zero(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
