/*
 * Exposes the adTargetingListObject property of a given GeneralArticleListFragment as a bound,
 * mutable Kotlin property reference, so callers can read and write it through get and set. The
 * fragment passed in becomes the receiver, and each access casts it back to
 * GeneralArticleListFragment.
 */
package com.tallatia.editorial.pages.catelog

import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class AdTargetingListObjectProperty(fragment: GeneralArticleListFragment) : MutablePropertyReference0(fragment) {

    override val name: String
        get() = "adTargetingListObject"

    override fun get(): Any? = ((receiver) as GeneralArticleListFragment).adTargetingListObject

    override fun getSignature(): String {
        // JVM getter signature reported for this reference; it names the fragment's getter and its
        // AdTargetingListObject return type.
        return "getAdTargetingListObject()Lcom/zensatix/sdk/api/model/hbeditorial/AdTargetingListObject;"
    }

    override fun getOwner(): KDeclarationContainer {
        return GeneralArticleListFragment::class
    }

    /**
     * Any value that is not an AdTargetingListObject throws ClassCastException.
     */
    override fun set(value: Any?) {
        ((receiver) as GeneralArticleListFragment).adTargetingListObject = value as AdTargetingListObject
    }
}
