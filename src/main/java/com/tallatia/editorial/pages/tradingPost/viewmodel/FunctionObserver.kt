package com.tallatia.editorial.pages.tradingPost.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData Observer. Two wrappers around the same function compare equal and share its
 * hash code.
 */
class FunctionObserver<T> internal constructor(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The non-null T is passed to a function that also accepts null.
     */
    override fun onChanged(t: T) {
        return function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
