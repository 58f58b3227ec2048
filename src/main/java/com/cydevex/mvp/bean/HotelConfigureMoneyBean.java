/*
 * Holds three BigDecimal amounts in one ResultsBean. Each is null when absent, so arithmetic needs
 * null checks. Compare amounts with compareTo, since equals also weighs scale, so 2.0 and 2.00
 * differ.
 */
package com.cydevex.mvp.bean;

import java.math.BigDecimal;

/**
 * Hotel budget of a business trip (base/bussiness-trips/inspection/{tripId}).
 */
public class HotelConfigureMoneyBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private BigDecimal maxHotelBudget;
        private BigDecimal hotelExpense;
        private BigDecimal frozenHotelExpense;

        public BigDecimal getMaxHotelBudget() {
            return maxHotelBudget;
        }

        public BigDecimal getHotelExpense() {
            return hotelExpense;
        }

        public BigDecimal getFrozenHotelExpense() {
            return frozenHotelExpense;
        }
    }
}
