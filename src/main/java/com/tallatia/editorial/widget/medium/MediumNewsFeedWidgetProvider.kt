/*
 * Returns itself as the provider for BaseAppWidgetProvider, so all widget behavior comes from that
 * base class.
 */
package com.tallatia.editorial.widget.medium

import android.appwidget.AppWidgetProvider

import unnamed.BaseAppWidgetProvider

/**
 * Implementation of App Widget functionality.
 */
class MediumNewsFeedWidgetProvider : BaseAppWidgetProvider() {

    override fun getWidgetProvider(): AppWidgetProvider {
        return this
    }
}
