/*
 * Read-only holder for a saved-contacts reply: a list of entries, each giving a contact id with a
 * short name and a full name.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of base/general-contacts/orders: the saved travellers with their contact ids.
 */
public class AddUpdateFrequentPassengerBean {

    /**
     * Stays null unless it is filled from outside, so callers should check it before iterating.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String contactId;
        private String name;
        private String fullName;

        public String getContactId() {
            return contactId;
        }

        public String getName() {
            return name;
        }

        public String getFullName() {
            return fullName;
        }
    }
}
