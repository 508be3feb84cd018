package unnamed

// Carries no state, so any two instances compare equal.
class TrackedEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TrackedEvent) {
            return false
        }
        // Reached only for another TrackedEvent; with no fields there is nothing further to
        // compare.
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String = "KlaviyoEvent(eventType=null, properties=null)"
}
