/*
 * Keyword search results arrive as a HotelKeywordsSearchBean through one callback.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.HotelKeywordsSearchBean;

public interface HotelKeywordsSearchView extends BaseView {

    void keywordsSearch(HotelKeywordsSearchBean hotelKeywordsSearchBean);

}
