package com.zensatix.sdk.api.model.hypebeaststore.productColors

/**
 * The kind of a product colour option. The app names no kind; fromString gives null for any name
 * that is not one.
 */
enum class ProductColorType {
    ;

    companion object {
        @JvmStatic
        fun fromString(name: String?): ProductColorType? = values().firstOrNull { it.name.equals(name, true) }
    }
}
