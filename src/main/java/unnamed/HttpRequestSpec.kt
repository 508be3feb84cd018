package unnamed

import java.net.MalformedURLException
import java.net.URL

/**
 * Http request spec.
 */
interface HttpRequestSpec {
  /**
   * Timeout.
   */
  val timeoutSeconds: Int?

  /**
   * Url of request.
   */
  @get:Throws(MalformedURLException::class)
  val url: URL

  /**
   * Request headers.
   */
  val headers: Map<String, String>

  /**
   * Request query parameters.
   */
  val queryParameters: Map<String, String>

  /**
   * Http method.
   */
  val method: String

  /**
   * Http body.
   */
  val body: String

  /**
   * Content type.
   */
  val contentType: String

  /**
   * Request url path.
   */
  val path: String

  /**
   * Type of api call.
   */
  val type: String
}
