package com.cydevex.mvp.bean;

/**
 * Reply of audit/query/{id}; the approval screen reads the plane and train details instead.
 */
public class OrderApprovalDetailsBean {
}
