/*
 * A list of ResultsBean rows, each wrapping one CityBean. Both levels implement Serializable
 * because writing a row also writes its CityBean, and a field that is not serializable would make
 * that fail with NotSerializableException.
 */
package com.cydevex.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of hotel/el/query/cityInfo/0. Entries are passed between screens as Serializable.
 */
public class HotelCityListBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean implements Serializable {
        private CityBean city;

        public CityBean getCity() {
            return city;
        }

        public static class CityBean implements Serializable {
            private String cityName;
            private String cityCode;
            private String cityNamePingYin;
            private String sortLetters;
            private String provinceId;
            private String provinceName;

            public String getCityName() {
                return cityName;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getCityNamePingYin() {
                return cityNamePingYin;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            /**
             * sortLetters is the only field with a setter, so it can be filled or overwritten on
             * the phone. Name, code, pinyin and province stay as received.
             */
            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }
        }
    }
}
