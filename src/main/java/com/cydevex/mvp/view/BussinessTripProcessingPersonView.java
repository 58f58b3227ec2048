/*
 * One callback delivers the processing-person result as a ProcessingPersonBean, over BaseView's
 * hooks.
 */
package com.cydevex.mvp.view;

import com.cydevex.mvp.bean.ProcessingPersonBean;

public interface BussinessTripProcessingPersonView extends BaseView {

    void getTravelProcessingPerson(ProcessingPersonBean processingPersonBean);

}
