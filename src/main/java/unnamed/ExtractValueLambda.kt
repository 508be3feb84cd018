/*
 * A stateless function object that maps a value holder to the result of its value() call.
 */
package unnamed

object ExtractValueLambda : Function1<ValueHolder5, Any?> {
    override fun invoke(protoValue: ValueHolder5): Any? = protoValue.value()
}
