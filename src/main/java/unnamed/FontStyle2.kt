/*
 * Wraps an integer style code with value equality and a readable name. Code 0 prints as "Normal",
 * 1 as "Italic", and any other code as "Invalid".
 */
package unnamed

class FontStyle2(@kotlin.jvm.JvmField val value: Int) {
    override fun equals(other: Any?): Boolean {
        return other is FontStyle2 && value == other.value
    }

    override fun toString(): String {
        return describe(value)
    }

    override fun hashCode(): Int {
        // Using the raw code as the hash keeps hashing consistent with equals, which compares only
        // the code.
        return value
    }

    companion object {
        fun describe(style: Int): String {
            return when {
                isSameStyle(style, 0) -> "Normal"
                isSameStyle(style, 1) -> "Italic"
                else -> "Invalid"
            }
        }

        fun isSameStyle(first: Int, second: Int): Boolean {
            return first == second
        }
    }
}
