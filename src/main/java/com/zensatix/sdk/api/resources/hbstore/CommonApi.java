/*
 * Retrofit interface that GETs the endpoint root and returns JSON asynchronously.
 */
package com.zensatix.sdk.api.resources.hbstore;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.GET;

public interface CommonApi {
    @GET("/")
    void getResponseFromUrl(Callback<JsonElement> callback);
}
