package com.tallatia.editorial.pages.tradingPost.viewmodel

import unnamed.Consumer2
import unnamed.FunctionAdapter

/**
 * Wraps a lambda as a Consumer2. Two wrappers around the same function compare equal and share its
 * hash code.
 */
class FunctionObserver<T> internal constructor(private val function: (T?) -> Unit) : Consumer2<T>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    /**
     * The non-null T is passed to a function that also accepts null.
     */
    override fun accept(t: T) {
        return function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Consumer2<*> && other is FunctionAdapter &&
                function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
