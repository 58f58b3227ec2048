/*
 * Read-only pair of a success flag and a single results string, whose meaning depends on the
 * request that filled it.
 */
package com.cydevex.mvp.bean;

/**
 * 版本信息: results is "minVersion,latestVersion" (app/version/androidV2) or the APK link
 * (app/link/android).
 */
public class AppVersionBean {

    private boolean success;
    private String results;

    public boolean isSuccess() {
        return success;
    }

    public String getResults() {
        return results;
    }
}
