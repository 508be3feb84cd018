package com.quarelix.android.hbx

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.annotation.WorkerThread
import com.quarelix.android.common.ApiClient
import com.quarelix.android.common.authentication.requests.interfaces.AuthenticationApi
import com.quarelix.android.common.tls.okhttp3.TLS12SocketFactory
import com.quarelix.android.hbx.events.ProductColorTypeDeserializer
import com.quarelix.android.hbx.payment.CheckoutDetail
import com.quarelix.android.hbx.payment.OrderDetail
import com.quarelix.android.hbx.payment.PaymentRequest
import com.quarelix.android.hbx.payment.PaymentResponse
import com.quarelix.android.hbx.payment.StripeClientSecretResponse
import com.quarelix.android.hbx.products.requests.interfaces.HbxApi
import com.quarelix.android.hbx.returns.ReturnsHistoryResponse
import com.quarelix.android.hbx.sizing.MeasurementResponse
import com.quarelix.android.hbx.sizing.SizeMeasurement
import com.quarelix.android.hbx.sizing.SizeRecommendationResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zensatix.sdk.Util.CookieHanger
import com.zensatix.sdk.api.gson.GsonFactory
import com.zensatix.sdk.api.model.Alternative
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.TokenResponse
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.api.model.hypebeaststore.BrandsResponse
import com.zensatix.sdk.api.model.hypebeaststore.MobileConfigResponse
import com.zensatix.sdk.api.model.hypebeaststore.ProductList
import com.zensatix.sdk.api.model.hypebeaststore.ProductsResponse
import com.zensatix.sdk.api.model.hypebeaststore.SingleProductResponse
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.OrderEnquiryRequest
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.OrderHistoryResponse
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.OrderStatusResponse
import com.zensatix.sdk.api.model.hypebeaststore.productColors.ProductColorType
import com.zensatix.sdk.api.model.hypebeaststore.products.SortingOption
import com.zensatix.sdk.api.model.hypebeaststore.shoppingCart.AddCartItemResponse
import com.zensatix.sdk.api.model.hypebeaststore.support.SupportAvailabilityResponse
import com.zensatix.sdk.api.model.symfony.OrderItem
import com.zensatix.sdk.api.model.symfony.ShoppingCart
import com.zensatix.sdk.api.requests.common.authentication.EmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.SignUpRequest
import com.zensatix.sdk.api.requests.hbx.shoppingCart.ShoppingCartItem
import com.zensatix.sdk.api.requests.hbx.shoppingCart.ShoppingCartRequest
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Type
import java.security.KeyStore
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Handles API calls for the store backend.
 * Extends [ApiClient].
 */
class HBXApiClient : ApiClient<HBXApiClient> {


    /**
     * Indicates the type of the device, defaults to "phone"
     */
    var deviceType: String = "phone"

    /**
     * The country code tied to the HBXApiClient
     * Defaults to ""
     */
    var countryCode = ""
    /**
     * Sent as the "language" parameter on every request unless set to empty.
     */
    var languageCode = "en"

    /**
     * apiValue is the snake_case wire name for each method.
     */
    enum class PaymentMethod(val apiValue: String) {
        ApplePay("apple_pay"),
        GooglePay("google_pay"),
        SamsungPay("samsung_pay"),
        Alipay("alipay"),
        CreditCard("credit_card"),
        PayPal("paypal"),
    }

    /**
     * These camelCase names go out in the Accept-Payment-Methods header. They are a separate list
     * from PaymentMethod.apiValue.
     */
    var defaultAcceptedPaymentMethods = arrayListOf<String>(
        "googlePay",
        "stripeCreditCard",
        "paypal",
        "web",
    )

    // note: there is no locking on this, so it must be set only on the main thread,
    // and all API calls must only happen from the main thread too.
    var supportSamsungPay = false
    /**
     * Returns a fresh copy, so adding "samsungPay" never changes defaultAcceptedPaymentMethods
     * itself.
     */
    private fun acceptedPaymentMethods() : ArrayList<String> {
        val allMethods = ArrayList<String>()
        allMethods.addAll(defaultAcceptedPaymentMethods)
        if (supportSamsungPay) {
            allMethods.add("samsungPay")
        }
        return allMethods
    }

