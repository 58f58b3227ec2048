/*
 * Integer host-type constants checked at compile time by lint through the IntDef below; TYPE_COUNT
 * sizes RetrofitManager's per-host array at creation.
 */
package com.cydevex.httpservice;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 网络请求域名类型
 */

public class HostType {

    /**
     * 类型总数，增加类型时要改这个值
     */
    public static final int TYPE_COUNT = 1;


    public static final int COMPASS_HOST = 1;


    /**
     * 用@IntDef注解限定一下
     */
    @IntDef({COMPASS_HOST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HostTypeChecker {
    }

}
