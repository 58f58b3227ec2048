/*
 * Maps a login reply into two parts: a status (flag, text code, message) and one results object
 * with the user's profile, company settings, menus, privileges and selectable companies. Results
 * exposes getters for only a few of its fields; the others are kept so they survive the conversion
 * into User. Nothing in the class can be changed after parsing, because no field has a setter.
 */
package com.cydevex.mvp.bean;

import java.util.List;

/**
 * Reply of the password, SMS and token logins. code "200" logs in, "400" means the account is in
 * several companies (companyList). results is also turned into User through Gson, so its field
 * names are User's JSON keys.
 */
public class LoginBean {

    private boolean success;
    /**
     * code is text, so test it as "200".equals(code). A null code is then simply no match rather
     * than a NullPointerException.
     */
    private String code;
    private String msg;
    private ResultsBean results;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        /**
         * userId is a long while deptId and the company ids are text. Keep these types as they
         * are, since the same field names and values feed the User conversion.
         */
        private long userId;
        private String deptId;
        private CompanyBean company;
        private String userLevelId;
        private String username;
        private String sex;
        private String nationality;
        private String nameCn;
        private String nameEnLast;
        private String nameEnMiddle;
        private String nameEnFirst;
        private String mobilephone;
        private String email;
        private String idcName;
        private String idcType;
        private String idcNo;
        private String idcValidityDate;
        /**
         * The suffix-2 fields repeat the four idc fields as a second, parallel group. There is no
         * list, so a third group would need new fields here and in User.
         */
        private String idcName2;
        private String idcType2;
        private String idcNo2;
        private String idcValidityDate2;
        private String roles;
        private String token;
        private List<MenusBean> menus;
        private List<PrivListBean> privList;
        private List<CompanyListBean> companyList;

        public CompanyBean getCompany() {
            return company;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getEmail() {
            return email;
        }

        public List<MenusBean> getMenus() {
            return menus;
        }

        public List<PrivListBean> getPrivList() {
            return privList;
        }

        public List<CompanyListBean> getCompanyList() {
            return companyList;
        }

        public static class CompanyBean {

            private String companyId;
            private String companyName;
            private String classType;
            private List<ConfigCompanysBean> configCompanys;

            public String getCompanyId() {
                return companyId;
            }

            public String getClassType() {
                return classType;
            }

            public List<ConfigCompanysBean> getConfigCompanys() {
                return configCompanys;
            }

            /**
             * key and value are both text, and configCompanys has no lookup by key. Finding a
             * setting means scanning the list for a matching key and comparing its value as a
             * string.
             */
            public static class ConfigCompanysBean {

                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        public static class MenusBean {

            private String menuName;

            public String getMenuName() {
                return menuName;
            }
        }

        public static class PrivListBean {

            private String privCode;
            /**
             * state is text like privCode, so a privilege check compares both with equals.
             */
            private String state;

            public String getPrivCode() {
                return privCode;
            }

            public String getState() {
                return state;
            }
        }

        public static class CompanyListBean {

            /**
             * Each entry pairs an id with a display name and a state, all text, which is what a
             * company picker needs to show and return.
             */
            private String companyId;
            private String companyName;
            private String companyState;

            public String getCompanyId() {
                return companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCompanyState() {
                return companyState;
            }
        }
    }
}
