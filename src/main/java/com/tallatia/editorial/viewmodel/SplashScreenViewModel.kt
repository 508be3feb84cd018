/*
 * Holds the mobile config response. _liveData is built on first access and can be set, while
 * mobileConfigResponse returns the same object typed read-only.
 */
package com.tallatia.editorial.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.clients.ZensatixClient
import retrofit2.Response
import unnamed.BaseModel
import unnamed.ContentHelper

class SplashScreenViewModel(
    val zensatixClient: ZensatixClient,
    val regionHelper: ContentHelper
) : BaseModel() {
    val _liveData by lazy {
        MutableLiveData<Response<Foundation>>()
    }

    /** The mobile config's response, set by LoadMobileConfigCoroutine. */
    val mobileConfigResponse: LiveData<Response<Foundation>> get() = _liveData
}
