/*
 * Declares the store backend's HTTP endpoints as a Retrofit service. Retrofit builds the
 * implementation at runtime and turns each method's annotations into a request. Relative paths
 * resolve against the base URL of the Retrofit instance, while methods with a @Url parameter take
 * the address from the caller. Methods come in three styles: Call, which the caller executes or
 * enqueues itself; RxJava Single, which needs a matching call adapter; and suspend functions
 * returning Response, for coroutines. Several endpoints are exposed in more than one of these
 * styles, under separate method names or as overloads.
 */
package com.quarelix.android.hbx.products.requests.interfaces

import androidx.annotation.Keep

import com.zensatix.sdk.api.model.Alternative
import com.zensatix.sdk.api.model.common.authentication.TokenResponse
import com.zensatix.sdk.api.model.hypebeaststore.BrandsResponse
import com.zensatix.sdk.api.model.hypebeaststore.MobileConfigResponse
import com.zensatix.sdk.api.model.hypebeaststore.ProductList
import com.zensatix.sdk.api.model.hypebeaststore.ProductsResponse
import com.zensatix.sdk.api.model.hypebeaststore.SingleProductResponse
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.OrderEnquiryRequest
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.OrderHistoryResponse
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.OrderStatusResponse
import com.zensatix.sdk.api.model.hypebeaststore.shoppingCart.AddCartItemResponse
import com.zensatix.sdk.api.model.hypebeaststore.support.SupportAvailabilityResponse
import com.zensatix.sdk.api.model.symfony.ShoppingCart
import com.zensatix.sdk.api.model.symfony.product.Product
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
import okhttp3.ResponseBody
import unnamed.WishlistRequest
import com.google.gson.JsonElement
import unnamed.PaymentRequest
import unnamed.CheckoutDetail
import unnamed.ProductIds

/**
 * Bodies typed Any are deserialized by the Retrofit instance's converter into an untyped value, so
 * callers must inspect its structure themselves.
 */
interface HbxApi {
    // ****************************
    // *** Authentication calls ***
    // ****************************
    @GET("api/token-refresh")
    fun getRefreshedAuthToken(): Call<TokenResponse>

    // ****************************
    // *** Shopping Cart Calls ****
    // ****************************
    @GET("cart")
    fun getCart(): Call<ShoppingCart>

    /**
     * The request object is serialized as the JSON body, and the server's updated cart comes back
     * in the same ShoppingCart shape that getCart returns.
     */
    @POST("cart")
    fun updateCart(@Body request: ShoppingCartRequest): Call<ShoppingCart>

    @POST("cart/detail")
    fun updateCheckoutDetail(@Body request: CheckoutDetail): Call<ShoppingCart>

    /**
     * The id is substituted into the path, so itemId 42 sends DELETE cart/42.
     */
    @DELETE("cart/{itemId}")
    fun removeCartItem(@Path("itemId") itemId: Long): Call<ShoppingCart>

    /**
     * Each map entry becomes one form-encoded field. The Single emits the raw ResponseBody, so the
     * subscriber must read and close it.
     */
    @FormUrlEncoded
    @POST("stripe/ephemeral-key")
    fun getEphemeralKey(@FieldMap fields: Map<String, String>): Single<ResponseBody>

    // ****************************
    // ******* Wishlist Calls *****
    // ****************************

    @POST("account/wishlists/")
    suspend fun createWishlist(@Body request: WishlistRequest): Response<Any>

    /**
     * Retrofit drops a query parameter whose value is null, so page null requests plain
     * account/wishlists and page 2 requests account/wishlists?page=2.
     */
    @GET("account/wishlists")
    suspend fun getWishlists(@Query("page") page: Int?)
        : Response<ProductList>

    /**
     * This hits the same endpoint as getWishlists but returns a Call, so Java code can use it
     * without coroutines.
     */
    @GET("account/wishlists")
    @JvmSuppressWildcards
    fun getWishlistsJava(@Query("page") page: Int?)
            : Call<ProductList>

    @PUT("account/wishlists/")
    suspend fun editWishlist(@Body request: WishlistRequest): Response<Any>

