/*
 * Sends request.b("Content-Length") through ContentLengthLambda, then a MetricSizeLambda built
 * with the given metric name.
 */
package unnamed

class RequestSizeLambda(private val request: HttpRequest) : LambdaBase(1), Function1<String, Any?> {

    override fun invoke(metric: String): Any? = TextBoundaryUtils.N(request.b("Content-Length"))
            .b(ContentLengthLambda)
            .d(MetricSizeLambda(metric))

}
