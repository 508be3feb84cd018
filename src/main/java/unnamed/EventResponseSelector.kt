/*
 * Selector that returns the possibly null a_6 field of a GetEventResponse.
 */
package unnamed

import com.welredor.android.event.api.model.GetEventResponse

object EventResponseSelector : (GetEventResponse) -> String? {
    override fun invoke(response: GetEventResponse): String? = response.a_6
}
