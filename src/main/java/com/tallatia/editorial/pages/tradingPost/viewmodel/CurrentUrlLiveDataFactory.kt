/*
 * Each call creates a new MutableLiveData<String> that starts as an empty string.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import androidx.lifecycle.MutableLiveData

object CurrentUrlLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData<String>("")
    }
}
