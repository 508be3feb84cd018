/*
 * Link kinds that LinkHelper.getLinkTypeFromUrl assigns to a URL.
 */
package com.quarelix.android.common.articles

enum class LinkTypes {


    Article,

    Category,

    External,

    Invalid,

    Tag,

    Drop,

    BaseUrlOnly,

    Search
}
