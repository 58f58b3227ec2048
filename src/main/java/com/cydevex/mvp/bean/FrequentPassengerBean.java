/*
 * Wraps the traveller rows. Each ResultsBean mixes received fields with selection fields, and the
 * whole row, including its IdsBean list, moves between screens by Java serialization. Getters
 * return the stored lists, not copies, so a screen that edits ids or costCenterRemark changes the
 * row it was given.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of general-contacts/app: the user's frequent travellers. flag, save, adult, getTicket and
 * the chooseIdc fields are set on the phone only (selection state passed between the screens);
 * adult starts true, as child tickets are never booked.
 */
public class FrequentPassengerBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Java serialization writes every non-transient field, so every field type must be
     * serializable. IdsBean implements Serializable for that reason. Lists passed to setIds or
     * setCostCenterRemark must also be serializable list classes, or writing the row fails with
     * NotSerializableException.
     */
    public static class ResultsBean implements Serializable {
        private String contactId;
        private String companyId;
        private String name;
        private String mobilephone;
        private String sex;
        private String nationalityCode;
        private String costCenterId;
        private List<String> costCenterRemark;
        /**
         * Three separate number fields sit beside the ids list. None of them has a setter, so they
         * keep the received values, while ids can be replaced.
         */
        private String idcNo;
        private String idcNo2;
        private String idcNo3;
        private List<IdsBean> ids;
        /**
         * chooseIdcType and chooseIdcNo hold one picked entry, kept apart from ids; both stay null
         * until they are set.
         */
        private String chooseIdcType;
        private String chooseIdcNo;
        /**
         * flag, save and getTicket start false until a screen sets them.
         */
        private boolean flag;
        private boolean save;
        /**
         * This initializer runs only when a row is built through its constructor. A row restored
         * by Java serialization takes the value that was written, not this default.
         */
        private boolean adult = true;
        private boolean getTicket;

        public String getContactId() {
            return contactId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getSex() {
            return sex;
        }

        public String getNationalityCode() {
            return nationalityCode;
        }

        public String getCostCenterId() {
            return costCenterId;
        }

        public void setCostCenterId(String costCenterId) {
            this.costCenterId = costCenterId;
        }

        public List<String> getCostCenterRemark() {
            return costCenterRemark;
        }

        public void setCostCenterRemark(List<String> costCenterRemark) {
            this.costCenterRemark = costCenterRemark;
        }

        public String getIdcNo() {
            return idcNo;
        }

        public String getIdcNo2() {
            return idcNo2;
        }

        public String getIdcNo3() {
            return idcNo3;
        }

        public List<IdsBean> getIds() {
            return ids;
        }

        public void setIds(List<IdsBean> ids) {
            this.ids = ids;
        }

        public String getChooseIdcType() {
            return chooseIdcType;
        }

        public void setChooseIdcType(String chooseIdcType) {
            this.chooseIdcType = chooseIdcType;
        }

        public String getChooseIdcNo() {
            return chooseIdcNo;
        }

        public void setChooseIdcNo(String chooseIdcNo) {
            this.chooseIdcNo = chooseIdcNo;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public boolean isSave() {
            return save;
        }

        public void setSave(boolean save) {
            this.save = save;
        }

        public boolean isAdult() {
            return adult;
        }

        public void setAdult(boolean adult) {
            this.adult = adult;
        }

        public boolean isGetTicket() {
            return getTicket;
        }

        public void setGetTicket(boolean getTicket) {
            this.getTicket = getTicket;
        }

        /**
         * Pairs an idcType with its idcNo. Its setters edit an entry in place, which also changes
         * the row that holds the list.
         */
        public static class IdsBean implements Serializable {
            private String idcType;
            private String idcNo;

            public String getIdcType() {
                return idcType;
            }

            public void setIdcType(String idcType) {
                this.idcType = idcType;
            }

            public String getIdcNo() {
                return idcNo;
            }

            public void setIdcNo(String idcNo) {
                this.idcNo = idcNo;
            }
        }
    }
}
