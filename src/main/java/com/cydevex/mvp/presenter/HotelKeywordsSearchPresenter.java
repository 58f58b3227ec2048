/*
 * Declares keywordsSearch, which takes the keyword string first and the cityCode second.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface HotelKeywordsSearchPresenter extends BasePresenter {

    void keywordsSearch(String keywords, String cityCode);
}
