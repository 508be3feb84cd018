package com.tallatia.editorial.ga

/**
 * Singleton class to hold value's of section like first launch, is section switched,
 * fire of section relative event.
 */
object GASingleton {

    /**
     * Every flag starts true, so each section's first check counts as both switched and first
     * launch.
     */
    var isHomePageSwitched = true
    var isHomePageFirstLaunch = true

    var isDropSectionSwitched = true
    var isDropSectionFirstLaunch = true

    var isDropSearchSectionSwitched = true
    var isDropSearchSectionFirstLaunch = true

    var isDropRefineSectionSwitched = true
    var isDropRefineSectionFirstLaunch = true

    /**
     * Stays empty until something assigns it.
     */
    var campaignData = ""

    // array declare for drop search event
    var shouldSendDropSearchQueryEvent = arrayOf(true, true)

    // array declare for drop refine event
    var shouldSendDropRefineQueryEvent = arrayOf(true, true)
}
