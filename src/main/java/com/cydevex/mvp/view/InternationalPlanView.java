/*
 * Adds no methods; implementers provide only BaseView's progress, message and error handling.
 */
package com.cydevex.mvp.view;

public interface InternationalPlanView extends BaseView{
}
