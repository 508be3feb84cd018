/*
 * Share destinations whose toString yields the lowercase app name.
 */
package unnamed

enum class ShareTarget(private val targetApp: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    override fun toString(): String {
        return targetApp
    }
}
