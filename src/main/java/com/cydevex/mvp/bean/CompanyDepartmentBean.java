/*
 * Holds the department rows, each a deptId and deptName pair. getResults returns the stored list,
 * which is null when absent, and nothing in this class can change it.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Departments of the user's company (base/departments/users).
 */
public class CompanyDepartmentBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String deptId;
        private String deptName;

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
