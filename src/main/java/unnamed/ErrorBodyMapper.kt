/*
 * Maps a Retrofit response to whatever TextBoundaryUtils.readErrorBody reads from its error body.
 */
package unnamed

import retrofit2.Response

object ErrorBodyMapper : (Response<*>) -> Any? {
    override fun invoke(response: Response<*>): Any? = TextBoundaryUtils.readErrorBody(response.errorBody())
}
