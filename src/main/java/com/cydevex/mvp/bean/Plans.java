/*
 * Mutable holder of three text values with a getter and setter each. The field names match
 * TripsBean.PlansBean, which carries the same values read-only inside an order detail.
 */
package com.cydevex.mvp.bean;

/**
 * One visit plan of a trip on the application screen.
 */
public class Plans {

    private String planTime;
    private String visitor;
    private String planContent;

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getVisitor() {
        return visitor;
    }

    public void setVisitor(String visitor) {
        this.visitor = visitor;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }
}
