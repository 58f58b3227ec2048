/*
 * Declares nothing beyond BaseView, so implementers supply only progress, message and error
 * handling.
 */
package com.cydevex.mvp.view;

public interface BusCityView extends BaseView {

}
