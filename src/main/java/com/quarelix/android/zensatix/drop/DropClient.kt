/*
 * Wraps a Retrofit service for the drops API: drop lists, product details, filter options,
 * searches and related news. Construction runs initClient, which builds one OkHttp client whose
 * first interceptor adds Accept and X-API-Version headers to every request and whose second logs
 * traffic, then binds DropInterface to the base URL. Most public methods turn their arguments into
 * a DropInterface call and enqueue it with the caller's Callback, returning at once; two hand back
 * the unsent Call instead.
 */
package com.quarelix.android.zensatix.drop

import android.net.Uri

import com.quarelix.android.zensatix.drop.requests.DropInterface
import com.quarelix.android.zensatix.drop.responses.models.DropProductResponse
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse
import com.quarelix.android.zensatix.drop.responses.models.FilterListResponse
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DropClient {

    /**
     * Read only when initClient builds Retrofit, so assigning it after construction does not move
     * this client; it copies defaultBaseUrl as it stands at creation.
     */
    var BASE_URL = defaultBaseUrl
    /**
     * Unlike BASE_URL, the interceptor reads this on each request, so a new value applies to later
     * calls from this client.
     */
    var API_VERSION = "2.11"

    private lateinit var retrofit: Retrofit
    private lateinit var httpLoggingInterceptor: HttpLoggingInterceptor
    private lateinit var apiInterface: DropInterface

    /**
     * Initializers and init blocks run in source order, so this block must stay below BASE_URL and
     * API_VERSION or initClient would see them unset.
     */
    init{
        initClient()
    }

    protected fun initClient() {
        httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val httpBuilder = OkHttpClient().newBuilder()
            .addInterceptor (object : Interceptor {
                override fun intercept (chain: Interceptor.Chain): Response {
                    val builderOriginal = chain.request().newBuilder()
                    builderOriginal
                        .addHeader ("Accept", "Application/json")
                        .addHeader ("X-API-Version", API_VERSION)
                    return chain.proceed (builderOriginal.build ())
                }
            })
        // Added after the header interceptor, so the logged request already carries both added
        // headers.
        val client = httpBuilder.addInterceptor (httpLoggingInterceptor).build ()

        retrofit = Retrofit.Builder ()
            .baseUrl (BASE_URL)
            .addConverterFactory (GsonConverterFactory.create ())
            .client (client)
            .build ()

        apiInterface = retrofit.create (DropInterface::class.java)
    }

    /**
     * Affects later requests, because the built client keeps this same interceptor instance, which
     * starts at NONE.
     */
    fun setLogLevel(level: HttpLoggingInterceptor.Level): Unit{
        httpLoggingInterceptor.level = level
    }

    fun getDropsNewRelease(limit: Int, callback: Callback<DropsResponse>): Unit{
        apiInterface.getDropsNewRelease (limit).enqueue (callback)
    }

    fun getDropsUpcoming(limit: Int, callback: Callback<DropsResponse>): Unit{
        apiInterface.getDropsUpcoming (limit).enqueue (callback)
    }

    fun getDropsResponseByLink(url: String, limit: Int, callback: Callback<DropsResponse>): Unit{
        // A link whose query already has limit=5 keeps that 5 and the argument is dropped; a link
        // without one gets the argument added.
        val uri = Uri.parse(url)
        var request: Call<DropsResponse>
        // Only append the limit when the link does not already carry one
        if(uri.queryParameterNames.contains("limit")){
            request = apiInterface.getDropResponseByLink(url)
        }else{
            request = apiInterface.getDropResponseByLink (url, limit)
        }
        request.enqueue (callback)
    }

    fun getDropsProductDetailBySlug(slug: String, callback: Callback<DropProductResponse>): Unit{
        apiInterface.getDropsProductDetailBySlug (slug).enqueue (callback)
    }

    fun getDropsProductDetailByLink(url: String, callback: Callback<DropProductResponse>): Unit{
        apiInterface.getDropsProductDetailByLink (url).enqueue (callback)
    }

    fun getFilterOptions(url: String, callback: Callback<FilterListResponse>): Unit{
        apiInterface.getFilterOptionsByLink(url).enqueue(callback)
    }

    fun getFilteredDropsResponse(brandsList: ArrayList<String>, categoriesList: ArrayList<String>, limit: Int, callback: Callback<DropsResponse>): Unit{
        // Values are joined with "|", so ["a", "b"] becomes "a|b".
        val brandsString = android.text.TextUtils.join("|", brandsList)
        val categoriesString = android.text.TextUtils.join("|", categoriesList)

        apiInterface.getFilteredDropsResponse(brandsString,categoriesString,limit).enqueue(callback)
    }

    /**
     * Nothing is sent until the caller enqueues or executes the returned Call.
     */
    fun getFilteredDropsResponseByLink(url: String, brandsList: ArrayList<String>, categoriesList: ArrayList<String>, limit: Int): Call<DropsResponse> {
        val brandsString = android.text.TextUtils.join("|", brandsList)
        val categoriesString = android.text.TextUtils.join("|", categoriesList)

        return apiInterface.getFilteredDropsResponseByLink(url, brandsString, categoriesString,limit)
    }

    fun searchProductByTypedLink(url: String, query: String, limit: Int): Call<DropsResponse> {
        return apiInterface.searchProductByTypedLink(url, query, limit)
    }

    fun searchProductByGeneralLink(url: String, query: String, type: String,  limit: Int, callback: Callback<DropsResponse>): Unit {
        // The interface takes limit before type, the reverse of this method's order.
        apiInterface.searchProductByGeneralLink(url, query, limit, type).enqueue(callback)
    }

    fun getProductInTheNews(url: String, callback: Callback<PostsResponse>): Unit{
        // The second argument is fixed here, not taken from the caller.
        apiInterface.getProductInTheNews(url, 30).enqueue(callback)
    }

    companion object {
        /** The base URL new clients start with; a run or test may point it at another server. */
        var defaultBaseUrl = "https://api.example"
    }
}