    @DELETE("account/wishlists/{id}/")
    suspend fun deleteWishlist(@Path("id") id : Long): Response<Any>

    /**
     * wishlistId 7 with page 2 produces account/wishlist/7?page=2, and a null page omits the query
     * entirely.
     */
    @GET("account/wishlist/{wishlistId}")
    suspend fun getWishes(@Path("wishlistId") wishlistId : Long, @Query("page") page: Int?)
        : Response<ProductList>

    /**
     * Unlike the wishlists calls, page is non-null here and is therefore always sent.
     */
    @GET("account/wishlist")
    fun getWishlist(@Query("page") page: Int)
            : Call<ProductList>

    /**
     * The three bulk endpoints all take a WishlistRequest body and differ only in path, so the
     * body's contents decide which wishes are affected.
     */
    @POST("account/wishlist/bulk")
    suspend fun addWishes(@Body request: WishlistRequest): Response<Any>

    @POST("account/wishlist/bulk-remove")
    suspend fun removeWishes(@Body request: WishlistRequest): Response<Any>

    @POST("account/wishlist/bulk-move")
    suspend fun moveWishes(@Body request: WishlistRequest): Response<Any>

    /**
     * The id is placed in the path of a GET. The response body is left untyped.
     */
    @GET("account/wishlist/remove-sold-out/{wishlistId}")
    suspend fun removeSoldoutWishes(@Path("wishlistId") id: Long): Response<Any>

    // ****************************
    // *** Shopping Cart /Checkout
    // ****************************
    /**
     * Suspend function; it cannot be called directly from Java.
     */
    @POST("cart/add")
    suspend fun addCartItem2(@Body body: HashMap<String, String>): Response<AddCartItemResponse>

    /**
     * This sends the same request as addCartItem2, but returns a Call that Java callers can
     * execute or enqueue.
     */
    @POST("cart/add")
    fun addCartItem(@Body body: HashMap<String, String>): Call<AddCartItemResponse>

    /**
     * This overload sends the item as query parameters instead of a body: variantId 5 and quantity
     * 2 produce GET cart/add?variant_id=5&quantity=2.
     */
    @GET("cart/add")
    fun addCartItem(
        @Query("variant_id") variantId: Long,
        @Query("quantity") quantity: Int
    ): Call<AddCartItemResponse>

    @POST("cart/pending")
    fun confirmOrder(@Body body: HashMap<String, Any>): Call<Any>

    // ****************************
    // Accessing product size recommendation
    // ****************************
    @POST("products/{productId}/size-recommendation")
    suspend fun getProductSizeRecom(@Path("productId") id: Long, @Body body: HashMap<String, Double>): Response<Any>

    @POST("products/{productId}/size-recommendation")
    @JvmSuppressWildcards
    fun getProductSizeRecommendation(@Path("productId") id: Long, @Body body: HashMap<String, Double>): Call<Any>

    // ****************************
    // **** Generic Get Calls *****
    // ****************************
    @Keep
    @GET
    fun getAsJsonElement(@Url url: String) : Call<JsonElement>

    /**
     * An absolute URL passed here replaces the base URL entirely, while a relative one is resolved
     * against it.
     */
    @Keep
    @GET
    fun getPageType(@Url url: String): Call<Alternative>

    // ****************************
    // **** Generic Post Calls ****
    // ****************************
    @Keep
    @POST("products/list")
    fun getProductsByIds(@Body ids: ProductIds): Call<List<Product>>
    /**
     * This overload shares the products/list endpoint but posts a WishlistRequest instead of
     * ProductIds. Kotlin picks the method by the argument's type.
     */
    @POST("products/list")
    suspend fun getProductsByIds(@Body request: WishlistRequest): Response<ArrayList<Product>>

    /**
     * Both the target URL and the PaymentRequest body come from the caller.
     */
    @Keep
    @POST
    fun sendPaymentRequest(@Url url : String, @Body body: PaymentRequest): Call<Any>

