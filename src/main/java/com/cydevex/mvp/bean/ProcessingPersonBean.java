/*
 * Wraps a list of people rows. Each row can be filled by hand through the empty constructor and
 * setters, or written to and rebuilt from a Parcel, so a whole list can be passed between screens.
 * mobilephone and deptId have setters but no getters; they still travel in the parcel.
 */
package com.cydevex.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * People who may book for a trip order (base/bussiness-handlers). Rows travel between screens as
 * Parcelable lists; flag marks a chosen handler.
 */
public class ProcessingPersonBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean implements Parcelable {
        private String userId;
        private String nameCn;
        private String mobilephone;
        private String deptId;
        private boolean flag;

        /**
         * Needed for rows built by hand; the Parcel constructor is only for rebuilding.
         */
        public ResultsBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: four strings, then one byte for flag.
         * Any byte other than 0 gives true, so a written 1 reads back true and 0 reads back false.
         */
        protected ResultsBean(Parcel in) {
            userId = in.readString();
            nameCn = in.readString();
            mobilephone = in.readString();
            deptId = in.readString();
            flag = in.readByte() != 0;
        }

        /**
         * Android looks this up through a public static field named CREATOR. newArray lets a whole
         * array or list of rows be rebuilt, not just one row.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(nameCn);
            dest.writeString(mobilephone);
            dest.writeString(deptId);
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

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
