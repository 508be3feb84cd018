package com.zensatix.sdk.api.resources.zensatix

import com.zensatix.sdk.api.model.hbeditorial.Foundation
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HBMobileConfigRequestApi {
    /**
     * The mobile config of every region, e.g. version "2.14" gives
     * "api/mobile-app-config?version=2.14".
     */
    @GET("api/mobile-app-config")
    suspend fun getMobileConfig(@Query("version") version: String): Response<Foundation>
}
