/*
 * Declares the HTTP endpoints from which Retrofit builds a client for app configuration, product
 * search, address book, cart, wishlist, orders, account and payment calls. Many paths appear in
 * two or three forms: a Call for callbacks or blocking execution, a suspend function returning
 * Response for coroutines, and, in a few cases, an RxJava Single. Relative paths resolve against
 * the Retrofit base URL. Methods with a @Url parameter use the caller's URL in its place. Paths
 * that start with a slash resolve against the host root and drop any path the base URL carries.
 */
package com.quarelix.android.hbx.revamp.interface_

import androidx.annotation.Keep

import com.quarelix.android.hbx.revamp.products.ProductsResponse
import com.zensatix.sdk.api.model.Alternative
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.RefreshTokenRequest
import com.zensatix.sdk.api.model.common.authentication.TokenResponse
import com.zensatix.sdk.api.model.hypebeaststore.BrandsResponse
import com.zensatix.sdk.api.model.hypebeaststore.MobileConfigResponse
import com.zensatix.sdk.api.model.hypebeaststore.ProductList
import com.zensatix.sdk.api.model.hypebeaststore.SingleProductResponse
import com.zensatix.sdk.api.model.hypebeaststore.common.Customer
import com.zensatix.sdk.api.model.hypebeaststore.common.HbxUser
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.OrderEnquiryRequest
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.OrderStatusResponse
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.SpendingResponse
import com.zensatix.sdk.api.model.hypebeaststore.revamp.product.Product
import com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist.ShopWish
import com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist.ShopWishResponse
import com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist.ShopWishlist
import com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist.ShopWishlistResponse
import com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist.WishSharePagination
import com.zensatix.sdk.api.model.hypebeaststore.shoppingCart.AddCartItemResponse
import com.zensatix.sdk.api.model.hypebeaststore.support.SupportAvailabilityResponse
import com.zensatix.sdk.api.model.symfony.ShoppingCart
import com.zensatix.sdk.api.requests.hbx.shoppingCart.ShoppingCartRequest

import io.reactivex.Single

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import unnamed.AddressRequest
import unnamed.ResponseBody
import unnamed.CustomerUpdateRequest
import unnamed.EditWishlistRequest
import unnamed.WishlistRequest
import unnamed.JsonElement2
import unnamed.CartRequest
import unnamed.GiftCardDetailsRequest
import unnamed.AddressResponse
import unnamed.ShoppingCartItem
import unnamed.PaymentPayload
import unnamed.PaymentRequest
import unnamed.CheckoutDetail
import unnamed.ProductIds
import unnamed.CartSettingsRequest
import unnamed.ShopAddress
import unnamed.LocalizedLink

/**
 * Retrofit.create supplies the implementation. Several names are overloaded, such as addCartItem,
 * createAddress, refreshToken and getEphemeralKey, and the argument types alone decide which HTTP
 * method and path a call reaches.
 */
interface HbxNewApi {

    /**
     * A Call can be executed or enqueued once. Running it again requires clone().
     */
    @GET("apps/hbx/config")
    fun getHbxConfig2(@Query("country") country_code: String): Call<Any>

    /**
     * As a suspend Response, an HTTP error status comes back as a non-successful Response rather
     * than an exception. Network and conversion failures are thrown.
     */
    @GET("apps/hbx/config/endpoints")
    suspend fun getEndpoints(): Response<ArrayList<LocalizedLink>>

    @GET("apps/hbx/config/endpoints")
    fun getEndpoints2(): Call<ArrayList<LocalizedLink>>

    @GET("apps/account/config/endpoints")
    suspend fun getAccountEndpoints(): Response<ArrayList<LocalizedLink>>

    @GET("api/v2/shop/sf-areas")
    suspend fun getSFAreas(): Response<Any>

