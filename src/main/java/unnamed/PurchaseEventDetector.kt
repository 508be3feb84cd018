/*
 * Reports whether purchase event detection is on. It is true only when sb1.h of sb1.a() and
 * ct5.B() are both false and d54.a_5.a(sb1.a()) returned non-null, a result cached in d54.a after
 * its first run. Any throwable goes to lf0.a and yields false, as does lf0.b flagging either
 * class.
 */
package unnamed

object PurchaseEventDetector {
    @JvmField
    val PURCHASE_EVENTS: Set<String> = wc2.k0(arrayOf("fb_mobile_purchase", "StartTrial", "Subscribe"))

    @JvmStatic
    fun isEnabled(): Boolean {
        // When lf0.b reports this class, no other check runs.
        if (lf0.b(PurchaseEventDetector::class.java)) {
            return false
        }

        try {
            var enabled = false
            if (!sb1.h(sb1.a()) && !ct5.B()) {
                var available: Boolean
                if (!lf0.b(d54::class.java)) {
                    try {
                        // The lookup result is cached after the first call.
                        if (d54.a == null) {
                            d54.a = d54.a_5.a(sb1.a()) != null
                        }
                        available = d54.a ?: false
                    } catch (e: Throwable) {
                        lf0.a(e, d54::class.java)
                        available = false
                    }
                } else {
                    available = false
                }
                if (available) {
                    enabled = true
                }
            }
            return enabled
        } catch (e: Throwable) {
            lf0.a(e, PurchaseEventDetector::class.java)
            return false
        }
    }
}
