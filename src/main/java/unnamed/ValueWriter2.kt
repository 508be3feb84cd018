package unnamed

/**
 * Interface for writing values.
 */
interface ValueWriter2 {
    /**
     * Writes the specified long value.
     */
    fun writeLong(value: Long)

    /**
     * Writes the specified character.
     */
    fun writeChar(value: Char)

    /**
     * Writes the specified String value.
     */
    fun writeString(value: String)

    /**
     * Writes the specified name.
     */
    fun writeName(value: String)
}
