/*
 * Pairs each platform constant with a lowercase name that getNameString returns.
 */
package unnamed

enum class DevicePlatform(private val nameString: String) {

    ANDROID("android"),
    ANDROID_TV("androidtv"),
    FIRE_TV("firetv"),
    FIRE("fire"),
    UNKNOWN("unknown");

    fun getNameString(): String = nameString
}
