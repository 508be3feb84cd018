/*
 * Returns itself as the provider that BaseAppWidgetProvider works with, and adds no behavior of
 * its own.
 */
package com.tallatia.editorial.widget.large

import android.appwidget.AppWidgetProvider

import unnamed.BaseAppWidgetProvider

/**
 * Implementation of App Widget functionality.
 */
class LargeNewsFeedWidgetProvider : BaseAppWidgetProvider() {

    override fun getWidgetProvider(): AppWidgetProvider {
        return this
    }
}
