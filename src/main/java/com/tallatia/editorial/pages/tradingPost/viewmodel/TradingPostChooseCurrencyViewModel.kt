package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.BasicKeyLabelObject
import unnamed.AuthPreferences
import unnamed.Language
import unnamed.MobileConfigCache
import unnamed.PreferenceUtils
import unnamed.e23
import unnamed.za

class TradingPostChooseCurrencyViewModel(
        application: Application,
        mobileConfigCacheManager: MobileConfigCache,
        userConfigHelper: AuthPreferences
) : za(application) {

    private val preferences = PreferenceUtils.getSharedPreferences(application.applicationContext)
    val selectedCurrency = e23<String>()

    init {
        // Throws if foundation is null. The stored currency, USD by default, is matched ignoring
        // case, and any other currency becomes USD: stored "eur" with [USD, EUR, JPY] gives [USD,
        // EUR, USD].
        mobileConfigCacheManager.foundation!!.getMobileConfigByRegion(Language.fromKey(userConfigHelper.contentRegion)).tradingPostHomePageTab.supportedCurrencies
                .map { if (it.key.equals(preferences.getString("selected_currency", "USD"), true)) it else BasicKeyLabelObject("USD", "USD") }
    }
}
