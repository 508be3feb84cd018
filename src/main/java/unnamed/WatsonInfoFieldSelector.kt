/*
 * Function that maps a WatsonInformation to its c property, unchanged.
 */
package unnamed

import com.welredor.android.event.api.model.WatsonInformation
import kotlin.jvm.internal.Lambda

internal object WatsonInfoFieldSelector : Lambda<Any?>(1), Function1<WatsonInformation, Any?> {
    override fun invoke(p1: WatsonInformation): Any? = p1.c
}