    /**
     * A LinkedHashMap keeps insertion order, which fixes the order these extra parameters appear
     * in each URL.
     */
    var queryParams : Map<String, String> = LinkedHashMap()

    private val hbxApi: HbxApi
    private val authenticationApi: AuthenticationApi

    /**
     *  authenticationSession tied to the HBXApiClient
     */
    var authenticationSession: AuthenticationSession? = null


    /**
     *  Indicates the cache lifetime of the call(s)
     */
    var cacheLifetimeInSec = 60

    /**
     *  Number of products per page of call
     *  Always defaults to 32
     */
    var productsPerPage = 32
    var oneTimeSortingOption: SortingOption? = null

    /**
     * CookieHanger related to the HBXApiClient
     */
    val cookieClient: CookieHanger by lazy { CookieHanger.base("https://store.example/", context) }

    /**
     * Primary constructor for HBXApiClient
     * @param[appVersion] the desired appversion to use.
     * @param[baseUrl] the desired baseurl.Defaults to DEFAULT_BASE_URL if not provided.
     * @param[context] the context used by the cookie client.
     */
    constructor(appVersion: String, baseUrl: String = DEFAULT_BASE_URL, context: Context) : super(appVersion, baseUrl) {
        // Assigned before initialize() because the lazy cookieClient reads context when it is
        // first used.
        this.context = context
        initialize()
        // The service interfaces are created from the retrofit instance set up by initialize(), so
        // they must come after it.
        hbxApi = retrofit.create(HbxApi::class.java)
        authenticationApi = retrofit.create(AuthenticationApi::class.java)
    }

    companion object {
        const val DEFAULT_BASE_URL = "https://store.example/"
        const val API_VERSION = "2.9"
    }

    private val context: Context

    /**
     * Not read or written by the interceptor. Set-Cookie values go to cookieClient instead.
     */
    var cookies = arrayListOf<String>()

    /**
     * Result for appVersion "2.3.0": "ShopClientApp/2.3.0 (BRAND; MODEL)".
     */
    fun getUserAgent(): String{
        return "ShopClientApp/" + appVersion + " (" + Build.BRAND + "; " + Build.MODEL + ")"
    }

