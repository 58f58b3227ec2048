/*
 * Multipart POST: the RequestBody becomes the part named description, and the prebuilt
 * MultipartBody.Part, which carries its own name and filename, is sent as the file part.
 */
package com.cydevex.mvp.service;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UploadService {
    @Multipart
    @POST( "base/audit/file/upload" )
    Observable< String> UpLoadPic(@Part ("description") RequestBody description, @Part MultipartBody.Part file      );
}
