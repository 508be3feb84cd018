package com.tallatia.editorial

import com.quarelix.android.zensatix.drop.responses.models.DropFilterItem
import com.quarelix.android.zensatix.drop.responses.models.DropStore
import com.quarelix.android.zensatix.drop.responses.models.DropWhereToBuy
import com.tallatia.editorial.pages.catelog.DropWhereToBuyV2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * State the drop screens share: the filters the server offers, the tracking URLs of the refine
 * results by tab, and the general drop events. The subject is a PublishSubject, so subscribers
 * receive only events sent after they subscribe.
 */
class DropEventAction {

    enum class EventType {
        showRefineButton,
        hideRefineButton,
        updateRefineDoneButton,
        closeFilterDialog
    }

    private val dropGeneralEventSubject: PublishSubject<EventType> = PublishSubject.create<EventType>()

    val dropGeneralEventObservable: Observable<EventType>
        get() = dropGeneralEventSubject

    fun setDropGeneralEventSubject(event: EventType) {
        dropGeneralEventSubject.onNext(event)
    }

    var refineResultsLoggingUrlList: ArrayList<String> = ArrayList()

    val availableBrandFilterList: ArrayList<DropFilterItem> = ArrayList()
    val availableCateFilterList: ArrayList<DropFilterItem> = ArrayList()

    // Each call replaces the whole list with the one the server sent.
    fun setAvailableBrandFilterList(list: List<DropFilterItem>) {
        availableBrandFilterList.clear()
        availableBrandFilterList.addAll(list)
    }

    fun setAvailableCateFilterList(list: List<DropFilterItem>) {
        availableCateFilterList.clear()
        availableCateFilterList.addAll(list)
    }

    // The brand and category slugs the user picked in drop refine.
    val productBrandFilterList: ArrayList<String> = ArrayList()
    val productCateFilterList: ArrayList<String> = ArrayList()

    fun clearProductBrandFilterList() {
        productBrandFilterList.clear()
    }

    fun clearProductCateFilterList() {
        productCateFilterList.clear()
    }

    fun clearFilterLists() {
        clearProductBrandFilterList()
        clearProductCateFilterList()
    }

    // The where-to-buy stores of the product page last opened, by DropWhereToBuyV2.Type.
    private var whereToBuy: DropWhereToBuy? = null

    fun saveWheretoBuy(dropWhereToBuy: DropWhereToBuy?) {
        whereToBuy = dropWhereToBuy
    }

    fun getStoreListByType(type: Int): ArrayList<DropStore> = when (type) {
        DropWhereToBuyV2.Type.ONLINESTORE -> whereToBuy?.onlineStoreList
        DropWhereToBuyV2.Type.OFFLINESTORE -> whereToBuy?.physicalStoreList
        DropWhereToBuyV2.Type.RAFFLE -> whereToBuy?.raffleList
        DropWhereToBuyV2.Type.MARKETPLACE -> whereToBuy?.marketplaceList
        else -> null
    } ?: ArrayList()

    fun hasStore(type: Int) = getStoreListByType(type).isNotEmpty()

    // The older where-to-buy pages (DropWhereToBuyFragment and its two lists) read the same stores:
    // the online ones, and the physical ones by country.
    val onlineStoresList: ArrayList<DropStore>
        get() = getStoreListByType(DropWhereToBuyV2.Type.ONLINESTORE)

    val physicalStoresList: ArrayList<DropStore>
        get() = getStoreListByType(DropWhereToBuyV2.Type.OFFLINESTORE)

    val physicalStoresByCountry: Map<String, List<DropStore>>
        get() = physicalStoresList.groupBy { it.country.orEmpty() }

    companion object {
        @JvmStatic
        var dropEventActionInstance: DropEventAction? = null

        // Creates the shared instance on the first call and returns that same instance afterwards.
        @JvmStatic
        fun getInstance(): DropEventAction {
            if (dropEventActionInstance == null) {
                dropEventActionInstance = DropEventAction()
            }
            return dropEventActionInstance as DropEventAction
        }
    }
}
