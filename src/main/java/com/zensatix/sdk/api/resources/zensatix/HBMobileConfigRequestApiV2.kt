/*
 * Declares one Retrofit call that fetches mobile app configuration for a given version string.
 */
package com.zensatix.sdk.api.resources.zensatix

import com.zensatix.sdk.api.model.hbeditorial.Foundation
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface HBMobileConfigRequestApiV2 {
    @GET("api/mobile-app-config")
    fun getMobileConfig(@Query("version") version: String): Call<Foundation>
}
