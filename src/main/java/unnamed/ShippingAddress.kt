/*
 * An address record whose JSON keys are set by Gson SerializedName; countryShortCode maps to
 * "countryCode" and postalCode maps to "postcode". It travels between Android components as a
 * Parcelable. writeToParcel and createFromParcel are tied together by position: fifteen strings in
 * constructor order, then one int. Any added, removed or reordered field must change both in the
 * same way.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShippingAddress(
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("countryCode") var countryShortCode: String? = null,
    @SerializedName("province") var province: String? = null,
    @SerializedName("provinceCode") var provinceCode: String? = null,
    @SerializedName("provinceName") var provinceName: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("postcode") var postalCode: String? = null,
    @SerializedName("street") var street: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("company") var company: String? = null,
    @SerializedName("identificationNumber") var identificationNumber: String? = null,
    @SerializedName("identificationName") var identificationName: String? = null,
    @SerializedName("serviceAddressType") var serviceAddressType: String? = null,
    @SerializedName("serviceAddressId") var serviceAddressId: Int? = null
) : Parcelable {

    /**
     * Fields are written in the constructor's parameter order because createFromParcel reads them
     * back positionally into that constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(countryShortCode)
        parcel.writeString(province)
        parcel.writeString(provinceCode)
        parcel.writeString(provinceName)
        parcel.writeString(city)
        parcel.writeString(postalCode)
        parcel.writeString(street)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(company)
        parcel.writeString(identificationNumber)
        parcel.writeString(identificationName)
        parcel.writeString(serviceAddressType)
        // A missing id is written as 0
        parcel.writeInt(serviceAddressId ?: 0)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * unparcel the type.
     */
    companion object CREATOR : Parcelable.Creator<ShippingAddress> {
        override fun createFromParcel(parcel: Parcel): ShippingAddress {
            // The final readInt never yields null, so after a round trip serviceAddressId is 0
            // wherever it was null before.
            return ShippingAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * The platform calls this to build typed arrays; each slot stays null until it is filled.
         */
        override fun newArray(size: Int): Array<ShippingAddress?> {
            return arrayOfNulls(size)
        }
    }
}
