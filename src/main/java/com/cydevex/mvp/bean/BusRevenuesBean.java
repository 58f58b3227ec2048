/*
 * Carries a revenue query reply in nested value holders filled by Gson: the outer class holds the
 * code, message and success flag, ResultsBean groups the revenue kinds, and InsuranceBean splits
 * insurance products into two lists of per-product records. Three fields take their JSON keys from
 * @SerializedName values that contain colons, which cannot be Java identifiers, so the annotation
 * alone binds them. No method does more than read or assign its field, so any check on success,
 * null lists or prices falls to callers.
 */
package com.cydevex.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusRevenuesBean {

    /**
     * Held as text, so a code with leading zeros keeps them; compare it with equals rather than as
     * a number.
     */
    private String code;
    private String msg;
    private ResultsBean results;
    /**
     * If the key is absent, Gson leaves this false, which reads the same as an explicit failure.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Each of the three fields may be null after parsing when its key is missing from the reply,
     * so callers of getInsurance or getQuickTicket must null-check before going deeper.
     */
    public static class ResultsBean {
        /**
         * Gson matches the JSON key exactly as written in the annotation, so renaming the Java
         * field keeps the mapping, but changing this string breaks it.
         */
        @SerializedName("RevenueCodeType:1")
        private InsuranceBean insurance;
        /**
         * Has no annotation, so its JSON key is the field name itself; it expects an array of
         * integer arrays such as [[1,2],[3]], and each element must be a whole number to fit an
         * Integer.
         */
        private List<List<Integer>> combinedRevenue;
        /**
         * Bound the same way as insurance: the quoted key, not the field name, decides which JSON
         * entry fills it.
         */
        @SerializedName("RevenueCodeType:3")
        private QuickTicketBean quickTicket;

        public QuickTicketBean getQuickTicket() {
            return quickTicket;
        }

        public void setQuickTicket(QuickTicketBean quickTicket) {
            this.quickTicket = quickTicket;
        }

        public InsuranceBean getInsurance() {
            return insurance;
        }

        public void setInsurance(InsuranceBean insurance) {
            this.insurance = insurance;
        }

        public List<List<Integer>> getCombinedRevenue() {
            return combinedRevenue;
        }

        public void setCombinedRevenue(List<List<Integer>> combinedRevenue) {
            this.combinedRevenue = combinedRevenue;
        }

        /**
         * The keys in the sample below map by field name, since no field in this class is
         * annotated.
         */
        public static class QuickTicketBean {
            /**
             * revenueTypeCode : 4
             * revenuePrice : 4.00
             * revenueTypeName : 1
             * list : true
             * revenueProductDesc : 农夫山泉
             * revenueDetail : 农夫山泉茶π
             */

            private int revenueTypeCode;
            /**
             * A double, so the sample price 4.00 reads back as 4.0; any two-place formatting is
             * left to whoever displays it.
             */
            private double revenuePrice;
            private String revenueTypeName;
            /**
             * Named list, so Gson looks for the JSON key list and the accessor is isList rather
             * than getList.
             */
            private boolean list;
            private String revenueProductDesc;
            private String revenueDetail;

            public int getRevenueTypeCode() {
                return revenueTypeCode;
            }

            public void setRevenueTypeCode(int revenueTypeCode) {
                this.revenueTypeCode = revenueTypeCode;
            }

            public double getRevenuePrice() {
                return revenuePrice;
            }

            public void setRevenuePrice(double revenuePrice) {
                this.revenuePrice = revenuePrice;
            }

            public String getRevenueTypeName() {
                return revenueTypeName;
            }

            public void setRevenueTypeName(String revenueTypeName) {
                this.revenueTypeName = revenueTypeName;
            }

            public boolean isList() {
                return list;
            }

            public void setList(boolean list) {
                this.list = list;
            }

            public String getRevenueProductDesc() {
                return revenueProductDesc;
            }

            public void setRevenueProductDesc(String revenueProductDesc) {
                this.revenueProductDesc = revenueProductDesc;
            }

            public String getRevenueDetail() {
                return revenueDetail;
            }

            public void setRevenueDetail(String revenueDetail) {
                this.revenueDetail = revenueDetail;
            }
        }

        /**
         * Either list stays null when its key is missing and is empty when the reply sends an
         * empty array, so callers check both cases.
         */
        public static class InsuranceBean {
            /**
             * Binds the JSON key insCode:4; the Java name plays no part in matching.
             */
            @SerializedName("insCode:4")
            private List<TrafficAccidentInsuranceBean> trafficAccidentInsurance;
            /**
             * Binds the JSON key insCode:2 to the second product list.
             */
            @SerializedName("insCode:2")
            private List<DestinationInsuranceBean> destinationInsurance;

            public List<TrafficAccidentInsuranceBean> getTrafficAccidentInsurance() {
                return trafficAccidentInsurance;
            }

            public void setTrafficAccidentInsurance(List<TrafficAccidentInsuranceBean> trafficAccidentInsurance) {
                this.trafficAccidentInsurance = trafficAccidentInsurance;
            }

            public List<DestinationInsuranceBean> getDestinationInsurance() {
                return destinationInsurance;
            }

            public void setDestinationInsurance(List<DestinationInsuranceBean> destinationInsurance) {
                this.destinationInsurance = destinationInsurance;
            }

            /**
             * Has the same thirteen fields as DestinationInsuranceBean but is a separate type, so
             * a field added to one does not appear in the other and each list keeps its own
             * element class.
             */
            public static class TrafficAccidentInsuranceBean {

                /**
                 * Price and quota are doubles, so a JSON value such as 10.50 comes back as 10.5.
                 */
                private double insPrice;
                private String insName;
                /**
                 * An int rather than a boolean, so callers test it against a number, and Gson will
                 * not accept a JSON true or false here.
                 */
                private int isDefault;
                private String insVerificationTele;
                private String insVerificationAddr;
                private String insCode;
                private String insContent;
                private String insLinkHref;
                /**
                 * Whole days as an int; a missing key leaves 0.
                 */
                private int insDays;
                private String insDesc;
                private String insProductId;
                private String insProductName;
                private double insQuota;

                public String getInsProductId() {
                    return insProductId;
                }

                public void setInsProductId(String insProductId) {
                    this.insProductId = insProductId;
                }

                public String getInsProductName() {
                    return insProductName;
                }

                public void setInsProductName(String insProductName) {
                    this.insProductName = insProductName;
                }

                public double getInsQuota() {
                    return insQuota;
                }

                public void setInsQuota(double insQuota) {
                    this.insQuota = insQuota;
                }

                public double getInsPrice() {
                    return insPrice;
                }

                public void setInsPrice(double insPrice) {
                    this.insPrice = insPrice;
                }

                public String getInsName() {
                    return insName;
                }

                public void setInsName(String insName) {
                    this.insName = insName;
                }

                public int getIsDefault() {
                    return isDefault;
                }

                public void setIsDefault(int isDefault) {
                    this.isDefault = isDefault;
                }

                public String getInsVerificationTele() {
                    return insVerificationTele;
                }

                public void setInsVerificationTele(String insVerificationTele) {
                    this.insVerificationTele = insVerificationTele;
                }

                public String getInsVerificationAddr() {
                    return insVerificationAddr;
                }

                public void setInsVerificationAddr(String insVerificationAddr) {
                    this.insVerificationAddr = insVerificationAddr;
                }

                public String getInsCode() {
                    return insCode;
                }

                public void setInsCode(String insCode) {
                    this.insCode = insCode;
                }

                public String getInsContent() {
                    return insContent;
                }

                public void setInsContent(String insContent) {
                    this.insContent = insContent;
                }

                public String getInsLinkHref() {
                    return insLinkHref;
                }

                public void setInsLinkHref(String insLinkHref) {
                    this.insLinkHref = insLinkHref;
                }

                public int getInsDays() {
                    return insDays;
                }

                public void setInsDays(int insDays) {
                    this.insDays = insDays;
                }

                public String getInsDesc() {
                    return insDesc;
                }

                public void setInsDesc(String insDesc) {
                    this.insDesc = insDesc;
                }
            }

            /**
             * Mirrors TrafficAccidentInsuranceBean field for field; only the key insCode:2 in
             * InsuranceBean decides that a product lands in this list.
             */
            public static class DestinationInsuranceBean {

                private double insPrice;
                private String insName;
                /**
                 * Same numeric flag as in the traffic accident record: an int that reads 0 when
                 * absent.
                 */
                private int isDefault;
                private String insVerificationTele;
                private String insVerificationAddr;
                private String insCode;
                private String insContent;
                private String insLinkHref;
                private int insDays;
                private String insDesc;
                private String insProductId;
                private String insProductName;
                /**
                 * Declared last but its accessors come first; the order of fields and accessors
                 * has no effect on Gson, which binds by name.
                 */
                private double insQuota;

                public double getInsQuota() {
                    return insQuota;
                }

                public void setInsQuota(double insQuota) {
                    this.insQuota = insQuota;
                }

                public double getInsPrice() {
                    return insPrice;
                }

                public void setInsPrice(double insPrice) {
                    this.insPrice = insPrice;
                }

                public String getInsName() {
                    return insName;
                }

                public void setInsName(String insName) {
                    this.insName = insName;
                }

                public int getIsDefault() {
                    return isDefault;
                }

                public void setIsDefault(int isDefault) {
                    this.isDefault = isDefault;
                }

                public String getInsVerificationTele() {
                    return insVerificationTele;
                }

                public void setInsVerificationTele(String insVerificationTele) {
                    this.insVerificationTele = insVerificationTele;
                }

                public String getInsVerificationAddr() {
                    return insVerificationAddr;
                }

                public void setInsVerificationAddr(String insVerificationAddr) {
                    this.insVerificationAddr = insVerificationAddr;
                }

                public String getInsCode() {
                    return insCode;
                }

                public void setInsCode(String insCode) {
                    this.insCode = insCode;
                }

                public String getInsContent() {
                    return insContent;
                }

                public void setInsContent(String insContent) {
                    this.insContent = insContent;
                }

                public String getInsLinkHref() {
                    return insLinkHref;
                }

                public void setInsLinkHref(String insLinkHref) {
                    this.insLinkHref = insLinkHref;
                }

                public int getInsDays() {
                    return insDays;
                }

                public void setInsDays(int insDays) {
                    this.insDays = insDays;
                }

                public String getInsDesc() {
                    return insDesc;
                }

                public void setInsDesc(String insDesc) {
                    this.insDesc = insDesc;
                }

                public String getInsProductId() {
                    return insProductId;
                }

                public void setInsProductId(String insProductId) {
                    this.insProductId = insProductId;
                }

                public String getInsProductName() {
                    return insProductName;
                }

                public void setInsProductName(String insProductName) {
                    this.insProductName = insProductName;
                }

            }
        }
    }
}
