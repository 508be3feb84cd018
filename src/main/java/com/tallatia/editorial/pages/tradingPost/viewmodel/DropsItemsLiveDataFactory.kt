/*
 * Each call creates a new MutableLiveData for a nullable list of TradingPostData; it starts at
 * null, so no list exists until one is set.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import androidx.lifecycle.MutableLiveData

object DropsItemsLiveDataFactory : () -> MutableLiveData<ArrayList<TradingPostData>?> {
    override fun invoke(): MutableLiveData<ArrayList<TradingPostData>?> {
        return MutableLiveData<ArrayList<TradingPostData>?>(null)
    }
}
