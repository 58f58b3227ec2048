/*
 * Wraps a success flag and a list of ResultsBean rows, each holding userId and nameCn. getResults
 * hands back the stored list, which is null if the reply carried none.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of base/audit-users: the approvers to choose from. The chosen ones travel back as a
 * Serializable list ("auditsPerson").
 */
public class ChooseAuditManBean {

    private boolean success;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Only the row type is Serializable, so the chosen approvers can be passed on as a list of
     * rows without the outer reply.
     */
    public static class ResultsBean implements Serializable {
        private String userId;
        private String nameCn;

        public String getUserId() {
            return userId;
        }

        public String getNameCn() {
            return nameCn;
        }
    }
}
