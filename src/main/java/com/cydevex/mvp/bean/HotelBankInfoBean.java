/*
 * Lists the credit card options for a hotel order: each OrderCreditCardsBean entry pairs a card
 * code and name with a bank id, a type string and the two boolean flags isNeedPhoneNo and
 * isNeedVerifyNo, all set and read through plain accessors.
 */
package com.cydevex.mvp.bean;

import java.util.List;

public class HotelBankInfoBean {

    private List<OrderCreditCardsBean> orderCreditCards;

    public List<OrderCreditCardsBean> getOrderCreditCards() {
        return orderCreditCards;
    }

    public void setOrderCreditCards(List<OrderCreditCardsBean> orderCreditCards) {
        this.orderCreditCards = orderCreditCards;
    }

    public static class OrderCreditCardsBean {
        /**
         * code : 01
         * name : 中国银行信用卡GES_HP_ACC_CODE
         * creditCardBankID : 0
         * creditCardType : creditCardNo
         * isNeedPhoneNo : true
         * isNeedVerifyNo : false
         */

        private String code;
        private String name;
        /**
         * An int, so a missing value reads as 0, the same as the sample's explicit 0.
         */
        private int creditCardBankID;
        private String creditCardType;
        /**
         * The field name already starts with is, so the accessors come out as isIsNeedPhoneNo and
         * setIsNeedPhoneNo, and isNeedVerifyNo follows the same pattern.
         */
        private boolean isNeedPhoneNo;
        private boolean isNeedVerifyNo;

        /**
         * Returns the text as stored, so a code like "01" keeps its leading zero, which parsing it
         * as an int would turn into 1.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCreditCardBankID() {
            return creditCardBankID;
        }

        public void setCreditCardBankID(int creditCardBankID) {
            this.creditCardBankID = creditCardBankID;
        }

        public String getCreditCardType() {
            return creditCardType;
        }

        public void setCreditCardType(String creditCardType) {
            this.creditCardType = creditCardType;
        }

        public boolean isIsNeedPhoneNo() {
            return isNeedPhoneNo;
        }

        public void setIsNeedPhoneNo(boolean isNeedPhoneNo) {
            this.isNeedPhoneNo = isNeedPhoneNo;
        }

        public boolean isIsNeedVerifyNo() {
            return isNeedVerifyNo;
        }

        public void setIsNeedVerifyNo(boolean isNeedVerifyNo) {
            this.isNeedVerifyNo = isNeedVerifyNo;
        }
    }
}
