/*
 * Pairs a string key with a nullable Long value; toString labels it Preference.
 */
package unnamed

data class PreferenceEntry(
    val key: String,
    val value: Long?
) {
    override fun toString(): String = "Preference(key=$key, value=$value)"
}
