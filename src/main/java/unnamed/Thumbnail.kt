/*
 * Serializable holder for thumbnail data that Gson fills by JSON key: several size-named image
 * strings, a description, a caption and an untyped image caption. equals and hashCode both use all
 * eight fields in the same order, so instances that compare equal always share a hash.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Thumbnail : Serializable {
    @SerializedName("small")
    private var small: String = ""


    @SerializedName("large")
    private var large: String = ""


    /**
     * This is the only untyped and nullable field, so Gson may store any JSON shape here.
     */
    @SerializedName("image_caption")
    private var imageCaption: Any? = null


    @SerializedName("xlarge")
    private var xlarge: String = ""

    @SerializedName("description")
    private var description: String = ""

    @SerializedName("caption")
    private var caption: String = ""

    @SerializedName("medium")
    private var medium: String = ""

    @SerializedName("full")
    private var full: String = ""


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Thumbnail) {
            return false
        }
        if (small != other.small) {
            return false
        }
        if (large != other.large) {
            return false
        }
        // Uses the runtime type's equals, so the result depends on what object Gson produced.
        if (imageCaption != other.imageCaption) {
            return false
        }
        if (xlarge != other.xlarge) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (caption != other.caption) {
            return false
        }
        if (medium != other.medium) {
            return false
        }
        if (full != other.full) {
            return false
        }
        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash. Starting from
     * 0, after small the result is small.hashCode(), and after large it is 31 * that +
     * large.hashCode().
     */
    override fun hashCode(): Int {

        var result = 0

        result = 31 * result + small.hashCode()

        result = (31 * result + large.hashCode())

        // A null image caption adds 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (imageCaption?.hashCode() ?: 0)
        result = 31 * result + xlarge.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + caption.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + full.hashCode()
        return result
    }

    override fun toString(): String {
        return "Thumbnail(small=$small, large=$large, imageCaption=$imageCaption, xlarge=$xlarge, description=$description, caption=$caption, medium=$medium, full=$full)"
    }


}
