package com.cydevex.mvp.bean;

/**
 * Reply of mailing a trip order PDF; callers only need the call to succeed.
 */
public class SendEmailsBean {
}
