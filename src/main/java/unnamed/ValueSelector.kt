/*
 * Function object that returns an Event3's value field.
 */
package unnamed

object ValueSelector : (Event3) -> Any {
    override fun invoke(it: Event3): Any {
        return it.value
    }
}
