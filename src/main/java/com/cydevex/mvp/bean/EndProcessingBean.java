package com.cydevex.mvp.bean;

/**
 * Reply of taking over / ending the booking of a trip order; callers only need the call to succeed.
 */
public class EndProcessingBean {
}
