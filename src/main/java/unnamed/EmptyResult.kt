package unnamed

/**
 * A singleton whose only behaviour is that its string form is kotlin.Unit.
 */
object EmptyResult {
    override fun toString(): String {
        return "kotlin.Unit"
    }
}
