/*
 * Computes a fixed set of Long key values once, when the object is first accessed. Each integer
 * code is passed to IntOffsetUtils.key, and the result is stored in a property whose name carries
 * the same integer. The values are read-only. Supporting another key means adding one more
 * property with its code.
 */
package unnamed

object KeyCodeConstants {
    val keyCode29: Long = IntOffsetUtils.key(29)

    val keyCode31: Long = IntOffsetUtils.key(31)

    val keyCode36: Long = IntOffsetUtils.key(36)

    val keyCode50: Long = IntOffsetUtils.key(50)

    val keyCode53: Long = IntOffsetUtils.key(53)

    val keyCode52: Long = IntOffsetUtils.key(52)

    val keyCode54: Long = IntOffsetUtils.key(54)

    val keyCode73: Long = IntOffsetUtils.key(73)

    val keyCode21: Long = IntOffsetUtils.key(21)

    val keyCode22: Long = IntOffsetUtils.key(22)

    val keyCode19: Long = IntOffsetUtils.key(19)

    val keyCode20: Long = IntOffsetUtils.key(20)

    val keyCode92: Long = IntOffsetUtils.key(92)

    val keyCode93: Long = IntOffsetUtils.key(93)

    val keyCode122: Long = IntOffsetUtils.key(122)

    val keyCode123: Long = IntOffsetUtils.key(123)

    val keyCode124: Long = IntOffsetUtils.key(124)

    val keyCode66: Long = IntOffsetUtils.key(66)

    val keyCode67: Long = IntOffsetUtils.key(67)

    val keyCode112: Long = IntOffsetUtils.key(112)

    val keyCode279: Long = IntOffsetUtils.key(279)

    val keyCode277: Long = IntOffsetUtils.key(277)

    val keyCode278: Long = IntOffsetUtils.key(278)

    val keyCode61: Long = IntOffsetUtils.key(61)
}
