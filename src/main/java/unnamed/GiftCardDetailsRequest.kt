/*
 * A Gson-serializable request holding an email and a gift card number, with value equality and
 * hashing over both fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GiftCardDetailsRequest: Serializable {
    @SerializedName("email")
    private var email: String = ""

    @SerializedName("number")
    private var number: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GiftCardDetailsRequest) {
            return false
        }
        // Both fields are non-null Strings, so these comparisons need no null handling.
        if (email != other.email) {
            return false
        }
        if (number != other.number) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is number.hashCode() + 31 * email.hashCode(). Objects that are equal share both
        // fields, so they always hash alike.
        val result = email.hashCode() * 31
        return number.hashCode() + result
    }

    override fun toString(): String = "GiftCardDetailsRequest(email=$email, number=$number)"
}
