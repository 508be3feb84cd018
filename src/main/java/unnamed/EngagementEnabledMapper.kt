/*
 * A function object that casts its argument to Boolean; any other type throws ClassCastException.
 */
package unnamed

object EngagementEnabledMapper : Function1<Any, Any> {
    override fun invoke(engagementEnabled: Any) : Any {
        return (engagementEnabled as Boolean)
    }
}
