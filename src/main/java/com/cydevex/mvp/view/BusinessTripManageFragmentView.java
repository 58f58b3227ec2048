/*
 * Receives wait-handle and my-apply trip data as beans, plus the result of ending a process, each
 * through its own void callback.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.EndProcessingBean;
import com.cydevex.mvp.bean.GetMyApplyBussinessTripBean;
import com.cydevex.mvp.bean.GetWaitHandleBean;

public interface BusinessTripManageFragmentView extends BaseView {

    void getWaitHandleBussinessTrip(GetWaitHandleBean getWaitHandleBean);

    void getMyApplyBussinessTrip(GetMyApplyBussinessTripBean getMyApplyBussinessTripBean);

    //终止流程
    void getEndProcessing(EndProcessingBean endProcessingBean);

}
