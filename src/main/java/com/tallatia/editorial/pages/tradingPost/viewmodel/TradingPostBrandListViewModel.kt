package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.LinkWithSlug
import com.zensatix.sdk.clients.ZensatixClient
import java.util.LinkedList
import unnamed.ItemViewObject
import unnamed.e23
import unnamed.za

class TradingPostBrandListViewModel(app: Application) : za(app) {
    /**
     * Starts null and is never assigned here, so the owner must set it before anything uses it.
     */
    var client: ZensatixClient? = null
    var brandPositions = mutableMapOf<String, Int>()
    var brandNames = ArrayList<String>()
    var brandLinks = mutableMapOf<String, ArrayList<LinkWithSlug>>()

    /**
     * The shown list and a separate queue of items not yet shown.
     */
    val items = LinkedList<ItemViewObject>()
    val pendingItems = LinkedList<ItemViewObject>()

    val itemsLiveData = e23<LinkedList<ItemViewObject>>()
}
