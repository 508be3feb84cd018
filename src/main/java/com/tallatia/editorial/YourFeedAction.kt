package com.tallatia.editorial

/**
 * Shared state of "your feed": whether the signed-in account changed since its pages were built.
 */
class YourFeedAction {

    var accountChanged = false

    companion object {
        @JvmStatic
        var yourFeedActionInstance: YourFeedAction? = null

        // Creates the shared instance on the first call and returns that same instance afterwards.
        @JvmStatic
        fun getInstance(): YourFeedAction {
            if (yourFeedActionInstance == null) {
                yourFeedActionInstance = YourFeedAction()
            }
            return yourFeedActionInstance as YourFeedAction
        }
    }
}
