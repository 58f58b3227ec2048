/*
 * Nests the check result in ResultsBean. validated reads false when absent, while cardType and
 * bank stay null, so test getResults for null before reading validated.
 */
package com.cydevex.mvp.bean;

/**
 * Reply of hotel/el/orders/creditcardValidate/{cardno}.
 */
public class CreditcardValidateBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private boolean validated;
        private String cardType;
        private String bank;

        public boolean isValidated() {
            return validated;
        }

        public String getCardType() {
            return cardType;
        }

        public String getBank() {
            return bank;
        }
    }
}
