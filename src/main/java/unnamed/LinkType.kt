package unnamed

/**
 * The kind of link that opened the app; value is its string form, in the style of LinkSource.
 */
enum class LinkType(val value: String) {
    AppLink("applink"),
    DynamicLink("dynamiclink"),
}
