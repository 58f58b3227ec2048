/*
 * Extends BaseView with one callback that hands a view a raw JSON string.
 */
package com.cydevex.mvp.view;

public interface ChinaPlaneListView extends BaseView {
	public void getChinaPlaneList(String json);
}
