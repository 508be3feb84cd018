package unnamed

/**
 * The signed-in user's tokens, shared by every API client: the access token sent as "Bearer", and
 * the refresh token with its expiry ("yyyy-MM-dd'T'HH:mm:ss") that RefreshTokenInterceptor uses.
 */
object AuthenticationHelper {
    @JvmStatic
    @Volatile
    var token: String? = null

    @JvmStatic
    @Volatile
    var refreshToken: String? = null

    @JvmStatic
    @Volatile
    var refreshTokenExpiration: String? = null
}

/**
 * The access token the header interceptor sends.
 */
val authToken: String?
    get() = AuthenticationHelper.token
