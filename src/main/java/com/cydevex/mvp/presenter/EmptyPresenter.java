/*
 * Adds no members of its own, so it carries only what BasePresenter declares.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface EmptyPresenter extends BasePresenter {

}
