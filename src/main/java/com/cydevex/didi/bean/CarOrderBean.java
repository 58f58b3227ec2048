/*
 * Plain holder of one car order, with a getter and a setter for each field. It covers the order
 * numbers, start and end names, state, times, price, service type and level, and the start and end
 * coordinates. Nothing here converts or checks a value. Each field holds what was set, and unset
 * fields stay 0, 0.0 or null.
 */
package com.cydevex.didi.bean;

/**
 * One car order of the OLD order lists (car/didi/orders results[] plus its supOrderDetail.order).
 */
public class CarOrderBean {

    /**
     * carOrderNo and order_id are two separate string ids, and each has its own accessors.
     */
    private String carOrderNo;
    private String startName;
    private String endName;
    /**
     * state is a bare int code; its values are interpreted wherever it is read.
     */
    private int state;
    /**
     * finishTime is a String while createTime and departTime are longs, so the caller must format
     * the two kinds differently.
     */
    private String finishTime;
    /**
     * The long times stay 0 when they are never set.
     */
    private long createTime;
    private long departTime;
    /**
     * salePrice is a double and is not rounded here.
     */
    private double salePrice;
    private String order_id;
    /**
     * require_level and type are bare int codes, and neither is checked on set.
     */
    private int require_level;
    private int type;
    /**
     * The four coordinates default to 0.0 when not set, which cannot be told apart from a real 0
     * value.
     */
    private double start_latitude;
    private double start_longitude;
    private double end_latitude;
    private double end_longitude;

    public String getCarOrderNo() {
        return carOrderNo;
    }

    public void setCarOrderNo(String carOrderNo) {
        this.carOrderNo = carOrderNo;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getRequire_level() {
        return require_level;
    }

    public void setRequire_level(int require_level) {
        this.require_level = require_level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getStart_latitude() {
        return start_latitude;
    }

    public void setStart_latitude(double start_latitude) {
        this.start_latitude = start_latitude;
    }

    public double getStart_longitude() {
        return start_longitude;
    }

    public void setStart_longitude(double start_longitude) {
        this.start_longitude = start_longitude;
    }

    public double getEnd_latitude() {
        return end_latitude;
    }

    public void setEnd_latitude(double end_latitude) {
        this.end_latitude = end_latitude;
    }

    public double getEnd_longitude() {
        return end_longitude;
    }

    public void setEnd_longitude(double end_longitude) {
        this.end_longitude = end_longitude;
    }
}
