/*
 * Read-only holder for the action flags of a trip order, nested under results the same way the
 * reply nests them.
 */
package com.cydevex.mvp.bean;

/**
 * What the user may do with a trip order (base/bussiness-orders/judgements/{id}).
 */
public class TravelOrderStatusBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        /**
         * A flag missing from the reply keeps Java's default false, so it reads the same as an
         * explicit false.
         */
        private boolean order;
        private boolean cancel;
        private boolean update;
        private boolean end;

        public boolean isOrder() {
            return order;
        }

        public boolean isCancel() {
            return cancel;
        }

        public boolean isUpdate() {
            return update;
        }

        public boolean isEnd() {
            return end;
        }
    }
}
