package com.cydevex.mvp.bean;

/**
 * Reply of luopan-flight-engine/query; no caller reads a field of it.
 */
public class InternationalPlanBean {
}
