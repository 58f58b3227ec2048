/*
 * Holds one flight segment of an international ticket: codes, airports, times, a meal flag and an
 * airline icon bitmap, with plain getters and setters. It implements Parcelable so segments can
 * travel in Intents or Bundles. writeToParcel writes the fifteen string fields and then the
 * bitmap, and CREATOR reads them back in exactly that order into a new instance. Adding, removing
 * or reordering a field needs the same change in both methods, or every later value is read into
 * the wrong field. GuoJiPiaoAdapter parses depart_time and arrive_time as base-36 numbers, so the
 * times show only when these fields hold base-36 digits.
 */
package com.galnovel.guoji;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 国际机票帮助对象
 *
 */
public class GuoJiPlan implements Parcelable {

    private String CompanyCode;// 助记代码

    private String planCompanyCode; // 航空公司二字代码

    private String planId;// 飞机编号

    private String planStyle;// 飞机型号

    private String sharePlan;// 共享航班,0 为正常航班，1为共享航班

    private String depart_planarea_code;// 起飞机场三字代码

    /**
     * GuoJiPiaoAdapter reads this as a base-36 number and multiplies it by 100000 to get a value
     * it uses as milliseconds.
     */
    private String depart_time;// 预计起飞时间

    private String depart_t;// 时区标识

    private String arrive_planarea_code;// 达到机场三字代码

    /**
     * Parsed the same way as depart_time; the adapter also uses the previous segment's value as
     * the start of a layover.
     */
    private String arrive_time;// 预计达到机场时间

    private String arrive_t;// 达到机场时区

    private String takeoff_time;// 飞行时间

    private String stop_planarea_code;// 经停机场三字代码

    private String food;// 餐食标识 n:正餐，s：简餐，f1:正餐+简餐

    private String guojingqian;// 国际航班标识

    /**
     * Public as well as reachable through getBm and setBm. It is written to the parcel last and
     * may be null, because writeParcelable and readParcelable carry a null marker.
     */
    public Bitmap bm;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public Bitmap getBm() {
        return bm;
    }

    public void setBm(Bitmap bm) {
        this.bm = bm;
    }

    public String getPlanCompanyCode() {
        return planCompanyCode;
    }

    public void setPlanCompanyCode(String planCompanyCode) {
        this.planCompanyCode = planCompanyCode;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanStyle() {
        return planStyle;
    }

    public void setPlanStyle(String planStyle) {
        this.planStyle = planStyle;
    }

    public String getSharePlan() {
        return sharePlan;
    }

    public void setSharePlan(String sharePlan) {
        this.sharePlan = sharePlan;
    }

    public String getDepart_planarea_code() {
        return depart_planarea_code;
    }

    public void setDepart_planarea_code(String depart_planarea_code) {
        this.depart_planarea_code = depart_planarea_code;
    }

    public String getDepart_time() {
        return depart_time;
    }

    public void setDepart_time(String depart_time) {
        this.depart_time = depart_time;
    }

    public String getDepart_t() {
        return depart_t;
    }

    public void setDepart_t(String depart_t) {
        this.depart_t = depart_t;
    }

    public String getArrive_planarea_code() {
        return arrive_planarea_code;
    }

    public void setArrive_planarea_code(String arrive_planarea_code) {
        this.arrive_planarea_code = arrive_planarea_code;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getArrive_t() {
        return arrive_t;
    }

    public void setArrive_t(String arrive_t) {
        this.arrive_t = arrive_t;
    }

    public String getTakeoff_time() {
        return takeoff_time;
    }

    public void setTakeoff_time(String takeoff_time) {
        this.takeoff_time = takeoff_time;
    }

    public String getStop_planarea_code() {
        return stop_planarea_code;
    }

    public void setStop_planarea_code(String stop_planarea_code) {
        this.stop_planarea_code = stop_planarea_code;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getGuojingqian() {
        return guojingqian;
    }

    public void setGuojingqian(String guojingqian) {
        this.guojingqian = guojingqian;
    }


    /**
     * Returns 0, declaring no special content types for this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract CREATOR relies on: fifteen strings from CompanyCode to
     * guojingqian, then the bitmap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CompanyCode);
        dest.writeString(planCompanyCode);
        dest.writeString(planId);
        dest.writeString(planStyle);
        dest.writeString(sharePlan);
        dest.writeString(depart_planarea_code);
        dest.writeString(depart_time);
        dest.writeString(depart_t);
        dest.writeString(arrive_planarea_code);
        dest.writeString(arrive_time);
        dest.writeString(arrive_t);
        dest.writeString(takeoff_time);
        dest.writeString(stop_planarea_code);
        dest.writeString(food);
        dest.writeString(guojingqian);
        // The bitmap goes last with the caller's flags. CREATOR reads it with Bitmap's class
        // loader.
        dest.writeParcelable(bm, flags);

    }



    /**
     * The Parcelable framework looks up this public static final field by the name CREATOR.
     */
    public static final Parcelable.Creator<GuoJiPlan> CREATOR = new Creator<GuoJiPlan>() {

        @Override
        public GuoJiPlan[] newArray(int size) {
            return new GuoJiPlan[size];
        }

        @Override
        public GuoJiPlan createFromParcel(Parcel source) {
            // Uses the no-argument constructor and assigns the private fields directly, which the
            // nested class is allowed to do. Each readString matches one writeString in the same
            // position.
            GuoJiPlan plan = new GuoJiPlan();
            plan.CompanyCode = source.readString();
            plan.planCompanyCode = source.readString();
            plan.planId = source.readString();
            plan.planStyle = source.readString();
            plan.sharePlan = source.readString();
            plan.depart_planarea_code = source.readString();
            plan.depart_time = source.readString();
            plan.depart_t = source.readString();
            plan.arrive_planarea_code = source.readString();
            plan.arrive_time = source.readString();
            plan.arrive_t = source.readString();
            plan.takeoff_time = source.readString();
            plan.stop_planarea_code = source.readString();
            plan.food = source.readString();
            plan.guojingqian = source.readString();
            plan.bm = source.readParcelable(Bitmap.class.getClassLoader());

            return plan;
        }
    };



}
