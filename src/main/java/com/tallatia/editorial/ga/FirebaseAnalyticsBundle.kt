package com.tallatia.editorial.ga

/**
 * A singleton class holding firebase analytics meta data
 */
object FirebaseAnalyticsBundle {
    var source1 = ""

    var source2 = ""

    var source3 = ""

    fun reset() {
        // Puts all three sources back to the empty values they start with.
        source1 = ""
        source2 = ""
        source3 = ""
    }
}
