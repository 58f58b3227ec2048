/*
 * Read-only tree for a domestic plane order that is awaiting approval. results holds the order
 * number, price, creation time, contact details and audit state directly. It also holds an audit
 * block with the applicant and flow steps, and flight groups under ods, each with an optional
 * notLowestReason and its segments. Passengers carry their insurances. Only a segment's tripFlag
 * can be changed after parsing.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Domestic plane order under approval (planeOrders/type?orderType=1); times in millis.
 */
public class AuditPlaneChinaDetailsBean {

    /**
     * There are no setters anywhere in the tree, so unset fields keep Java defaults: null for
     * objects, strings and lists, 0 for longs, false for booleans.
     */
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String planeOrderNo;
        /**
         * salePrice is text, not a number; parse it before adding prices.
         */
        private String salePrice;
        /**
         * Creation time sits on results here, not in an order sub-object as it does in the change
         * bean.
         */
        private long createTime;
        private String contactName;
        private String contactPhone;
        private String contactEmail;
        private String auditState;
        private AuditBean audit;
        private List<OdsBean> ods;
        private List<PassengersBean> passengers;

        public String getPlaneOrderNo() {
            return planeOrderNo;
        }

        public String getSalePrice() {
            return salePrice;
        }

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

        public String getAuditState() {
            return auditState;
        }

        public AuditBean getAudit() {
            return audit;
        }

        public List<OdsBean> getOds() {
            return ods;
        }

        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public static class AuditBean {

            private String applyUserName;
            private String applyRemark;
            private long endTime;
            /**
             * Here the simple name AuditFlowsBean resolves to the nested class below, not to the
             * top-level AuditFlowsBean of this package. The nested class stores auditUserId and
             * state as Strings and is not Serializable.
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
             * Declared separately in each audit bean, so these objects cannot stand in for the
             * same-named classes in the change or international beans.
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

        public static class OdsBean {

            /**
             * A single object per group holding one name string. It is null unless filled, so call
             * getName only after a null check.
             */
            private NotLowestReasonBean notLowestReason;
            private List<SegmentsBean> segments;

            public NotLowestReasonBean getNotLowestReason() {
                return notLowestReason;
            }

            /**
             * Individual legs are reached by walking ods, then segments; either list is null until
             * it is filled.
             */
            public List<SegmentsBean> getSegments() {
                return segments;
            }

            public static class NotLowestReasonBean {

                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class SegmentsBean {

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

                /**
                 * A leg's duration is arriveTime minus takeOffTime; e.g. takeOffTime 0 and
                 * arriveTime 5400000 give 90 minutes.
                 */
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
                 * The only setter in this tree, so a leg's tripFlag can be relabelled after
                 * parsing. Every holder of the same segment object sees the new value.
                 */
                public void setTripFlag(String tripFlag) {
                    this.tripFlag = tripFlag;
                }
            }
        }

        public static class PassengersBean {

            /**
             * The passenger name is a single idcName string, whereas the international bean splits
             * it into lastName and firstName.
             */
            private String idcName;
            private String idcTypeName;
            private String idcNo;
            private String planeTicketNo;
            private String costCenterId;
            private List<String> costCenterRemark;
            /**
             * A plain string for each passenger; nothing here constrains it.
             */
            private String showState;
            /**
             * The per-passenger insurance lines; the list is null, not empty, when nothing filled
             * it.
             */
            private List<InsurancesBean> insurances;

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

            public String getShowState() {
                return showState;
            }

            public List<InsurancesBean> getInsurances() {
                return insurances;
            }

            public static class InsurancesBean {

                private String name;
                private String salePrice;
                /**
                 * num is a string, so a count such as "2" must be parsed before it is multiplied
                 * by salePrice.
                 */
                private String num;
                private boolean isSeparate;

                public String getName() {
                    return name;
                }

                public String getSalePrice() {
                    return salePrice;
                }

                public String getNum() {
                    return num;
                }

                /**
                 * The boolean field isSeparate gets the getter isIsSeparate, with the is prefix
                 * twice; callers must use that exact name.
                 */
                public boolean isIsSeparate() {
                    return isSeparate;
                }
            }
        }
    }
}
