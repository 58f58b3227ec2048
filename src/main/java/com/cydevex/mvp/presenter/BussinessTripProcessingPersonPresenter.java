/*
 * Declares one void getTravelProcessingPerson call with no arguments, beyond the BasePresenter
 * contract.
 */
package com.cydevex.mvp.presenter;

import com.cydevex.mvp.presenter.base.BasePresenter;

public interface BussinessTripProcessingPersonPresenter extends BasePresenter {

    void getTravelProcessingPerson();
}
