/*
 * Retrofit interface that posts a batch of events as the JSON request body to a batch endpoint
 * chosen by system name, returning the raw, undecoded response body.
 */
package com.quarelix.android.common.eventLogging.requests.interfaces;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest;

import okhttp3.ResponseBody;

public interface EventLoggingApi {

    @POST("/v1/systems/{systemName}/batchEvents/")
    Call<ResponseBody> sendEvents(@Path("systemName") String systemName,
                                  @Body EventSetRequest eventBatch);
}
