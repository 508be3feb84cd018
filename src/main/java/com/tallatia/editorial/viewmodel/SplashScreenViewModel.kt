package com.tallatia.editorial.viewmodel

import com.zensatix.sdk.clients.ZensatixClient
import unnamed.BaseModel
import unnamed.ContentHelper
import unnamed.e23

class SplashScreenViewModel(
    private val zensatixClient: ZensatixClient,
    private val regionHelper: ContentHelper
) : BaseModel() {
    /**
     * Built on first access instead of with the view model.
     */
    private val liveDataBacking by lazy {
        e23<Any>()
    }
}
