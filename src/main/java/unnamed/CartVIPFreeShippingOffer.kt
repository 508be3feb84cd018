/*
 * Holds an offer's code, description and two nullable integer quotas, and compares them by value.
 * Gson fills the private fields from the JSON keys named in SerializedName. equals, hashCode and
 * toString all read the same four fields, so a new field must be added to all three to keep them
 * consistent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CartVIPFreeShippingOffer : SerializableBase2() {
  /**
   * All fields are private and start null. SerializedName names the JSON key each one maps to.
   */
  @SerializedName("code")
  private var code: String? = null
  @SerializedName("description")
  private var description: String? = null
  @SerializedName("vipFreeShippingTotalQuota")
  private var vipFreeShippingTotalQuota: Int? = null
  @SerializedName("vipFreeShippingRemainingQuota")
  private var vipFreeShippingRemainingQuota: Int? = null

  /**
   * Offers are equal only when all four fields match, and two nulls in the same field count as a
   * match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CartVIPFreeShippingOffer) return false

    if (code != other.code) return false
    if (description != other.description) return false
    if (vipFreeShippingTotalQuota != other.vipFreeShippingTotalQuota) return false
    if (vipFreeShippingRemainingQuota != other.vipFreeShippingRemainingQuota) return false

    return true
  }

  override fun hashCode(): Int {
    // A null field adds 0, so an offer with every field null hashes to 0. Each step multiplies the
    // running result by 31 before adding the next field's hash.
    var result = code?.hashCode() ?: 0
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (vipFreeShippingTotalQuota?.hashCode() ?: 0)
    result = 31 * result + (vipFreeShippingRemainingQuota?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "CartVIPFreeShippingOffer(" +
        "code=$code, " +
        "description=$description, " +
        "vipFreeShippingTotalQuota=$vipFreeShippingTotalQuota, " +
        "vipFreeShippingRemainingQuota=$vipFreeShippingRemainingQuota" +
        ")"
  }
}
