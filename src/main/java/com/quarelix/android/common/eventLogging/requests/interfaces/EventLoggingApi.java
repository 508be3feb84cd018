package com.quarelix.android.common.eventLogging.requests.interfaces;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import unnamed.EventBatch;
import unnamed.EventLoggingResponse;

public interface EventLoggingApi {

    /**
     * systemName fills the path segment; the batch is sent as the request body.
     */
    @POST("/v1/systems/{systemName}/batchEvents/")
    Call<EventLoggingResponse> sendEvents(@Path("systemName") String systemName,
                                          @Body EventBatch eventBatch);
}
