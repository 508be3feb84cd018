/*
 * Record mapping an image entry from JS: uri plus optional caption, credit and request headers.
 */
package expo.modules.hbgallery.core.models

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ImageSource : Record {

    @Field
    val uri: String = ""

    @Field
    var caption: String? = null

    @Field
    var credit: String? = null

    @Field
    var headers: Map<String, String>? = null
}
