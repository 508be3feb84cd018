/*
 * Record holding a link and an optional title passed from JS.
 */
package expo.modules.hbgallery.core.models

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class SharedOptions : Record {

    @Field
    val link: String = "";

    @Field
    var title: String? = null
}
