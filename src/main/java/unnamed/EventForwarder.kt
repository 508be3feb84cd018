/*
 * Function object that pushes each received Pair into the owner's subject through onNext.
 */
package unnamed

class EventForwarder(private val owner: EventRelay) : (Pair) -> Unit {
    override fun invoke(event: Pair) {
        owner.subject.onNext(event)
    }
}
