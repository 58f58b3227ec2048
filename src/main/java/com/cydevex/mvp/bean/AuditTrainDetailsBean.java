/*
 * Holds the parsed reply for one train order awaiting approval as a tree rooted in results: order
 * fields, the approval record with its flow steps, the train leg, and the passengers with their
 * insurance lines. Every class has only getters over private fields, so values get in only through
 * reflective population such as a JSON mapper, and code can read them but never change them. The
 * nested classes are static, so each can be created without an outer instance. Any absent object
 * or list stays null and any absent long stays 0, so callers must test results, audit, train and
 * the lists before walking them.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Train order under approval (trains/type?orderType=17); dates in millis.
 */
public class AuditTrainDetailsBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String trainOrderNo;
        /**
         * The price is kept as text, so arithmetic needs a parse first; a missing value is null,
         * not zero.
         */
        private String salePrice;
        /**
         * Milliseconds since the epoch; being a primitive, an absent value reads as 0, which
         * formats as the epoch start rather than failing.
         */
        private long createTime;
        private String contactName;
        private String contactPhone;
        private String contactEmail;
        /**
         * The approval state as a raw string; its possible values are not checked here.
         */
        private String auditState;
        private AuditBean audit;
        private TrainBean train;
        private List<PassengersBean> passengers;

        public String getTrainOrderNo() {
            return trainOrderNo;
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

        public TrainBean getTrain() {
            return train;
        }

        public List<PassengersBean> getPassengers() {
            return passengers;
        }

        public static class AuditBean {

            private String applyUserName;
            private String applyRemark;
            /**
             * The approval deadline in milliseconds; 0 when the reply omits it.
             */
            private long endTime;
            /**
             * Steps of the approval flow in the order the reply lists them; null when absent, so
             * check before iterating.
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

            public static class AuditFlowsBean {

                private String auditUserId;
                private String auditUserName;
                private String auditRemark;
                /**
                 * The per-step state as raw text, left for callers to compare rather than mapped
                 * to an enum here.
                 */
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

        public static class TrainBean {

            private String trainCode;
            private String departStation;
            private String arriveStation;
            /**
             * The date parts in milliseconds, while departTime and arriveTime carry the clock time
             * as separate text, so a full moment needs both.
             */
            private long departDate;
            private long arriveDate;
            private String departTime;
            private String arriveTime;
            /**
             * The travel duration as preformatted text, not a number.
             */
            private String costTime;
            private String seatTypeCode;

            public String getTrainCode() {
                return trainCode;
            }

            public String getDepartStation() {
                return departStation;
            }

            public String getArriveStation() {
                return arriveStation;
            }

            public long getDepartDate() {
                return departDate;
            }

            public long getArriveDate() {
                return arriveDate;
            }

            public String getDepartTime() {
                return departTime;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public String getCostTime() {
                return costTime;
            }

            public String getSeatTypeCode() {
                return seatTypeCode;
            }
        }

        public static class PassengersBean {

            private String idcName;
            private String idcType;
            private String idcNo;
            private String trainBox;
            private String seatNo;
            private String costCenterId;
            /**
             * Cost-center remarks, one string per remark; null when absent.
             */
            private List<String> costCenterRemark;
            private String showState;
            /**
             * Insurance lines for this passenger; null or empty when there are none.
             */
            private List<InsurancesBean> insurances;

            public String getIdcName() {
                return idcName;
            }

            public String getIdcType() {
                return idcType;
            }

            public String getIdcNo() {
                return idcNo;
            }

            public String getTrainBox() {
                return trainBox;
            }

            public String getSeatNo() {
                return seatNo;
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
                 * The number of copies as text, so parse it before multiplying by salePrice.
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
                 * The getter name comes from prefixing is to the field name isSeparate, which
                 * gives isIsSeparate; renaming the field also renames the key that a
                 * field-matching mapper looks for.
                 */
                public boolean isIsSeparate() {
                    return isSeparate;
                }
            }
        }
    }
}
