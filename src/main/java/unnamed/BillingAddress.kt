/*
 * Holds a billing address as nine nullable strings, each empty by default, that Gson maps by the
 * JSON names on the fields and Android can pass between components as a Parcelable. A Parcel
 * carries values by position, not by name, so writeToParcel and createFromParcel must keep the
 * same field order. Equality and hashing cover all nine fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class BillingAddress(
    @field:SerializedName(
        "firstName"
    ) private var firstName: String? = "",

    @field:SerializedName(
        "lastName"
    ) private var lastName: String? = "",

    @field:SerializedName(
        "country"
    ) private var country: String? = "",

    @field:SerializedName(
        "province"
    ) private var province: String? = "",

    @field:SerializedName(
        "city"
    ) private var city: String? = "",

    @field:SerializedName(
        "postcode"
    ) private var postcode: String? = "",

    @field:SerializedName(
        "street"
    ) private var street: String? = "",

    @field:SerializedName(
        "phoneNumber"
    ) private var phoneNumber: String? = "",

    @field:SerializedName(
        "email"
    ) private var email: String? = ""
) : Parcelable {

    /**
     * Writes the fields in declaration order. Any added, removed or reordered field must change
     * createFromParcel in the same way, or values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(firstName)
            writeString(lastName)
            writeString(country)
            writeString(province)
            writeString(city)
            writeString(postcode)
            writeString(street)
            writeString(phoneNumber)
            writeString(email)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it. It rebuilds an address by reading
     * nine strings in the order writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<BillingAddress> {
        override fun createFromParcel(parcel: Parcel): BillingAddress {
            return BillingAddress(
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                country = parcel.readString(),
                province = parcel.readString(),
                city = parcel.readString(),
                postcode = parcel.readString(),
                street = parcel.readString(),
                phoneNumber = parcel.readString(),
                email = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BillingAddress?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns false at the first field that differs. Any other type falls back to identity
     * equality from Any.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is BillingAddress -> when {
            firstName != other.firstName -> false

            lastName != other.lastName -> false

            country != other.country -> false

            province != other.province -> false

            city != other.city -> false

            postcode != other.postcode -> false

            street != other.street -> false

            phoneNumber != other.phoneNumber -> false

            email != other.email -> false

            else -> true
        }

        else -> super.equals(other)
    }

    /**
     * Folds the fields into a base-31 polynomial, counting null as 0, so an address whose fields
     * are all null hashes to 0.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (firstName?.hashCode()?:0) + (lastName?.hashCode() ?: 0)) + (country?.hashCode()
            ?: 0)) + (province?.hashCode() ?: 0)) + (city?.hashCode() ?: 0)) + (postcode?.hashCode()
            ?: 0)) + (street?.hashCode() ?: 0)) + (phoneNumber?.hashCode() ?: 0)) + (email?.hashCode()
            ?: 0)

    /**
     * Labels country as countryShortCode and postcode as postalCode, so logged names differ from
     * the JSON keys.
     */
    override fun toString(): String =
        "BillingAddress(firstName=$firstName, lastName=$lastName, countryShortCode=$country, "+
                "province=$province, city=$city, postalCode=$postcode, street=$street, "+
                "phoneNumber=$phoneNumber, email=${email})"
}