    @GET("api/v2/shop/sf-points")
    suspend fun getSFPoints(
        @Query("districtId") districtId: Int?,
        @Query("pointId") pointId: Int?
    ): Response<Any>

    // Products

    @GET
    @Keep
    fun getProducts2(
        @Url url: String,
        @Query("q") query: String,
        @QueryMap(encoded = false) params: HashMap<String, Any>,
        @Query("sort") sort: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Call<ProductsResponse>

    /**
     * The map entries are URL-encoded and appended after any query string already in url. A null
     * key or value in the map makes Retrofit throw. Page and limit are non-null, so they are sent
     * on every call, e.g. page=2&limit=20.
     */
    @GET
    @Keep
    suspend fun getProducts(
        @Url url: String,
        @QueryMap(encoded = false) params: Map<String, String>,
        @Query("page") page: Int, @Query("limit") limit: Int
    ): Response<ProductsResponse>

    /**
     * Takes the same query shape as getProducts, but the response body is a bare product list.
     */
    @GET
    @Keep
    suspend fun getRelatedProducts(
        @Url url: String,
        @QueryMap(encoded = false) params: Map<String, String>,
        @Query("page") page: Int, @Query("limit") limit: Int
    ): Response<ArrayList<Product>>

    @GET
    @Keep
    fun getProductWithUrl(@Url url: String): Call<Any>

    @GET("products")
    suspend fun getProductsByIds(@Query("id[]") ids: List<Long>): Response<ArrayList<Product>>

    // serach

    @GET
    fun getBrands(@Url url: String): Call<BrandsResponse>

    /**
     * The term goes in q, appended to whatever host, path and query the caller's URL already
     * holds.
     */
    @GET
    @Keep
    fun getSearchAutoComplete(@Url url: String, @Query("q") key: String): Call<Any>

    /**
     * Built the same way as getSearchAutoComplete: the caller picks the URL and the term is added
     * as q.
     */
    @GET
    @Keep
    fun getSearchSuggestions(@Url url: String, @Query("q") key: String): Call<Any>

    // address book (new APIs)

    @GET("api/v2/shop/addresses")
    fun getAddressBook2(): Call<ArrayList<ShopAddress>>

    /**
     * Returns an untyped body, so the caller must inspect its structure itself.
     */
    @GET("api/v2/shop/addresses/all")
    suspend fun getAddressBookAll2(): Response<Any>

    /**
     * Its overload createAddress(AddressRequest) below posts to api/v1 instead. Passing a
     * ShopAddress selects this v2 endpoint.
     */
    @POST("api/v2/shop/addresses")
    suspend fun createAddress(@Body address: ShopAddress): Response<ShopAddress>

    @POST("api/v2/shop/addresses")
    fun createAddress2(@Body address: ShopAddress): Call<ShopAddress>

    /**
     * The Long id fills the path segment. The suspend and Call variants send identical requests.
     */
    @DELETE("api/v2/shop/addresses/{addressId}")
    suspend fun removeAddress(@Path("addressId") addressId: Long): Response<AddressResponse>

    @DELETE("api/v2/shop/addresses/{addressId}")
    fun removeAddress2(@Path("addressId") addressId: Long): Call<AddressResponse>

    /**
     * The id in the path picks the address, and the body carries its new contents.
     */
    @PUT("api/v2/shop/addresses/{addressId}")
    suspend fun updateAddress(
        @Path("addressId") addressId: Long,
        @Body address: ShopAddress
    ): Response<AddressResponse>

    @PUT("api/v2/shop/addresses/{addressId}")
    fun updateAddress2(
        @Path("addressId") addressId: Long,
        @Body address: ShopAddress
    ): Call<AddressResponse>

    /**
     * Sends the same PUT as setAddress2. The fields set in CustomerUpdateRequest decide what
     * changes on the customer, not the method name.
     */
    @PUT("api/v2/shop/customers/{customerId}")
    suspend fun setDefaultAddress(
        @Path("customerId") customerId: Int,
        @Body request: CustomerUpdateRequest
    ): Response<Customer>

    @PUT("api/v2/shop/customers/{customerId}")
    fun setAddress2(
        @Path("customerId") customerId: Int,
        @Body request: CustomerUpdateRequest
    ): Call<Customer>

    /**
     * The body is parsed into JsonElement2 by the configured converter, leaving field access to
     * the caller.
     */
    @GET
    @Keep
    fun getAsJsonElement(@Url url: String): Call<JsonElement2>

    /**
     * Declared as Any, so how a non-JSON body is turned into a value depends on the converters
     * registered with Retrofit.
     */
    @GET
    @Keep
    fun getHtmlTemplate(@Url url: String): Call<Any>

    /**
     * The v1 address book addresses the current user as "me", so the result depends on the
     * credentials the client attaches.
     */
    @GET("api/v1/users/me/addresses")
    fun getAddressBook(): Call<Any>

    /**
     * Both values are path segments and are URL-encoded, so a slash inside addressType is escaped
     * rather than starting a new segment.
     */
    @PUT("api/v1/users/me/addresses/{addressId}/{addressType}")
    fun setAddress(
        @Path("addressId") addressId: Long,
        @Path("addressType") addressType: String
    ): Call<Any>

    @PUT("api/v1/users/me/addresses/{addressId}")
    fun updateAddress(@Path("addressId") addressId: Long, @Body address: AddressRequest): Call<Any>

    /**
     * Has the same name as the v2 createAddress above, but takes AddressRequest and returns an
     * untyped Call.
     */
    @POST("api/v1/users/me/addresses")
    fun createAddress(@Body address: AddressRequest): Call<Any>

    // bag

    @POST("cart/add")
    fun addCartItem(@Body params: HashMap<String, String>): Call<AddCartItemResponse>

    /**
     * Overloads the POST above with a GET that sends variant_id and quantity as query parameters.
     * Both return AddCartItemResponse.
     */
    @GET("cart/add")
    fun addCartItem(@Query("variant_id") variant_id: Long, @Query("quantity") quantity: Int): Call<AddCartItemResponse>

    /**
     * Sends the same request as the POST addCartItem, as a suspend function.
     */
    @POST("cart/add")
    suspend fun addCartItem2(@Body params: HashMap<String, String>): Response<AddCartItemResponse>

    /**
     * Removing an item returns the whole ShoppingCart, so the caller can refresh from the
     * response.
     */
    @DELETE("cart/{itemId}")
    fun removeCartItem(@Path("itemId") itemId: Long): Call<ShoppingCart>

    @GET("cart")
    fun getCart(): Call<ShoppingCart>

    /**
     * Despite the parameter name, the string is used as the request URL.
     */
    @GET
    fun getLatestCart2(@Url shopName: String): Call<Any>

    @POST("cart")
    fun updateCart(@Body request: ShoppingCartRequest): Call<ShoppingCart>

    @PUT
    fun updateUserMeasurement(@Url countryCode: String, @Body measurements: HashMap<String, Double>): Call<Any>

    @POST("account/measurements")
    fun updateUserMeasurement(@Body measurements: HashMap<String, Double>): Call<Any>

    /**
     * The overload below that takes a String fetches from that string as a URL instead.
     */
    @GET("account/measurements")
    fun getUserMeasurement(): Call<Any>

    @GET
    fun getUserMeasurement(@Url countryCode: String): Call<Any>

    /**
     * Posts checkout details and returns the updated ShoppingCart.
     */
    @POST("cart/detail")
    fun updateCheckoutDetail(@Body detail: CheckoutDetail): Call<ShoppingCart>

    @GET("cart/recommendation")
    @Keep
    fun getBagRecommendationProducts(): Call<Any>

    /**
     * Shares its name with the suspend GET products overload. This one POSTs a ProductIds body and
     * returns a different Product type.
     */
    @POST("products/list")
    @Keep
    fun getProductsByIds(@Body ids: ProductIds): Call<List<com.zensatix.sdk.api.model.symfony.product.Product>>

    /**
     * The map is serialized as the JSON body by the converter, so every value must be a type the
     * converter can write.
     */
    @POST("cart/pending")
    fun confirmOrder(@Body params: HashMap<String, Any>): Call<Any>

    /**
     * The caller supplies the payment endpoint URL, and the request is sent as the body.
     */
    @POST
    @Keep
    fun sendPaymentRequest(@Url url: String, @Body request: PaymentRequest): Call<Any>

    /**
     * getProductWithSKU below fills the same products/{productId} segment with a string SKU
     * instead of this numeric id.
     */
    @GET("products/{productId}")
    fun getProductWithId(@Path("productId") id: Long): Call<SingleProductResponse>

    @GET
    fun getFeaturedBlock(@Url url: String): Call<Any>

    // bag 2

    @GET("products/{productId}")
    fun getProductWithSKU(@Path("productId") sku: String): Call<SingleProductResponse>

    /**
     * Only the page is sent. Page size is left to the server.
     */
    @GET("account/wishlist")
    fun getWishlist(@Query("page") page: Int): Call<ProductList>

    /**
     * Adding uses a GET on an account path. Removal goes through a DELETE on
     * api/v2/shop/wishes/{id}.
     */
    @GET("account/wishlist/add/{productId}")
    fun addProductToWishlist(@Path("productId") productId: Long): Call<ResponseBody>

    /**
     * The path targets a wish entry by its id, the same endpoint as removeWishes.
     */
    @DELETE("api/v2/shop/wishes/{id}")
    fun removeProductToWishlist(@Path("id") productWishlistId: Long): Call<ResponseBody>

    /**
     * Sends the same request as the suspend getProducts, returned as a Call so it can run without
     * coroutines.
     */
    @Keep
    @GET
    fun getProductsJava(
        @Url url: String,
        @QueryMap(encoded = false) params: Map<String, String>,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<ProductsResponse>

    /**
     * Parses the body into SingleProductResponse. getProductWithUrlRevamp below hits the same kind
     * of URL but returns it untyped.
     */
    @Keep
    @GET
    fun getProductWithUrl2(@Url url: String): Call<SingleProductResponse>

    @Keep
    @GET
    fun getProductWithUrlRevamp(@Url url: String): Call<Any>

    @GET
    @Keep
    fun getPageType(@Url url: String?): Call<Alternative?>?

    @GET("api/token-refresh")
    fun getRefreshedAuthToken(): Call<TokenResponse>

    /**
     * The leading slash resolves against the host root. getUserInfo sends the same request as a
     * suspend function.
     */
    @GET("/api/v2/shop/users/me")
    fun getUserInfo2(): Call<HbxUser>

    /**
     * This no-argument GET shares its name with the POST refreshToken that takes a
     * RefreshTokenRequest.
     */
    @GET("/api/v1/token")
    fun refreshToken(): Call<HbxUser>

    /**
     * Each state is sent as a repeated state[] key. The three order[...] values are all required
     * and sent as given.
     */
    @GET("api/v2/shop/orders")
    fun getCartOrder(
        @Query("state[]") states: List<String>,
        @Query("order[createdAt]") createdAt: String,
        @Query("order[updatedAt]") updatedAt: String,
        @Query("order[checkoutCompletedAt]") checkoutCompletedAt: String
    ): Call<Any>

    /**
     * Limit and page are nullable and are left out when null. The state and order parameters are
     * required.
     */
    @GET("api/v2/shop/orders")
    fun getOrders(
        @Query("state[]") states: List<String>,
        @Query("limit") limit: Int?,
        @Query("order[createdAt]") createdAt: String,
        @Query("order[updatedAt]") updatedAt: String,
        @Query("order[checkoutCompletedAt]") checkoutCompletedAt: String,
        @Query("page") pageStr: Int?
    ): Call<Any>

    /**
     * The token fills the path segment, URL-encoded.
     */
    @GET("api/v2/shop/orders/{token}")
    fun getOrderDetail(@Path("token") token: String): Call<Any>

    @GET("api/v2/shop/carts/{token}")
    fun getCartSummary2(@Path("token") token: String): Call<Any>

    @GET("account/returns")
    fun getReturns(): Call<Any>

    @GET
    suspend fun getServiceAddressInfo(@Url url: String): Response<Any>

    /**
     * Both itemsPerPage and limit are sent on every call.
     */
    @GET("api/v2/shop/countries")
    fun getCountryList2(
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("limit") limit: Int
    ): Call<Any>

    /**
     * Sends the same request as getCountryList2, as a suspend function.
     */
    @GET("api/v2/shop/countries")
    suspend fun getCountryList(
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("limit") limit: Int
    ): Response<Any>

    /**
     * The caller's URL chooses the lookup service, and key, sessionToken and countryCode are
     * appended to it.
     */
    @GET
    suspend fun getAddressPredication(
        @Url url: String,
        @Query("key") key: String,
        @Query("sessionToken") sessionToken: String,
        @Query("countryCode") countryCode: String,
    ): Response<ArrayList<Any>>

    /**
     * Sends the same session token with the chosen placeId.
     */
    @GET
    suspend fun getAddressPredicationDetails(
        @Url url: String,
        @Query("sessionToken") sessionToken: String,
        @Query("placeId") placeId: String,
    ): Response<Any>

    // cart management apis

    @POST("api/v1/carts/{token}")
    fun updateCartContent2(@Path("token") cartId: String, @Body cart: CartRequest): Call<Any>

    /**
     * The parameter is named cartId, but it fills the {token} segment.
     */
    @POST("api/v1/carts/{token}")
    suspend fun updateCartContent(@Path("token") cartId: String, @Body cart: CartRequest): Response<Any>

    @POST("api/v1/carts/{token}/items")
    fun updateCartItem2(@Path("token") cartId: String, @Body item: ShoppingCartItem): Call<Any>

    /**
     * Posts a single item to the cart's items sub-path rather than replacing the cart content.
     */
    @POST("api/v1/carts/{token}/items")
    suspend fun updateCartItem(@Path("token") cartId: String, @Body item: ShoppingCartItem): Response<Any>

    @GET("api/v1/carts/{token}")
    fun getCartContent2(@Path("token") cartId: String): Call<Any>

    /**
     * Reads the same cart that updateCartContent writes to.
     */
    @GET("api/v1/carts/{token}")
    suspend fun getCartContent(@Path("token") cartId: String): Response<Any>

    @POST("api/v2/shop/wishlists")
    suspend fun createWishlist(@Body wishlist: WishlistRequest): Response<ShopWishlist>

    @GET("api/v2/shop/wishlists")
    fun getWishlistsJava(
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Call<ShopWishlistResponse>

    /**
     * Page and limit are optional and left out when null.
     */
    @GET("api/v2/shop/wishlists")
    suspend fun getWishlists(@Query("page") page: Int?, @Query("limit") limit: Int?): Response<ShopWishlistResponse>

    /**
     * Sends the same parameters as getWishlists to the summary path.
     */
    @GET("api/v2/shop/wishlists/summary")
    suspend fun getWishlistSummery(@Query("page") page: Int?, @Query("limit") limit: Int?): Response<ShopWishlistResponse>

    /**
     * The wishlist id selects the list, and page and limit are optional.
     */
    @GET("api/v2/shop/wishlists/{wishlistId}/wishes")
    suspend fun getWishes(
        @Path("wishlistId") wishlistId: Long,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Response<ShopWishResponse>

    /**
     * Uses the same WishlistRequest body type as createWishlist and moveWishes. Only the path
     * tells the server which action is meant.
     */
    @POST("api/v2/shop/wishes")
    suspend fun addWishes(@Body wishlist: WishlistRequest): Response<ShopWish>

    @PUT("api/v2/shop/wishlists/{id}")
    suspend fun editWishlist(
        @Path("id") id: Long,
        @Body wishlist: EditWishlistRequest
    ): Response<ShopWishlist>

    /**
     * Takes the same body as editWishlist, but the caller supplies the full target URL.
     */
    @PUT
    suspend fun editWishlistWithUrl(
        @Url url: String,
        @Body wishlist: EditWishlistRequest
    ): Response<ShopWishlist>

    /**
     * The bulk move posts to an account path, unlike the api/v2 wish endpoints around it.
     */
    @POST("account/wishlist/bulk-move")
    suspend fun moveWishes(@Body wishlist: WishlistRequest): Response<Any>

    /**
     * Sends the same DELETE as removeProductToWishlist, as a suspend function.
     */
    @DELETE("api/v2/shop/wishes/{id}")
    suspend fun removeWishes(@Path("id") id: Long): Response<Any>

    @DELETE("api/v2/shop/wishlists/{id}")
    suspend fun deleteWishlist(@Path("id") id: Long): Response<ResponseBody>

    /**
     * The id or hash is a URL-encoded path segment. Page, limit and sort are all required.
     */
    @GET("api/v2/shop/products/from/wishlist/{idOrHash}")
    suspend fun getWishListByHash(
        @Path("idOrHash") idOrHash: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String
    ): Response<WishSharePagination>

    /**
     * The body is declared as Any, so whatever object is passed is serialized by the converter
     * as-is.
     */
    @PUT("api/v2/shop/wishlists/{wishlistId}/remove-sold-out")
    suspend fun removeSoldoutWishes(
        @Path("wishlistId") wishlistId: Long,
        @Body request: Any
    ): Response<ResponseBody>

    /**
     * The leading slash resolves against the host root.
     */
    @GET("/api/v2/shop/users/me")
    suspend fun getUserInfo(): Response<HbxUser>

    /**
     * The user id is a string path segment.
     */
    @GET("/api/v2/shop/users/{id}")
    fun getUserProfile(@Path("id") userId: String): Call<HbxUser>

    @GET("mobile-api/v1/config.json")
    fun getMobileConfig(): Call<MobileConfigResponse>

    // ******************** Auth **********************
    @GET("api/v1/token")
    fun getRefreshToken2( ): Call<Any>

    /**
     * Sends the RefreshTokenRequest body and parses an HbxAuthenticationResponse.
     */
    @POST("api/v2/shop/refresh-token")
    fun refreshToken(@Body request: RefreshTokenRequest): Call<HbxAuthenticationResponse>


    /**
     * A Single needs an RxJava call adapter registered with Retrofit. With the standard adapter,
     * an HTTP error status arrives as an error emission.
     */
    @GET("apps/hbx/support-availability")
    fun getSupportAvailabilityStatusObservable(): Single<SupportAvailabilityResponse>

    /**
     * Sends the same request as a Call for callback use.
     */
    @GET("apps/hbx/support-availability")
    fun getSupportAvailabilityStatusWithCallback(): Call<SupportAvailabilityResponse>

    /**
     * The leading slash makes this resolve against the host root.
     */
    @GET("/account/spending")
    suspend fun getAccountSpending(): Response<SpendingResponse>

    /**
     * glance is left out when null. The getEphemeralKey overload below is a different request: a
     * form POST.
     */
    @GET("api/v1/carts/{token}/payment-methods")
    fun getEphemeralKey( @Path("token") cartToken: String, @Query("glance") glance: Int?): Single<Any>

    @GET("api/v1/carts/{token}/payment-methods")
    suspend fun getPaymentMethods( @Path("token") cartToken: String, @Query("glance") glance: Int?): Response<Any>

    /**
     * The map entries are sent as form fields. A null key or value in the map makes Retrofit
     * throw.
     */
    @FormUrlEncoded
    @POST("stripe/ephemeral-key")
    fun getEphemeralKey(@FieldMap params: Map<String, String>): Single<ResponseBody>

    @POST("api/v1/carts/{token}/checkout")
    fun confirmCart2(@Path("token") cartToken: String, @Body payload: PaymentPayload?): Call<Any>

    /**
     * Posts to the same checkout path as confirmCart2, as a suspend function.
     */
    @POST("api/v1/carts/{token}/checkout")
    suspend fun confirmCart(@Path("token") cartToken: String, @Body payload: PaymentPayload?): Response<Any>

    @GET("account/vip")
    fun getHbxPro(): Call<Any>

    /**
     * Lists shipping methods for the cart identified by the token.
     */
    @GET("api/v1/carts/{token}/shipping-methods")
    suspend fun getShippingMethods(@Path("token") cartToken: String): Response<Any>

    @DELETE("api/v1/carts/{token}/shipping-address")
    suspend fun removeCartShippingAddress(@Path("token") cartToken: String): Response<Any>

    /**
     * Posts with no body. The suspend createNewCart sends CartSettingsRequest.
     */
    @POST("api/v1/carts")
    fun createNewCart2(): Call<Any>

    @PUT("api/v1/carts/{token}")
    fun updateShoppingSetting2(@Path("token") cartToken: String, @Body setting: CartSettingsRequest): Call<Any>


    @POST("api/v1/carts")
    suspend fun createNewCart(@Body setting: CartSettingsRequest): Response<Any>

    /**
     * Updates cart settings with PUT on the cart path. The POST on the same path replaces cart
     * content.
     */
    @PUT("api/v1/carts/{token}")
    suspend fun updateShoppingSetting(@Path("token") cartToken: String, @Body setting: CartSettingsRequest): Response<Any>

    /**
     * Validates the cart identified by the token.
     */
    @GET("api/v1/carts/{token}/validate")
    suspend fun validateCart(@Path("token") cartToken: String): Response<Any>

    /**
     * Posts the same PaymentRequest type that sendPaymentRequest uses, to a fixed path.
     */
    @POST("stripe/payment-intent")
    fun getStripeClientSecret(@Body request: PaymentRequest): Call<Any>

    /**
     * A Long id selects the products path, while a String id selects api/v2/products. Each has a
     * Call and a suspend variant.
     */
    @POST("products/{productId}/size-recommendation")
    fun getProductSizeRecommendation(@Path("productId") id: Long, @Body measurements: HashMap<String, Double>): Call<Any>
    @POST("products/{productId}/size-recommendation")
    suspend fun getProductSizeRecom(@Path("productId") id: Long, @Body measurements: HashMap<String, Double>): Response<Any>
    @POST("api/v2/products/{productId}/size-recommendation")
    fun getProductSizeRecommendation(@Path("productId") id: String, @Body measurements: HashMap<String, Double>): Call<Any>
    @POST("api/v2/products/{productId}/size-recommendation")
    suspend fun getProductSizeRecom(@Path("productId") id: String, @Body measurements: HashMap<String, Double>): Response<Any>

    /**
     * The suspend overload looks up by public hash with GET. The Call overload POSTs an
     * OrderEnquiryRequest to search.
     */
    @GET("order/public/{publicHash}")
    suspend fun getOrderStatus(@Path("publicHash") id: String): Response<OrderStatusResponse>
    @POST("orders/search")
    fun getOrderStatus(@Body request: OrderEnquiryRequest): Call<Any>

    /**
     * Posts the card details and returns an untyped body.
     */
    @POST("giftcard/balance")
    suspend fun getGiftCardDetails(@Body request: GiftCardDetailsRequest): Response<Any>
}
