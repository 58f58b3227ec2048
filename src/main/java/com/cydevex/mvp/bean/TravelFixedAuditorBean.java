/*
 * Wraps a list of approver rows. Rows are either filled through the empty constructor and setters,
 * or rebuilt from a Parcel through CREATOR, so a list can be passed between screens. userId has a
 * setter but no getter; it still travels in the parcel.
 */
package com.cydevex.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of base/audit-users/current: the fixed approvers. Results are also built by hand and
 * handed to ChooseAuditMan as a Parcelable list ("auditor").
 */
public class TravelFixedAuditorBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean implements Parcelable {
        private String userId;
        private String auditUserId;
        private String nameCn;
        private String companyId;
        private String assignType;
        /**
         * grade is an int here but text in PlaneChinaChangeBean.AuditUsersBean, which uses the
         * same field names. A copy from there needs Integer.parseInt.
         */
        private int grade;

        public ResultsBean() {
        }

        /**
         * Reads five strings and then an int, the same order writeToParcel uses. Swapping two
         * reads raises no error but moves values: for example, nameCn's text would land in
         * auditUserId.
         */
        protected ResultsBean(Parcel in) {
            userId = in.readString();
            auditUserId = in.readString();
            nameCn = in.readString();
            companyId = in.readString();
            assignType = in.readString();
            grade = in.readInt();
        }

        /**
         * Parcel rebuilds rows through this field, so it must stay public static final and named
         * CREATOR.
         */
        public static final Creator<ResultsBean> CREATOR = new Creator<ResultsBean>() {
            @Override
            public ResultsBean createFromParcel(Parcel in) {
                return new ResultsBean(in);
            }

            @Override
            public ResultsBean[] newArray(int size) {
                return new ResultsBean[size];
            }
        };

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAuditUserId() {
            return auditUserId;
        }

        public void setAuditUserId(String auditUserId) {
            this.auditUserId = auditUserId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getAssignType() {
            return assignType;
        }

        public void setAssignType(String assignType) {
            this.assignType = assignType;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(auditUserId);
            dest.writeString(nameCn);
            dest.writeString(companyId);
            dest.writeString(assignType);
            // grade is written last as an int, matching the final readInt in the Parcel
            // constructor.
            dest.writeInt(grade);
        }
    }
}
