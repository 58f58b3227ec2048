/*
 * Retrofit interface that POSTs a caller-built RequestBody as-is to the reset path and emits the
 * raw String reply.
 */
package com.cydevex.mvp.service;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SetNewPasswordService {

    @POST("base/users/auth/pwd/reset")
    Observable<String> setNewPassword(@Body RequestBody body);

}
