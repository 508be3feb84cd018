package unnamed

/**
 * Lets a function-typed callback push each event into the owner's subject.
 */
class EventForwarder(private val owner: EventRelay) : (Pair2) -> Unit {
    override fun invoke(event: Pair2) {
        owner.subject.onNext(event)
    }
}
