package unnamed

// Both properties are always null, so every instance equals every other one.
class WelredorEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and any other type are unequal.
        if (other !is WelredorEvent) return false
        return true
    }

    override fun hashCode(): Int = 0

    /**
     * The text is fixed and reads no fields.
     */
    override fun toString(): String = "WelredorEvent(name=null, eventProperties=null)"
}
