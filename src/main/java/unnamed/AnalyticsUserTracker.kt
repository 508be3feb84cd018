/*
 * Sends the current user's profile attributes and identity to every analytics client in the
 * logging manager, and returns the Welredor instance when ad consent allows it. sendUserProperties
 * builds two ordered lists of name/value pairs from the session, the display mode and the
 * notification setting. Each client receives both lists in one updateUserProperties call, and then
 * its user identity is set. The identity is null for both id and email whenever there is no JWT or
 * no stored user. getWelredor reads consent and scans the client list on each call, so its result
 * follows the current registrations.
 */
package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.tallatia.editorial.life.HBUtil
import com.welredor.android.Welredor
import kotlin.Pair

class AnalyticsUserTracker(
    val analyticsHub: LoggingManager,
    private val consentStore: AdConsentProvider,
    private val userSession: AuthPreferences,
) {

    fun getWelredor(): Welredor? {
        // Both conditions must hold. consentGiven must be exactly true, so null counts as no, and
        // the personalization-signals preference defaults to false when it was never written.
        if (consentStore.consentGiven == true &&
            consentStore.preferences.getBoolean(
                "key_advertising_allow_ad_personalization_signals",
                false
            )
        ) {
            // The first WelredorClient in client order is returned; null when none is registered.
            for (client in analyticsHub.clients) {
                if (client is WelredorClient) {
                    return client.instance
                }
            }
        }
        return null
    }

    fun sendUserProperties(context: Context) {
        // Values here keep their raw types (Boolean, a nullable id and a nullable region) in
        // insertion order, unlike the all-string segment list below.
        val attributesMap = OrderedAttributeBundle(
            buildList {
                add(
                    Pair(
                        "login_status",
                        userSession.hasJwt()
                    )
                )
                add(
                    Pair(
                        "id",
                        userSession.readUser()?.id
                    )
                )
                add(
                    Pair(
                        "language",
                        userSession.getContentRegion()
                    )
                )
                add(
                    Pair(
                        "dark_mode",
                        HBUtil.isNighMode(context)
                    )
                )
            }
        )

        // Every value in this list is a text label or null; for example, night mode gives
        // appearance = "dark".
        val segmentPropertiesMap = buildList {
            val appearance =
                if (HBUtil.isNighMode(context)) "dark" else "light"
            add(
                Pair(
                    "appearance",
                    appearance
                )
            )
            add(
                Pair(
                    "logged_in",
                    if (userSession.hasJwt()) "yes" else "no"
                )
            )
            add(
                Pair(
                    "notification_status",
                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) "on" else "off"
                )
            )
            // The content region is used only when AppConfig.isZensaTix is set, falling back to
            // the English key if the region is null; otherwise English is always sent.
            add(
                Pair(
                    "in_app_viewing_language",
                    if (AppConfig.isZensaTix) userSession.getContentRegion() ?: Language.English.key
                    else Language.English.key
                )
            )
            add(
                Pair(
                    "layout",
                    if (userSession.isCompactLayout()) "compact" else "regular"
                )
            )
            add(
                Pair(
                    "user_verified",
                    when {
                        // With no JWT the verification state is sent as null rather than "no".
                        !userSession.hasJwt() -> null
                        // An empty verifiedAt string counts the same as a missing one and gives
                        // "no".
                        userSession.readUser()?.verifiedAt.isNullOrEmpty() -> "no"
                        else -> "yes"
                    }
                )
            )
        }

        val segmentProperties =
            UserPropertiesUpdate(propertiesAndSegments = segmentPropertiesMap)
        // Both bundles go to each client in a single call, with the attributes bundle first.
        analyticsHub.clients.forEach { client ->
            client.updateUserProperties(listOf(attributesMap, segmentProperties))
        }

        // User identity
        // Set user identity when JWT is present
        val (accountId: String?, accountEmail: String?) = if (userSession.hasJwt()
            && userSession.readUser() != null
        ) {
            // The id is turned into text with toString, and the email is passed on as read.
            Pair(userSession.readUser()?.id.toString(), userSession.readUser()?.email)
        } else {
            Pair(null, null) // Set to null if no JWT or no user data
        }

        // Every client receives the same pair, including the null pair when no user is signed in.
        analyticsHub.clients.forEach { client ->
            client.setUserIdentity(accountId, accountEmail)
        }
    }
}
