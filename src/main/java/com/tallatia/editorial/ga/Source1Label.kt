package com.tallatia.editorial.ga

/**
 * Enum class to hold value's of mentioned data.
 */
enum class Source1Label (var label: String) {
    /**
     * The label text, not the entry name, is the value kept. label is a var, so it can be changed
     * at runtime.
     */
    Notification("notification"),
    AppWidget("app_widget"),
    DeepLink("deeplink"),
    Feed("feed"),
    Post("post");
}
