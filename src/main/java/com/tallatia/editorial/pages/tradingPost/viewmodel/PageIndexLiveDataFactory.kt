/*
 * Each call creates a new MutableLiveData<Int?> that starts at 0; the view model uses it as the
 * starting total of received items.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import androidx.lifecycle.MutableLiveData

object PageIndexLiveDataFactory : () -> MutableLiveData<Int?> {
    override fun invoke(): MutableLiveData<Int?> {
        return MutableLiveData(0)
    }
}
