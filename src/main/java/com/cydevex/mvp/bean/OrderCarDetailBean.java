/*
 * Holds the details of one order as two plain mutable holders: the order itself, including its
 * nested queue and reassignment records, and its price with a list of itemised charges. Nothing
 * here computes, validates or converts a value, and no field depends on another. Each setter
 * stores its argument as given, and each getter returns what was stored. Primitive fields default
 * to zero and object fields to null, so a reader cannot tell whether a value was never set or was
 * set to zero. Field names are kept exactly as written, so renaming one changes the name that any
 * binding based on field names would use.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * 司机 详情
 */
public class OrderCarDetailBean {
    /**
     * Stays null until setOrder is called, and getOrder then returns null, so callers must check
     * it before reading nested values.
     */
    private OrderBean order;
    /**
     * Independent of order: neither setter touches the other field, so an instance can hold a
     * price with no order or an order with no price.
     */
    private PriceBean price;

    /**
     * Returns the stored reference itself, so changing the returned PriceBean changes what this
     * holder reports.
     */
    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }


    /**
     * Flat record of one order with three kinds of value. Strings hold names, phones, addresses
     * and times. Doubles and ints hold numeric values. Two nested beans hold grouped sub-records.
     * Every accessor is a direct field read or write with no side effects.
     */
    public static class OrderBean {
        private String driver_phone;
        private String driver_name;
        /**
         * Stored as an int while sub_status below is a String, so comparing the two means
         * converting one to the other's type first.
         */
        private int status;
        private double flat;
        /**
         * Every time-like field in this class is a String that is never parsed here, so its format
         * and time zone depend entirely on whoever sets it.
         */
        private String delay_time_start;
        private double tlng;
        private int driver_num;
        private String sub_status;
        private String begin_charge_time;
        private String passenger_phone;
        private int require_level;
        /**
         * A long, unlike the int order ids in ReassignInfoBean. An id above 2147483647 fits here
         * but cannot be copied into those fields without overflow.
         */
        private long id;
        /**
         * clat and clng are ints, while flat, flng, tlat, tlng, dlat and dlng are doubles. A
         * caller holding a fractional value must narrow it before setClat; the cast (int) 31.9
         * gives 31 and (int) -31.9 gives -31, because it truncates toward zero.
         */
        private int clat;
        private int pay_confirm;
        private String end_address;
        private String order_time;
        private double normal_distance;
        private String departure_time;
        private int is_lineup;
        private String finish_time;
        private double dlat;
        private double dlng;
        private String start_name;
        private int pricing_mode;
        private double tlat;
        private int city;
        private String strive_time;
        /**
         * An int here, while DetailBean.type is a String, so the two are not comparable without
         * conversion.
         */
        private int type;
        private String end_name;
        private int driver_order_count;
        private String start_address;
        private int strive_level;
        private String normal_time;
        private double driver_level;
        private double flng;
        /**
         * Kept as one opaque String; no structure is read out of it in this class.
         */
        private String extra_info;
        /**
         * Null unless set, even when is_lineup is nonzero, because no code links the flag to this
         * object.
         */
        private LineupInfoBean lineup_info;
        private String driver_phone_real;
        /**
         * Null unless set; the nested ids are plain values with no lookup back to any order.
         */
        private ReassignInfoBean reassign_info;
        private int clng;
        private String driver_car_type;
        private String driver_car_color;
        private String driver_avatar;
        private String driver_card;

        public int getRequire_level() {
            return require_level;
        }

        public void setRequire_level(int require_level) {
            this.require_level = require_level;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
        }

        public String getDriver_avatar() {
            return driver_avatar;
        }

        public void setDriver_avatar(String driver_avatar) {
            this.driver_avatar = driver_avatar;
        }

        public double getFlng() {
            return flng;
        }

        public void setFlng(double flng) {
            this.flng = flng;
        }

        public LineupInfoBean getLineup_info() {
            return lineup_info;
        }

        public void setLineup_info(LineupInfoBean lineup_info) {
            this.lineup_info = lineup_info;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public double getDriver_level() {
            return driver_level;
        }

        public void setDriver_level(double driver_level) {
            this.driver_level = driver_level;
        }

        public int getPay_confirm() {
            return pay_confirm;
        }

        public void setPay_confirm(int pay_confirm) {
            this.pay_confirm = pay_confirm;
        }

        public String getEnd_name() {
            return end_name;
        }

        public void setEnd_name(String end_name) {
            this.end_name = end_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getTlat() {
            return tlat;
        }

        public void setTlat(double tlat) {
            this.tlat = tlat;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getStart_name() {
            return start_name;
        }

        public void setStart_name(String start_name) {
            this.start_name = start_name;
        }

        public double getNormal_distance() {
            return normal_distance;
        }

        public void setNormal_distance(double normal_distance) {
            this.normal_distance = normal_distance;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        /**
         * Returns the int as stored, so any fraction was already lost when the value was set.
         */
        public int getClng() {
            return clng;
        }

        /**
         * Takes an int, so passing a double requires an explicit cast, which truncates as
         * described for clat.
         */
        public void setClng(int clng) {
            this.clng = clng;
        }

        public String getDriver_car_type() {
            return driver_car_type;
        }

        public void setDriver_car_type(String driver_car_type) {
            this.driver_car_type = driver_car_type;
        }

        public String getStrive_time() {
            return strive_time;
        }

        public void setStrive_time(String strive_time) {
            this.strive_time = strive_time;
        }

        public int getIs_lineup() {
            return is_lineup;
        }

        public void setIs_lineup(int is_lineup) {
            this.is_lineup = is_lineup;
        }

        public int getDriver_num() {
            return driver_num;
        }

        public void setDriver_num(int driver_num) {
            this.driver_num = driver_num;
        }

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getDriver_card() {
            return driver_card;
        }

        public void setDriver_card(String driver_card) {
            this.driver_card = driver_card;
        }

        public double getDlat() {
            return dlat;
        }

        public void setDlat(double dlat) {
            this.dlat = dlat;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDeparture_time() {
            return departure_time;
        }

        public void setDeparture_time(String departure_time) {
            this.departure_time = departure_time;
        }

        public String getNormal_time() {
            return normal_time;
        }

        public void setNormal_time(String normal_time) {
            this.normal_time = normal_time;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getSub_status() {
            return sub_status;
        }

        public void setSub_status(String sub_status) {
            this.sub_status = sub_status;
        }

        public double getFlat() {
            return flat;
        }

        public void setFlat(double flat) {
            this.flat = flat;
        }

        public double getDlng() {
            return dlng;
        }

        public void setDlng(double dlng) {
            this.dlng = dlng;
        }

        public int getDriver_order_count() {
            return driver_order_count;
        }

        public void setDriver_order_count(int driver_order_count) {
            this.driver_order_count = driver_order_count;
        }

        public ReassignInfoBean getReassign_info() {
            return reassign_info;
        }

        public void setReassign_info(ReassignInfoBean reassign_info) {
            this.reassign_info = reassign_info;
        }

        public int getPricing_mode() {
            return pricing_mode;
        }

        public void setPricing_mode(int pricing_mode) {
            this.pricing_mode = pricing_mode;
        }

        public String getDriver_car_color() {
            return driver_car_color;
        }

        public void setDriver_car_color(String driver_car_color) {
            this.driver_car_color = driver_car_color;
        }

        public String getPassenger_phone() {
            return passenger_phone;
        }

        public void setPassenger_phone(String passenger_phone) {
            this.passenger_phone = passenger_phone;
        }

        public int getStrive_level() {
            return strive_level;
        }

        public void setStrive_level(int strive_level) {
            this.strive_level = strive_level;
        }

        public double getTlng() {
            return tlng;
        }

        public void setTlng(double tlng) {
            this.tlng = tlng;
        }

        public String getDelay_time_start() {
            return delay_time_start;
        }

        public void setDelay_time_start(String delay_time_start) {
            this.delay_time_start = delay_time_start;
        }

        public String getBegin_charge_time() {
            return begin_charge_time;
        }

        public void setBegin_charge_time(String begin_charge_time) {
            this.begin_charge_time = begin_charge_time;
        }

        public String getExtra_info() {
            return extra_info;
        }

        public void setExtra_info(String extra_info) {
            this.extra_info = extra_info;
        }

        public String getDriver_phone_real() {
            return driver_phone_real;
        }

        public void setDriver_phone_real(String driver_phone_real) {
            this.driver_phone_real = driver_phone_real;
        }

        public int getClat() {
            return clat;
        }

        public void setClat(int clat) {
            this.clat = clat;
        }

        /**
         * Three int counters with no relation enforced among them. For example, a ranking of 5
         * with a queue_length of 3 is stored without complaint, and a value of zero is the same as
         * unset.
         */
        public static class LineupInfoBean {
            private int ranking;
            private int wait_time;
            private int queue_length;

            public int getQueue_length() {
                return queue_length;
            }

            public void setQueue_length(int queue_length) {
                this.queue_length = queue_length;
            }

            public int getWait_time() {
                return wait_time;
            }

            public void setWait_time(int wait_time) {
                this.wait_time = wait_time;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }
        }

        /**
         * Four order ids stored as ints. They are only a record of values and are not used to
         * navigate between orders here. Each defaults to 0 when absent, so an id of 0 cannot be
         * told apart from a missing one.
         */
        public static class ReassignInfoBean {
            private int next_order_id;
            private int latest_order_id;
            private int init_order_id;
            private int pre_order_id;

            public int getInit_order_id() {
                return init_order_id;
            }

            public void setInit_order_id(int init_order_id) {
                this.init_order_id = init_order_id;
            }

            public int getLatest_order_id() {
                return latest_order_id;
            }

            public void setLatest_order_id(int latest_order_id) {
                this.latest_order_id = latest_order_id;
            }

            public int getPre_order_id() {
                return pre_order_id;
            }

            public void setPre_order_id(int pre_order_id) {
                this.pre_order_id = pre_order_id;
            }

            public int getNext_order_id() {
                return next_order_id;
            }

            public void setNext_order_id(int next_order_id) {
                this.next_order_id = next_order_id;
            }
        }
    }


    /**
     * Price summary for the order. It has a free-text objection field, a total, and a list of
     * itemised charges, all set independently.
     */
    public static class PriceBean {
        /**
         * Stored as a String with no fixed set of values checked here.
         */
        private String fee_objection;
        /**
         * Not derived from detail: with two items of 10.0 and 5.5, total_price still holds
         * whatever was set, for example 0.0 if never set. Code that needs the sum must compute it
         * or trust the source.
         */
        private double total_price;
        /**
         * Null until setDetail is called, so iterating getDetail() without a null check throws
         * NullPointerException on an unset price.
         */
        private List<DetailBean> detail;

        public String getFee_objection() {
            return fee_objection;
        }

        public void setFee_objection(String fee_objection) {
            this.fee_objection = fee_objection;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        /**
         * Returns the same List instance that was stored, so adding or removing items through it
         * changes this bean's contents.
         */
        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes the caller makes
         * to that list show up here. Null is also accepted.
         */
        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * One charge line: a numeric amount plus a label and a kind, both Strings with no checks.
         */
        public static class DetailBean {
            /**
             * A binary double, so adding amounts such as 0.1 and 0.2 gives 0.30000000000000004.
             * Rounding is needed before display or before comparing a sum with total_price.
             */
            private double amount;
            private String name;
            /**
             * A String with no set of allowed values here. Callers matching on it must handle
             * values they do not expect, and null when unset.
             */
            private String type;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            /**
             * Returns the label as stored, or null when unset.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            /**
             * Accepts any String, including null and the empty string, with no trimming or case
             * change.
             */
            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
