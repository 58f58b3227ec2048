/*
 * Maps a change reply into change rows, each with an id, a number and an audit block. The audit
 * block holds two switches and a list of approvers whose values are all text. Every value is
 * read-only.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of a flight change request: the change orders made, with the approval settings of the
 * first one.
 */
public class PlaneChinaChangeBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String changeId;
        private String changeNo;
        private AuditBean audit;

        public String getChangeId() {
            return changeId;
        }

        public String getChangeNo() {
            return changeNo;
        }

        public AuditBean getAudit() {
            return audit;
        }

        public static class AuditBean {
            /**
             * Both switches start false, so a reply without them reads as audit and urgent both
             * off.
             */
            private boolean openAudit;
            private boolean openUrgent;
            // the key is auditUsers; callers read it as getAuditUsersBeanList (like TrainGaiQianBean)
            private List<AuditUsersBean> auditUsers;

            public boolean getOpenAudit() {
                return openAudit;
            }

            public boolean getOpenUrgent() {
                return openUrgent;
            }

            public List<AuditUsersBean> getAuditUsersBeanList() {
                return auditUsers;
            }
        }

        /**
         * Uses the same field names as TravelFixedAuditorBean.ResultsBean, but grade is text here
         * and an int there. Copying a row across needs Integer.parseInt(grade), which throws on
         * null or non-digit text.
         */
        public static class AuditUsersBean {
            private String userId;
            private String auditUserId;
            private String companyId;
            private String nameCn;
            private String assignType;
            private String grade;

            public String getUserId() {
                return userId;
            }

            public String getAuditUserId() {
                return auditUserId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getNameCn() {
                return nameCn;
            }

            public String getAssignType() {
                return assignType;
            }

            public String getGrade() {
                return grade;
            }
        }
    }
}
