/*
 * getStaticData carries nothing; bus arrival city and train static data arrive as raw Strings.
 */
package com.cydevex.mvp.view;

public interface StaticDataView extends BaseView {

    void getStaticData();

    void getBusArrivalCity(String string);

    void getTrainStaticData(String string);

}