    /**
     * Cookies are disabled on OkHttp itself (NO_COOKIES), so the interceptor's Cookie header and
     * Set-Cookie parsing are the only cookie handling this client has.
     */
    override fun buildHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .protocols(mutableListOf(Protocol.HTTP_1_1, Protocol.HTTP_2))
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .cookieJar(CookieJar.NO_COOKIES)
                .addInterceptor(object : Interceptor {
                    // Runs on every request this client sends, so the query parameters, headers
                    // and session cookie below are never set per call.
                    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                        val requestBuilder = chain.request().newBuilder()
                        val urlBuilder = chain.request().url().newBuilder()
                                .addQueryParameter("version", API_VERSION)
                                .addQueryParameter("per_page", productsPerPage.toString())
                        if (!TextUtils.isEmpty(countryCode)) {
                            urlBuilder.addQueryParameter("catalog_country", countryCode)
                        }
                        if (!TextUtils.isEmpty(languageCode)) {
                            urlBuilder.addQueryParameter("language", languageCode)
                        }
                        // Entries are appended after the fixed parameters in the map's insertion
                        // order. addQueryParameter appends rather than replaces, so a key already
                        // added above is sent twice.
                        queryParams.forEach {
                                (key, value) -> urlBuilder.addQueryParameter(key, value)
                        }
                        requestBuilder.url(urlBuilder.build())

                        requestBuilder
                                .addHeader("OS-Type", "android")
                                .addHeader("X-OS-Type", "android")
                                .addHeader("Device-Type", deviceType)
                                .addHeader("User-Agent", USER_AGENT)
                                .addHeader("Accept", "application/json")
                                .addHeader("X-Api-Version", API_VERSION)
                                .addHeader("Per-Page", productsPerPage.toString())

                        var request: Request
                        // The stored session cookie wins over authenticationSession. The session's
                        // id is used only when no cookie value is stored, and with neither present
                        // no Cookie header is sent.
                        var sessionId = cookieClient.getValue("PHPSYLIUSID")
                        if (!TextUtils.isEmpty(sessionId)) {
                            requestBuilder.addHeader("Cookie", "PHPSYLIUSID=" + sessionId)
                        } else if (authenticationSession != null) {
                            sessionId = authenticationSession!!.sessionId
                            requestBuilder.addHeader("Cookie", "PHPSYLIUSID=" + sessionId)
                        }

                        // A value of 0 or below sends no Cache-Control header. With the default 60
                        // the header is "public, max-age=60".
                        if (cacheLifetimeInSec > 0) {
                            requestBuilder.addHeader("Cache-Control", "public, max-age=" + cacheLifetimeInSec)
                        }
                        if (!TextUtils.isEmpty(deviceToken)) {
                            requestBuilder.addHeader("DeviceToken", deviceToken)
                        }
                        // The list is rebuilt on every request, so a change to supportSamsungPay
                        // applies from the next call. With the defaults and Samsung Pay on it
                        // reads "googlePay,stripeCreditCard,paypal,web,samsungPay".
                        requestBuilder.addHeader("Accept-Payment-Methods", TextUtils.join(",", acceptedPaymentMethods()))

                        request = requestBuilder.build()
                        val response = chain.proceed(request!!)
                        val headers = response.headers("Set-Cookie")
                        if (headers.isNotEmpty()) {
                            val tempCookies = ArrayList<String>()
                            for (cookieRaw in headers) {
                                tempCookies.add(cookieRaw)
                                // Each Set-Cookie header is split into ";"-separated attributes,
                                // and an attribute counts only if it has an "=". The text after
                                // the first "=" is stored as the session value.
                                val properties = cookieRaw.split(";")
                                for (property in properties) {
                                    val values = property.split("=", limit = 2)
                                    if (values.size > 1) {
                                        val key = values[0]
                                        // The key is trimmed so a leading space after ";" still
                                        // matches. Every other cookie name is ignored.
                                        if (key.trim() == "PHPSYLIUSID") {
                                            cookieClient.setCookieValue("PHPSYLIUSID", values[1])
                                        }
                                    }
                                }
                            }
                        }
                        return response
                    }
                })
                .followRedirects(true)
                .followSslRedirects(true)
        builder.addInterceptor(loggingInterceptor)

        // We want to make sure that the api calls are done over TLS 1.2 for versions < LOLLIPOP
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            Log.w("HBXApiClient", "detected Android version < 5.0, init TLS 1.2 compatibility routine")
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)

            // use the system trust manager only when it is the single X509TrustManager
            val trustManagers = factory.trustManagers
            // The system trust manager is passed only when the factory yields exactly one manager
            // and it is an X509TrustManager. Otherwise the overload without a trust manager is
            // used.
            val trustManager = if (trustManagers.size == 1 && trustManagers.first() is X509TrustManager) {
                trustManagers.first() as X509TrustManager
            } else {
                null
            }

            if (trustManager is X509TrustManager) {
                Log.d("HBXApiClient", "using system trust manager")
                builder.sslSocketFactory(TLS12SocketFactory(), trustManager)
            } else {
                Log.w("HBXApiClient", "cannot retrieve trust manager, default to deprecated sslSocketFactory call")
                builder.sslSocketFactory(TLS12SocketFactory())
            }
        }

        return builder.build()
    }

    override fun applyDefaults() {
        host = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        // The user agent is built from appVersion and the device brand and model, so appVersion
        // has to be set before this runs.
        USER_AGENT = getUserAgent()
        connectTimeout = 8
        readTimeout = 8
        dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
    }

    override fun createGson() {
        // The Date adapter registered below takes precedence over setDateFormat for Date fields.
        // The pattern passed here applies only where that adapter is not used.
        gson = GsonBuilder().setDateFormat(dateFormat)
                .registerTypeAdapterFactory(GsonFactory.NullStringToEmptyAdapterFactory<Any>())
                .registerTypeAdapter(ProductColorType::class.java, ProductColorTypeDeserializer())
                .registerTypeAdapter(Date::class.java, UtcDateDeserializer())
                .create()
    }

    /**
     * Parses timestamps that carry a numeric zone offset ("Z" in the pattern). The UTC zone set in
     * init is the formatter's default zone.
     */
    private inner class UtcDateDeserializer : JsonDeserializer<Date> {

        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

        init {
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        }

        /**
         * An unparseable string is logged and yields null instead of failing the whole response. A
         * non-string JSON element is not caught here.
         */
        override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date? {
            val dateString = jsonElement.asString
            return try {
                synchronized(dateFormat) { dateFormat.parse(dateString) }
            } catch (e: ParseException) {
                Log.e("HBXApiClient", String.format("failed to parse date string: %s", dateString), e)
                null
            }

        }
    }

    fun getProductWithId(productId: Long): Call<SingleProductResponse> {
        return hbxApi.getProductWithId(productId)
    }

    fun getVersion(): String {
        return "1.35.13 (784"
    }

    /**
     * Get products based on the url provided
     * @param[url] The url to use to retrieve products with
     * @return Call<ProductsResponse>
     */
    @JvmOverloads fun getProducts(url: String, filterString: String? = null, sortingOption: SortingOption? = null, pageNum : Int = 1): Call<ProductsResponse> {
        val options = hashMapOf<String, String>()
        // The filter is sent only when it is non-null and non-empty.
        filterString?.let {
            if (!TextUtils.isEmpty(filterString)) {
                options.put("filter", filterString)
            }
        }

        // The sort parameter is sent only when paramValue is non-empty. paramKey supplies the
        // query key, so each option chooses its own parameter name.
        if (sortingOption != null && !TextUtils.isEmpty(sortingOption.paramValue)) {
            options.put(sortingOption.paramKey, sortingOption.paramValue)
        }
        // The page size is also passed here, in addition to the per_page parameter the interceptor
        // adds.
        return hbxApi.getProducts(url, options, pageNum,productsPerPage)
    }

    /**
     * Get products based on search term
     * @param[url] The api endpoint to use to retrieve products from
     * @param[searchTerm] The search term to generate results for
     * @param[filterString] The filterString used to generate result.
     * @param[sortingOption] SortingOption used to determine sorting order.
     * @param[pageNum] The page number to generate results for
     * @return Call<ProductsResponse>
     */
    fun getProductsWithSearchTerm(url: String, searchTerm: String, filterString: String?, sortingOption: SortingOption?, pageNum : Int = 1): Call<ProductsResponse> {
        // The search term is always sent as "q", even when empty. The filter and sort rules are
        // the same as in getProducts.
        var options = hashMapOf<String, String>("q" to searchTerm)
        filterString?.let {
            if (!TextUtils.isEmpty(filterString)) {
                options.put("filter", filterString)
            }
        }

        sortingOption?.let {
            if (sortingOption != null && !TextUtils.isEmpty(sortingOption.paramValue)) {
                options.put(sortingOption.paramKey, sortingOption.paramValue)
            }
        }
        return hbxApi.getProducts(url, options, pageNum,productsPerPage)
    }

    /**
     * Get Wishlist products of the authenticated user bound to the authentication session.
     * @param[pageNum] The page of results to pull from
     * @return Call<ProductList>
     * @see AuthenticationSession
     */
    fun getWishlist(pageNum: Int = 1): Call<ProductList> {
        return hbxApi.getWishlist(pageNum)
    }

    /**
     * execute() blocks the calling thread until the response arrives, so this overload must not
     * run on the main thread. Use the callback overload there.
     */
    @WorkerThread
    @Throws(IOException::class)
    fun addProductIdToWishlist(productId: Long): retrofit2.Response<ResponseBody> {
        return hbxApi.addProductToWishlist(productId).execute()
    }

    /**
     * enqueue() returns at once, and Retrofit delivers the result to the callback.
     */
    fun addProductIdToWishlist(productId: Long, callback: retrofit2.Callback<ResponseBody>) {
        hbxApi.addProductToWishlist(productId).enqueue(callback)
    }

    @WorkerThread
    @Throws(IOException::class)
    fun removeProductIdFromWishlist(productId: Long): retrofit2.Response<ResponseBody> {
        return hbxApi.removeProductToWishlist(productId).execute()
    }

    fun removeProductIdFromWishlist(productId: Long, callback: retrofit2.Callback<ResponseBody>) {
        hbxApi.removeProductToWishlist(productId).enqueue(callback)
    }

    /**
     * Get Cart of the authenticated user bound to the authentication session.
     * @return Call<ShoppingCart>
     * @see AuthenticationSession
     */
    fun getCart(): Call<ShoppingCart> {
        return hbxApi.getCart()
    }

    /**
     * Update the Cart of the authenticated user bound to the authentication session.
     * @param[cartRequest] The request the user wants to submit. Should contain all the items the cart may contain.
     * @return Call<ShoppingCart>
     * @see AuthenticationSession
     */
    fun updateCart(cartRequest: ShoppingCartRequest): Call<ShoppingCart> {
        return hbxApi.updateCart(cartRequest)
    }

    /**
     * Update the checkout detail.
     * @param[checkoutDetail] The request the user wants to submit.
     * @see AuthenticationSession
     */
    fun updateCheckoutDetail(checkoutDetail: CheckoutDetail): Call<ShoppingCart> {
        return hbxApi.updateCheckoutDetail(checkoutDetail)
    }

    /**
     * Delete Shopping Cart Item of the authenticated user bound to the authentication session.
     *
     * @return Call<ShoppingCart>
     * @see AuthenticationSession
     */
    fun removeCartItem(orderItem: OrderItem): Call<ShoppingCart> {
        return hbxApi.removeCartItem(orderItem.id);
    }

    /**
     * Add shopping cart item of the authenticated user bound to the authentication session.
     *@param[cartItem]   ShoppingCartItem to be added
     * @return Call<AddCartItemResponse>
     * @see AuthenticationSession
     */
    fun addCartItem(cartItem: ShoppingCartItem):Call<AddCartItemResponse>{
        // variant_id and quantity are sent as strings in a form-style map, not as the
        // ShoppingCartItem object.
        return hbxApi.addCartItem(hashMapOf("variant_id" to cartItem.variantId.toString(),"quantity" to cartItem.quantity.toString()))
    }

    fun getPageType(url: String): Call<Alternative> {
        return hbxApi.getPageType(url)
    }

    /**
     * Get Product with specified url
     * @param[url] The url to retrieve product with
     * @return Call<SingleProductResponse>
     */
    fun getProduct(url: String): Call<SingleProductResponse> {
        return hbxApi.getProductWithUrl(url)
    }

    /**
     * Get brands based on the url provided
     * @param[url] The url to use to retrieve brands with
     * @return Call<BrandsResponse>
     */
    fun getBrands(url: String): Call<BrandsResponse> {
        return hbxApi.getBrands(url)
    }

    fun getAsJsonElement(url: String): Call<JsonElement> {
        return this.hbxApi.getAsJsonElement(url)
    }

    fun getMobileConfig(): Call<MobileConfigResponse> {
        return hbxApi.getMobileConfig()
    }

    /**
     * Get authenticationresponse
     * @param[userCredential] UserCredential used to target the call
     * @return Call<[AuthenticationResponse]>
     * @see UserCredential
     *
     */
    @Throws(IllegalArgumentException::class)
    fun getAuthenticationResponse(userCredential:UserCredential):Call<AuthenticationResponse>{
        // Facebook and Google log in with the service path and access token. Email logs in with an
        // EmailLoginRequest. Any other AuthType throws IllegalArgumentException before a request
        // is built.
        val authType = userCredential.authType
        when(authType){
            AuthType.Facebook,AuthType.Google ->{
                return authenticationApi.loginByAuthService(authType.authServicePath, userCredential.accessToken)
            }
            AuthType.Email ->{
                val emailLoginRequest : EmailLoginRequest = userCredential.toEmailLoginRequest()
                return authenticationApi.loginByEmail(emailLoginRequest)
            }
            else ->{
                throw IllegalArgumentException("unsupported authType(${authType.name}) in userCredential")
            }
        }


    }

    /**
     * Get authenticationresponse for a signed up user.
     * @param[userCredential] UserCredential used to target the call
     * @return Call<[AuthenticationResponse]>
     * @see UserCredential
     *
     */
    @Throws(IllegalArgumentException::class)
    fun getSignUpResponse(userCredential: UserCredential): Call<AuthenticationResponse> {
        // Sign-up is accepted only for Email credentials. Other types throw before a request is
        // built.
        if (userCredential.authType != AuthType.Email) {
            throw IllegalArgumentException("sign up request must come with userCredential of Email type")
        }

        val signUpRequest: SignUpRequest = userCredential.toSignUpRequest()
        return authenticationApi.signUpByEmail(signUpRequest)
    }

    /**
     * A suspend call that returns the Response directly instead of a Call.
     */
    suspend fun getOrderStatus(publicHash: String): Response<OrderStatusResponse>{
        return hbxApi.getOrderStatus(publicHash)
    }


    /**
     * Looks up an order by enquiry details instead of a public hash.
     */
    fun getOrderStatusWithEnquiry(enquiry: OrderEnquiryRequest): Call<OrderStatusResponse>{
        return hbxApi.getOrderStatus(enquiry)
    }
    fun getOrderHistory(): Call<OrderHistoryResponse>{
        return hbxApi.getOrders()
    }
    fun getReturnHistory():Call<ReturnsHistoryResponse>{
        return hbxApi.getReturns()
    }

    /**
     * Fetches whether or not Customer Service is available
     * @return Call<[SupportAvailabilityResponse]>
     */
    fun getSupportAvailabilityStatus(): Call<SupportAvailabilityResponse> {
        return hbxApi.getSupportAvailabilityStatusWithCallback()
    }

    fun getSupportAvailabilityStatusObservable(): Observable<SupportAvailabilityResponse> {
        return hbxApi.supportAvailabilityStatusObservable
    }

    /**
     * Retrieves a [retrofit2.Converter] that converts the response body into the [ResponseType]
     * @param[type] The type of the response
     * @return Converter<ResponseBody , ResponseType>
     * @see retrofit2.Converter
     */
    fun <ResponseType> getResponseConverter(type:Class<ResponseType>):retrofit2.Converter<ResponseBody, ResponseType>{
        // No annotations are passed, so Retrofit selects the converter by type alone, here the
        // Gson setup from createGson.
        return retrofit.responseBodyConverter<ResponseType>(type, arrayOf<Annotation>())
    }

    /**
     * Retrieve the refreshed auth token of the user bound to the authentication session
     * @return Call<[TokenResponse]>
     * @see TokenResponse
     */
    fun getRefreshedAuthToken(): Call<TokenResponse> {
        return hbxApi.refreshedAuthToken
    }

    fun logout(): Observable<ResponseBody> {
        return authenticationApi.logout()
    }

    fun sendPaymentRequest(paymentUrl: String, paymentRequest: PaymentRequest): Call<PaymentResponse> {
        return hbxApi.sendPaymentRequest(paymentUrl, paymentRequest)
    }

    fun getStripeClientSecret(paymentRequest: PaymentRequest): Call<StripeClientSecretResponse> {
        return hbxApi.getStripeClientSecret(paymentRequest)
    }

    fun confirmOrder(paymentMethod: String, orderDetail: OrderDetail): Call<PaymentResponse> {
        // The order object is placed in the map unchanged beside the payment method string. The
        // map's serializer decides its wire form.
        return hbxApi.confirmOrder(hashMapOf("payment_method" to paymentMethod, "order" to orderDetail))
    }

    fun getStripeEphemeralKey(apiVersion: String): Observable<ResponseBody> {
        return hbxApi.getEphemeralKey(hashMapOf("api_version" to apiVersion))
    }

    fun getUserMeasurement(): Call<MeasurementResponse> {
        return hbxApi.userMeasurement
    }

    fun updateUserMeasurement(measurement: SizeMeasurement): Call<SizeMeasurement> {
        // The keys are the snake_case field names the API expects. outsideLeg becomes
        // "outside_leg".
        return hbxApi.updateUserMeasurement(hashMapOf(
                "chest" to measurement.chest,
                "shoulder" to measurement.shoulder,
                "waist" to measurement.waist,
                "outside_leg" to measurement.outsideLeg,
                "weight" to measurement.weight,
                "height" to measurement.height))
    }

    fun getProductSizeRecommendation(productId: Long, measurement: SizeMeasurement): Call<SizeRecommendationResponse> {
        // The same measurement keys as updateUserMeasurement, sent together with the product id.
        return hbxApi.getProductSizeRecommendation(productId, hashMapOf(
                "chest" to measurement.chest,
                "shoulder" to measurement.shoulder,
                "waist" to measurement.waist,
                "outside_leg" to measurement.outsideLeg,
                "weight" to measurement.weight,
                "height" to measurement.height
        ))
    }
}
