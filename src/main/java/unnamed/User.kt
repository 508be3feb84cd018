package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user of an old-style login or sign-up answer.
 */
class User(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("username") var username: String? = null,
    @SerializedName("email") var email: String? = null
) : Serializable
