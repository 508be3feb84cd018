/*
 * Acts as an OkHttp Authenticator: when a response asks for re-authentication, it trades a refresh
 * token that has not yet expired for a new access token and retries the request with a Bearer
 * header. The first thread to flip refreshInProgress performs the refresh while the shared
 * ConditionVariable is closed. Other threads block on that ConditionVariable for up to 20 seconds,
 * then retry with the provider's token if refreshAllowed was set true. The three flags live in the
 * companion, so every instance shares them. Returning null tells OkHttp to stop retrying and hand
 * back the original response.
 */
package unnamed

import android.os.ConditionVariable
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Call

class RefreshTokenInterceptor(
    val tokenProvider: TokenProvider,
    val authCallback: AuthResultHandler,
    val onLoggedOut: () -> Unit,
    val onRequest: ((Response) -> Unit)?,
) : Authenticator {
    interface TokenProvider {
        /**
         * Any request whose URL contains this string counts as the refresh call itself and never
         * starts another refresh.
         */
        val refreshTokenUrl: String
        val token: String?
        val refreshToken: String?
        val refreshTokenExpiration: String?
        fun callRefreshToken(refreshToken: String): Call<HbxAuthenticationResponse>
    }

    abstract class AuthResultHandler {
        /**
         * Copies the three token fields into AuthenticationHelper, or nulls all three when
         * response is null, then passes the same response to onTokensUpdated.
         */
        fun handleResponse(response: HbxAuthenticationResponse?) {
            if (response != null) {
                AuthenticationHelper.token = response.token
                AuthenticationHelper.refreshToken = response.refreshToken
                AuthenticationHelper.refreshTokenExpiration = response.refreshTokenExpiration
            } else {
                AuthenticationHelper.token = null
                AuthenticationHelper.refreshToken = null
                AuthenticationHelper.refreshTokenExpiration = null
            }
            onTokensUpdated(response)
        }

        abstract fun onTokensUpdated(response: HbxAuthenticationResponse?)
    }

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        onRequest?.invoke(response)
        val request = response.request
        val isRequestingOAuthToken = request.url.toString().contains(tokenProvider.refreshTokenUrl)

        // Requests without a refresh token, and the refresh request itself, fall through to the
        // logout path at the end.
        if (!isRequestingOAuthToken && tokenProvider.refreshToken != null) {
            val expiration = tokenProvider.refreshTokenExpiration
            // The refresh token is only used while its expiration date lies in the future
            val isRefreshTokenValid = if (expiration != null) {
                try {
                    // A string that does not match this pattern throws ParseException and counts
                    // as expired. A parsed time is read in the default time zone and must be later
                    // than now.
                    val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(expiration)
                    date != null && date.after(Date())
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }

            if (isRefreshTokenValid) {
                tokenProvider.token

                // compareAndSet lets only one thread start a refresh while the flag is true. The
                // others skip to the wait below.
                if (refreshInProgress.compareAndSet(false, true)) {
                    // -----------------------------------------------
                    // RUN TOKEN REFRESH if it hasn't been already run
                    // -----------------------------------------------

                    // Waiting requests must not reuse the token until the refresh has succeeded
                    refreshAllowed.set(false)
                    // Block subsequent requests till it's finished
                    refreshLock.close()

                    synchronized(this@RefreshTokenInterceptor) {
                        // The token is read again inside the lock, because the provider may have
                        // dropped it since the check above.
                        val refreshToken = tokenProvider.refreshToken
                        if (refreshToken == null) {
                            refreshAllowed.set(false)
                            refreshInProgress.set(false)
                            refreshLock.open()
                            authCallback.handleResponse(null)
                            onLoggedOut()
                            return null
                        }

                        val refreshResponse = try {
                            // execute() runs the refresh call synchronously on the current OkHttp
                            // thread.
                            tokenProvider.callRefreshToken(refreshToken).execute()
                        } catch (e: Exception) {
                            // Release waiting requests and allow a later refresh attempt
                            refreshInProgress.set(false)
                            refreshLock.open()
                            throw e
                        }

                        // Only an HTTP 200 with a body counts as success. For example, a 401 from
                        // the refresh endpoint leads to the logout branch.
                        val body = if (refreshResponse.code() == 200) refreshResponse.body() else null

                        if (body != null) {
                            HbxAuthenticationHelper.applyAuthenticationResponse(
                                body,
                                authCallback,
                                tokenProvider
                            )

                            // The token is read back after the response has been applied, so the
                            // retried request carries the refreshed token.
                            val newToken = tokenProvider.token
                            // refreshAllowed is set before refreshInProgress is cleared and the
                            // lock is opened, so waiters that wake already see success.
                            refreshAllowed.set(true)
                            refreshInProgress.set(false)
                            val newRequest =
                                request.newBuilder().header("Authorization", "Bearer $newToken").build()

                            // ------------------
                            // PROCEED WITH REQUEST
                            // ------------------
                            return newRequest
                                .also { refreshLock.open() }
                        } else {
                            // A refused refresh clears the stored tokens, and waiters wake to find
                            // refreshAllowed false, so they give up too.
                            refreshAllowed.set(false)
                            refreshInProgress.set(false)
                            refreshLock.open()
                            authCallback.handleResponse(null)
                            onLoggedOut()
                            return null
                        }
                    }
                }

                // ---------------------------------
                // TOKEN REFRESH HAS ALREADY RUN (Or is running)
                // ---------------------------------

                // Wait until it's done and then continue
                if (refreshLock.block(20000L)) {
                    val noOngoingRefresh = refreshAllowed.get()
                    tokenProvider.token
                    val newToken = tokenProvider.token

                    // Waiters retry only when the refresh left a non-empty token and marked
                    // success. A block that times out after 20000 ms returns false and skips this.
                    if (newToken != null && !newToken.isEmpty() && refreshAllowed.get()) {
                        val newRequest =
                            request.newBuilder().header("Authorization", "Bearer $newToken")
                        return newRequest.build()
                    }
                }

                // This is reached after a timeout or a failed refresh.
                return null
            }
        }

        // ---------------------------------
        // REFRESHING IS NOT POSSIBLE, logout
        // ---------------------------------
        if (!refreshInProgress.get()) {
            // If no refresh is running, the lock is closed and reuse is disallowed. A later
            // request that reaches the wait then blocks until a refresh opens the lock or 20
            // seconds pass.
            refreshAllowed.set(false)
            refreshLock.close()
        }
        onLoggedOut()
        return null
    }

    companion object {
        /**
         * Starts closed. Every exit from a refresh, whether it succeeds, fails or throws, opens
         * it.
         */
        val refreshLock: ConditionVariable = ConditionVariable(false)
        /**
         * True only while one thread is performing a refresh.
         */
        val refreshInProgress: AtomicBoolean = AtomicBoolean(false)
        /**
         * Tells waiting threads whether the last refresh produced a token they may reuse.
         */
        val refreshAllowed: AtomicBoolean = AtomicBoolean(true)
    }
}
