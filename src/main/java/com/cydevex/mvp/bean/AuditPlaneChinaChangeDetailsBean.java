/*
 * Read-only tree for a domestic plane change that is awaiting approval. results carries the change
 * number, the original order number, the price and the audit state, plus an audit block with the
 * applicant and flow steps. It also holds an order block with creation time and contact, flight
 * segments grouped under ods, and the original passengers. Only tripFlag on a segment can be
 * changed after parsing.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Domestic plane change under approval (planeOrders/type?orderType=3); times in millis.
 */
public class AuditPlaneChinaChangeDetailsBean {

    /**
     * Every field is private with a getter and no setter, so unset fields keep Java defaults: null
     * for objects and lists, 0 for the long times.
     */
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String changeNo;
        private String planeOrderNo;
        /**
         * The price comes as text, so any arithmetic needs parsing first.
         */
        private String salePrice;
        /**
         * A plain string; nothing here restricts its values.
         */
        private String auditState;
        private AuditBean audit;
        private OrderBean order;
        /**
         * Each entry wraps its own segment list, so legs are reached through ods first, then
         * segments.
         */
        private List<OdsBeanX> ods;
        /**
         * The passengers as they were before the change; unlike the order beans, there is no
         * showState or insurance list here.
         */
        private List<OrigPassengersBean> origPassengers;

        public String getChangeNo() {
            return changeNo;
        }

        public String getPlaneOrderNo() {
            return planeOrderNo;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getAuditState() {
            return auditState;
        }

        public AuditBean getAudit() {
            return audit;
        }

        public OrderBean getOrder() {
            return order;
        }

        public List<OdsBeanX> getOds() {
            return ods;
        }

        public List<OrigPassengersBean> getOrigPassengers() {
            return origPassengers;
        }

        public static class AuditBean {

            private String applyUserName;
            private String applyRemark;
            /**
             * A long that reads as 0 when it was never filled.
             */
            private long endTime;
            /**
             * Within this file, the simple name AuditFlowsBean means the nested class below, which
             * shadows the top-level AuditFlowsBean of the same package. The nested class keeps
             * auditUserId and state as Strings and is not Serializable.
             */
            private List<AuditFlowsBean> auditFlows;

            public String getApplyUserName() {
                return applyUserName;
            }

            public String getApplyRemark() {
                return applyRemark;
            }

            public long getEndTime() {
                return endTime;
            }

            public List<AuditFlowsBean> getAuditFlows() {
                return auditFlows;
            }

            /**
             * Has the same fields as the matching nested class in the other audit beans, but each
             * file declares its own type, so the instances are not interchangeable.
             */
            public static class AuditFlowsBean {

                private String auditUserId;
                private String auditUserName;
                private String auditRemark;
                private String state;

                public String getAuditUserId() {
                    return auditUserId;
                }

                public String getAuditUserName() {
                    return auditUserName;
                }

                public String getAuditRemark() {
                    return auditRemark;
                }

                public String getState() {
                    return state;
                }
            }
        }

        /**
         * Contact details and creation time sit in this order block here, whereas the
         * order-approval beans keep them directly on results. Code shared between screens must
         * therefore read them from different places.
         */
        public static class OrderBean {

            private long createTime;
            private String contactName;
            private String contactPhone;
            private String contactEmail;

            public long getCreateTime() {
                return createTime;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getContactEmail() {
                return contactEmail;
            }
        }

        public static class OdsBeanX {

            private List<SegmentsBeanXXX> segments;

            public List<SegmentsBeanXXX> getSegments() {
                return segments;
            }

            public static class SegmentsBeanXXX {

                /**
                 * The duration of a leg is arriveTime minus takeOffTime; e.g. values 7200000 apart
                 * mean two hours.
                 */
                private long takeOffTime;
                private long arriveTime;
                private String departCityName;
                private String arriveCityName;
                private String departAirportName;
                private String arriveAirportName;
                private String airlineName;
                private String airlineCode;
                private String flightNo;
                private String planeType;
                private String tripFlag;

                public long getTakeOffTime() {
                    return takeOffTime;
                }

                public long getArriveTime() {
                    return arriveTime;
                }

                public String getDepartCityName() {
                    return departCityName;
                }

                public String getArriveCityName() {
                    return arriveCityName;
                }

                public String getDepartAirportName() {
                    return departAirportName;
                }

                public String getArriveAirportName() {
                    return arriveAirportName;
                }

                public String getAirlineName() {
                    return airlineName;
                }

                public String getAirlineCode() {
                    return airlineCode;
                }

                public String getFlightNo() {
                    return flightNo;
                }

                public String getPlaneType() {
                    return planeType;
                }

                public String getTripFlag() {
                    return tripFlag;
                }

                /**
                 * tripFlag is the only field with a setter, so callers can relabel a leg after
                 * parsing. The change is visible to everything holding this same object.
                 */
                public void setTripFlag(String tripFlag) {
                    this.tripFlag = tripFlag;
                }
            }
        }

        public static class OrigPassengersBean {

            private String idcName;
            private String idcTypeName;
            private String idcNo;
            private String planeTicketNo;
            private String costCenterId;
            /**
             * The cost-center remarks arrive as a list of strings rather than as one text.
             */
            private List<String> costCenterRemark;

            public String getIdcName() {
                return idcName;
            }

            public String getIdcTypeName() {
                return idcTypeName;
            }

            public String getIdcNo() {
                return idcNo;
            }

            public String getPlaneTicketNo() {
                return planeTicketNo;
            }

            public String getCostCenterId() {
                return costCenterId;
            }

            public List<String> getCostCenterRemark() {
                return costCenterRemark;
            }
        }
    }
}
