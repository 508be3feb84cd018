package unnamed

class Base64Alphabets {

    companion object {
        @JvmField
        val ALPHABET: ByteArray = Utf8Bytes.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes()

        init {
            // The URL-safe alphabet is encoded but not kept.
            Utf8Bytes.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
        }
    }
}
