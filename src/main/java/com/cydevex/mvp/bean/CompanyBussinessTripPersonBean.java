/*
 * Wraps a total count, kept as a String, and the list of person rows. Each ResultsBean is
 * Parcelable: writeToParcel flattens its nine strings and the flag into a parcel, and the
 * protected constructor, reached through CREATOR, rebuilds a row from it. Getters return stored
 * references, so calling setFlag on a row changes the row held in the list.
 */
package com.cydevex.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * People of the company or of one department (base/users). Rows travel between the selection screens as
 * Parcelable lists; flag marks a selected person.
 */
public class CompanyBussinessTripPersonBean {

    private String total;
    private List<ResultsBean> results;

    public String getTotal() {
        return total;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean implements Parcelable {
        private String userId;
        private String nameCn;
        private String mobilephone;
        private String sex;
        private String companyId;
        private String deptId;
        private String deptName;
        private String levelId;
        private String levelName;
        private boolean flag;

        public ResultsBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no
         * field names, so adding, dropping or reordering one field on either side shifts every
         * later value. For example, dropping the sex read would put the written sex value into
         * companyId and move each later field down by one.
         */
        protected ResultsBean(Parcel in) {
            userId = in.readString();
            nameCn = in.readString();
            mobilephone = in.readString();
            sex = in.readString();
            companyId = in.readString();
            deptId = in.readString();
            deptName = in.readString();
            levelId = in.readString();
            levelName = in.readString();
            // The flag comes back from one byte: 1 becomes true and 0 becomes false, matching the
            // byte written in writeToParcel.
            flag = in.readByte() != 0;
        }

        /**
         * Android reads this static field to unmarshal rows and arrays of rows through newArray,
         * so it must stay public, static and named CREATOR.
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

        /**
         * 0 means the row holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is ignored. A null string field is written as null and readString
         * returns it as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(nameCn);
            dest.writeString(mobilephone);
            dest.writeString(sex);
            dest.writeString(companyId);
            dest.writeString(deptId);
            dest.writeString(deptName);
            dest.writeString(levelId);
            dest.writeString(levelName);
            // flag is packed into one byte as 1 or 0; the constructor reverses this.
            dest.writeByte((byte) (flag ? 1 : 0));
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        /**
         * sex, companyId, deptId and deptName have setters but no getters in this class, yet they
         * still travel in the parcel.
         */
        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