    // ****************************
    // *** Specific Get Calls *****
    // ****************************
    @Keep
    @GET
    fun getProducts(
        @Url url: String,
        @QueryMap(encoded = false) queryMap: Map<String, String>,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Call<ProductsResponse>

    @Keep
    @GET
    fun getProductWithUrl(@Url url: String): Call<SingleProductResponse>

    @GET("products/{productId}")
    fun getProductWithId(@Path("productId") productId: Long): Call<SingleProductResponse>

    @GET
    fun getBrands(@Url url: String): Call<BrandsResponse>

    /**
     * Retrofit appends q, encoded, to whatever URL is passed, so "search" with "nik" becomes
     * search?q=nik.
     */
    @Keep
    @GET
    fun getSearchAutoComplete(@Url url: String, @Query("q") queryStr: String): Call<Any>

    @GET("mobile-api/v1/store-support-availability.json")
    fun getSupportAvailabilityStatusWithCallback(): Call<SupportAvailabilityResponse>

    /**
     * This is the same resource as the callback variant, wrapped in a Single for RxJava
     * subscribers.
     */
    @GET("mobile-api/v1/store-support-availability.json")
    fun getSupportAvailabilityStatusObservable(): Single<SupportAvailabilityResponse>

    /**
     * This overload looks up an order by a hash in the path as a suspend GET. The other overload
     * POSTs an enquiry body and returns a Call.
     */
    @GET("order/public/{publicHash}")
    suspend fun getOrderStatus(@Path("publicHash") publicHash: String): Response<OrderStatusResponse>

    @POST("order-status")
    fun getOrderStatus(@Body request: OrderEnquiryRequest): Call<OrderStatusResponse>

    @GET("mobile-api/v1/config.json")
    fun getMobileConfig(): Call<MobileConfigResponse>

    @GET("account/orders")
    fun getOrders(): Call<OrderHistoryResponse>

    /**
     * Adding and removing both use GET with the product id in the path. The raw ResponseBody is
     * returned unparsed.
     */
    @GET("account/wishlist/add/{productId}")
    fun addProductToWishlist(@Path("productId") productId: Long): Call<ResponseBody>

    @GET("account/wishlist/remove/{productId}")
    fun removeProductToWishlist(@Path("productId") productId: Long): Call<ResponseBody>

    @GET("account/returns")
    fun getReturns(): Call<Any>

    @GET("account/vip")
    fun getHbxPro(): Call<Any>

    @GET("account/measurements")
    fun getUserMeasurement(): Call<Any>

    @GET("api/v1/users/me/addresses")
    fun getAddressBook(): Call<Any>

    @POST("api/v1/users/me/addresses")
    fun createAddress(@Body request: AddressRequest): Call<Any>

    /**
     * Both values become path segments, URL-encoded by default, so 12 and "t" give PUT
     * api/v1/users/me/addresses/12/t.
     */
    @PUT("api/v1/users/me/addresses/{addressId}/{addressType}")
    fun setAddress(@Path("addressId") addressId: Long, @Path("addressType") addressType: String): Call<Any>

    /**
     * The address id selects the target, and the body carries the new fields.
     */
    @PUT("api/v1/users/me/addresses/{addressId}")
    fun updateAddress(@Path("addressId") addressId: Long, @Body addressRequest: AddressRequest): Call<Any>

    /**
     * The DELETE returns the raw ResponseBody, which the caller must close.
     */
    @DELETE("api/v1/users/me/addresses/{addressId}")
    fun removeAddress(@Path("addressId") addressId:Long): Call<ResponseBody>

    /**
     * This posts the same PaymentRequest type that sendPaymentRequest accepts, but to a fixed
     * path.
     */
    @POST("stripe/payment-intent")
    fun getStripeClientSecret(@Body request: PaymentRequest): Call<Any>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * segments in the base URL.
     */
    @GET("/api/v1/users/me")
    fun getUserInfo(): Call<Any>

    /**
     * This posts to the same path that getUserMeasurement reads with GET, with each map entry
     * holding a numeric value.
     */
    @POST("account/measurements")
    fun updateUserMeasurement(@Body measurements:HashMap<String, Double>): Call<Any>

}
