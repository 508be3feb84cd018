/*
 * Holds a latitude and longitude read through Gson's lat and lng keys. The setters are private, so
 * code outside the class can read the values but not change them. Equality, hashing and printing
 * all use both values.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class Coordinates {
    @SerializedName("lat")
    var lat: Float? = null
        private set

    @SerializedName("lng")
    var lng: Float? = null
        private set

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }

            other !is Coordinates -> {
                false
            }

            lat != other.lat -> {
                false
            }

            lng != other.lng -> {
                false
            }

            else -> {
                true
            }
        }
    }

    override fun hashCode(): Int {
        // A null coordinate hashes as 0, so an instance with both values null hashes to 0.
        return (lat.hashCode() * 31) + lng.hashCode()
    }

    override fun toString(): String {
        return "Coordinates(lat=$lat, long=$lng)"
    }
}
