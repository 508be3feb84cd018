/*
 * Holds brand-list state as plain mutable fields with no logic of its own: brand names, a position
 * per name, link lists per string key, two item lists and a LiveData for publishing items.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.LinkWithSlug
import com.zensatix.sdk.clients.ZensatixClient
import java.util.LinkedList
import unnamed.ItemViewObject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel

class TradingPostBrandListViewModel(app: Application) : AndroidViewModel(app) {
    var client: ZensatixClient? = null
    var brandPositions = mutableMapOf<String, Int>()
    var brandNames = ArrayList<String>()
    var brandLinks = mutableMapOf<String, ArrayList<LinkWithSlug>>()

    val items = LinkedList<ItemViewObject>()
    val pendingItems = LinkedList<ItemViewObject>()

    val itemsLiveData = MutableLiveData<LinkedList<ItemViewObject>>()
}
