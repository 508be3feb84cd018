package unnamed

/**
 * Helpers for building preference keys.
 */
object PrefUtils {
    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String = first + second + third
}
