/*
 * Each call creates a new MutableLiveData<Int?> that starts at 0.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import androidx.lifecycle.MutableLiveData

object ItemCountLiveDataFactory : () -> MutableLiveData<Int?> {
    override fun invoke(): MutableLiveData<Int?> {
        return MutableLiveData(0)
    }
}
