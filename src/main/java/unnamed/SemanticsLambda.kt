/*
 * Singleton callable passing the scope, jl4.a[1] and nw3.a_5 to gl4.c_4.a.
 */
package unnamed

object SemanticsLambda : LambdaBase(1), Function1<ml4, Unit> {
    override fun invoke(scope: ml4) {
        val state = nw3.a_5
        val kprop = jl4.a
        gl4.c_4.a(scope, kprop[1], state)
    }
}
