package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.BasicKeyLabelObject
import unnamed.AuthPreferences
import unnamed.Language
import unnamed.MobileConfigCache
import unnamed.PreferenceUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel

class TradingPostChooseCurrencyViewModel(
        application: Application,
        mobileConfigCacheManager: MobileConfigCache,
        userConfigHelper: AuthPreferences
) : AndroidViewModel(application) {

    private val preferences = PreferenceUtils.getPreferences(application.applicationContext)
    val selectedCurrency = MutableLiveData<String>()

    init {
        // Throws if foundation is null. The stored currency, USD by default, is matched ignoring
        // case, and any other currency becomes USD: stored "eur" with [USD, EUR, JPY] gives [USD,
        // EUR, USD], so EUR is selected; a stored currency that is not supported selects USD.
        selectedCurrency.value = mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(Language.fromKey(userConfigHelper.getContentRegion())).tradingPostHomePageTab.supportedCurrencies
                .map { if (it.key.equals(preferences.getString("selected_currency", "USD"), true)) it else BasicKeyLabelObject("USD", "USD") }
                .firstOrNull { !it.key.equals("USD", true) }?.key ?: "USD"
    }
}
