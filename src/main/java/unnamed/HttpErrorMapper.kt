/*
 * Pairs a RequestError with the HTTP status code of the held exception; the cast throws if it is
 * not an HttpException.
 */
package unnamed

import com.welredor.android.common.model.RequestError
import retrofit2.HttpException

class HttpErrorMapper(private val exception: Throwable) : (RequestError) -> ApiError {
  override fun invoke(error: RequestError) =
    ApiError((exception as HttpException).code(), error)
}
