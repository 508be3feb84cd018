/*
 * Holds process-wide API settings shared by every client: mutable base URLs, language, API version
 * and session, plus fixed endpoint paths and timeouts.
 */
package com.zensatix.sdk.clients

import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import okhttp3.logging.HttpLoggingInterceptor

object ZensatixApiConfig {
    var baseLoginEndpoint=  "portal"
    /**
     * Defaults of the base URLs, which ZensatixClient replaces with R.string.base_en and
     * base_login_url; a run or test may set them to the replacement server's address.
     */
    var baseEn =  "http://news-main.example:8089/"
    var baseLoginUrl =  "http://news-main.example:8089/"
    var acceptLanguageCode: String? = null
    /**
     * Computed on each read, so with baseLoginEndpoint "portal" this gives
     * login/check-portal-facebook and follows any later change to the endpoint.
     */
    val LOGIN_BY_FACEBOOK_URL: String get() = "login/check-" + baseLoginEndpoint +"-facebook"
    val LOGIN_BY_GOOGLE_URL: String get() = "login/check-" + baseLoginEndpoint +"-google"
    val LOGIN_BY_APPLE_URL: String get() =  "login/check-$baseLoginEndpoint-apple"
    const val END_POINT_URL: String = "apps/account/config/endpoints"
    const val LOGIN_USER_INFO: String = "api/v2/shop/users/me"
    const val LOGIN_BY_EMAIL_URL = "api/v2/shop/authentication-token"
    const val REGISTER_BY_EMAIL_URL = "api/v2/shop/register"
    const val REFRESH_TOKEN = "api/v1/token"
    /**
     * The header interceptor matches this path to withhold the bearer token from refresh calls.
     */
    const val REFRESH_TOKEN_V2 = "api/v2/shop/refresh-token"
    const val LANGUAGE_CODE = "en-US"
    const val ACCEPTED_CONTENT_TYPE = "application/json"
    const val TEMPLATE_FILE_HTML = "templ.fl.html"
    const val SHOULD_SET_COOKIE = false
    const val DEFAULT_TIMEOUT_SECONDS: Long = 30
    const val DEFAULT_PING_INTERVAL_SECONDS: Long = 3
    const val DEFAULT_CACHE_MIN = 5

    /**
     * Created once and shared by every client that is built; HttpLoggingInterceptor defaults to
     * level NONE, so it logs nothing until a level is set.
     */
    val loggingInterceptor: HttpLoggingInterceptor by lazy {
        HttpLoggingInterceptor()
    }

    var authenticationSession: AuthenticationSession? = null

    /**
     * Sent as the X-Api-Version header on each request.
     */
    var apiVersion: String = "2.11"
}
