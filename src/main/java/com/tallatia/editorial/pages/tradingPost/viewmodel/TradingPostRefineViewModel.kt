/*
 * Holds the drop filter state for a trading post refine screen, built from the mobile config of
 * the user's content region. Non-date filters become per-key lists of selectable options. The date
 * filter becomes a map from its option keys to empty values. The view reads and writes selections
 * through selectedKey and the index-based methods.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.FilterOption
import java.util.LinkedHashMap
import java.util.LinkedList
import unnamed.AuthPreferences
import unnamed.Language
import unnamed.MobileConfigCache
import unnamed.TempFilterOption
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel

open class TradingPostRefineViewModel(app: Application, mobileConfigCacheManager: MobileConfigCache,
                                 userConfigHelper: AuthPreferences) :
        AndroidViewModel(app) {
    internal val mobileConfig: HBMobileConfig
    var filterOptions: ArrayList<FilterOption>
    var optionsByKey: MutableMap<String, LinkedList<TempFilterOption>>
    val dateFilters: List<FilterOption>
    val dateSelections: MutableMap<String, String>
    var selectedKey = ""
    var counts: MutableMap<String, Int> = mutableMapOf()
    var isDefault = true
    var selectedYear = -1
    var selectedMonth = -1
    var selectedDay = -1
    var isMultipleSelect = false
    var selectionsLiveData = MutableLiveData<Map<String, List<String>>?>()
    var clearedLiveData = MutableLiveData<Any>()
    var isUpcoming = true

    init {

        // getFoundation must return a value before this view model is built, or the !! throws.
        mobileConfig = mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(Language.fromKey(userConfigHelper.getContentRegion()))
        filterOptions = mobileConfig.tradingPostHomePageTab.tradingPostEndpoints
                .tradingPostDropFilters.filterOptions
        optionsByKey = LinkedHashMap()

        // The first option of every non-date filter starts out selected
        for (option in filterOptions) {
            if (option.key == "date") {
                continue
            }
            val options = LinkedList<TempFilterOption>()
            // Selection is decided by indexOf, so an option equal to the first one also starts
            // selected.
            option.options.map { options.add(TempFilterOption(option.options.indexOf(it) == 0, option.isMultipleSelect, it)) }
            optionsByKey[option.key] = options
        }

        dateFilters = mobileConfig.tradingPostHomePageTab.tradingPostEndpoints
                .tradingPostDropFilters.filterOptions.filter { it.key == "date" }

        // At least one filter with key date is required; otherwise this index throws.
        val selections = dateFilters[0].options
        dateSelections = mutableMapOf()
        selections.forEach { dateSelections[it.key] = "" }
    }

    fun resetFilters() {
        optionsByKey.entries.map { entry -> entry.value.map { it.isSelected = entry.value.indexOf(it) == 0 } }
        // Counts are set to zero for every filter key, the date filter included.
        filterOptions.map { counts.put(it.key, 0) }
        selectedYear = -1
        selectedMonth = -1
        selectedDay = -1
        // Observers receive null as the signal that the filters were cleared.
        clearedLiveData.postValue(null)
    }

    fun isOptionSelected(index: Int) = optionsByKey[selectedKey]?.get(index)?.isSelected ?: false
    fun setOptionSelected(key: String = selectedKey, index: Int, isSelected: Boolean) {
        val optionByKey = optionsByKey[key]
        // An unknown key is ignored; an index outside the list throws.
        optionByKey?.let { option -> option[index].isSelected = isSelected }
    }

}
