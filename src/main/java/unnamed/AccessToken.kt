/*
 * Holds an access token string with its application id as a serializable value. Equality and
 * hashing use both fields, and Java serialization writes a private proxy object that rebuilds the
 * token through the constructor on read.
 */
package unnamed

import java.io.ObjectStreamException
import java.io.Serializable

class AccessToken(token: String?, applicationId: String) : Serializable {
    val accessTokenString: String?
    val applicationId: String

    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any {
        // Writing the proxy means reading goes back through the constructor, so the init block's
        // token check also applies to deserialized tokens.
        return SerializedToken(accessTokenString, applicationId)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AccessToken) {
            return false
        }
        return Utility.areObjectsEqual(
            other.accessTokenString, accessTokenString) && Utility.areObjectsEqual(other.applicationId, applicationId)
    }

    override fun hashCode(): Int {
        // A null token contributes 0, leaving just the application id's hash.
        val result = if (accessTokenString == null) 0 else accessTokenString.hashCode()
        return result xor applicationId.hashCode()
    }

    private class SerializedToken(private val accessTokenString: String?, private val appId: String) : Serializable {
        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            return AccessToken(accessTokenString, appId)
        }

        companion object {
            private const val serialVersionUID = -2488473066578201069L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }

    init {
        accessTokenString = if (Utility.isNullOrEmpty(token)) null else token
        this.applicationId = applicationId
    }
}
