/*
 * Takes any Number, converts it to Int, discards it and returns Unit.
 */
package unnamed

object NoOpIntConsumer : Function1<Number, Unit> {
    override fun invoke(value: Number) = value.toInt().run {}
}
