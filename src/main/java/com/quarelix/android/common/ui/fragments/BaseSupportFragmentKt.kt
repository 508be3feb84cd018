/*
 * Lets callers build a Bundle inline by running the lambda on a new, empty one.
 */
package com.quarelix.android.common.ui.fragments

import android.os.Bundle

fun Bundle(function: Bundle.() -> Unit): Bundle {
    return Bundle().apply(function)
}
