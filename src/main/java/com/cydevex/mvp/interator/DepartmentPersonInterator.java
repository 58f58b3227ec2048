/*
 * Contract for fetching a department's people by department id, keywords and tag.
 */
package com.cydevex.mvp.interator;

import com.cydevex.listener.RequestCallBack;

import rx.Subscription;

public interface DepartmentPersonInterator<T> {
    Subscription getDepartmentPerson(RequestCallBack<T> requestCallBack,String deptId,String keywords,String tag);
}
