/*
 * Fills two lookup tables once, when the object is first used. escapeChars is indexed by the
 * character that follows a backslash and gives the character that escape produces. charTypes gives
 * a small numeric type code for each character code.
 */
package unnamed

object JsonEscapeTables {
    // Character that each escape letter after a backslash stands for
    @JvmField
    val escapeChars = CharArray(117)

    init {
        for (i in 0..31) {
            setEscape(i, 'u')
        }
        setEscape(8, 'b')
        setEscape(9, 't')
        setEscape(10, 'n')
        setEscape(12, 'f')
        setEscape(13, 'r')
        setEscape('/'.toInt(), '/')
        setEscape('"'.toInt(), '"')
        setEscape('\\'.toInt(), '\\')
    }

    fun setEscape(i: Int, c: Char) {
        if (c != 'u') {
            // Stores the mapping indexed by the escape letter. For example, setEscape(10, 'n')
            // sets index 110 to the character with code 10. The length of 117 covers up to 't' at
            // index 116.
            escapeChars[c.toInt()] = i.toChar()
        }
    }

    // Token type of each character code
    @JvmField
    val charTypes = ByteArray(126)

    init {
        for (i in 0 until 33) {
            // Codes 0 to 32 are first set to 127, and the lines below override some of them. Codes
            // that are never set stay 0.
            charTypes[i] = 127
        }
        charTypes[9] = 3
        charTypes[10] = 3
        charTypes[13] = 3
        charTypes[32] = 3
        charTypes[44] = 4
        charTypes[58] = 5
        charTypes[123] = 6
        charTypes[125] = 7
        charTypes[91] = 8
        charTypes[93] = 9
        charTypes[34] = 1
        charTypes[92] = 2
    }
}
