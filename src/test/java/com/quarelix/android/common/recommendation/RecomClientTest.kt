package com.quarelix.android.common.recommendation

import com.quarelix.android.common.recommendation.requests.models.CategorySubscription
import com.quarelix.android.common.recommendation.requests.models.SubscribeRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** A device's chosen categories, sent through the app's RecomClient, come back marked subscribed. */
@RunWith(RobolectricTestRunner::class)
class RecomClientTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0, "news-main.example")
        RecomClient.baseUrl = server.baseUrl()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun subscriptionsAreReadBack() = runBlocking<Unit> {
        val client = RecomClient("1.0")
        client.deviceToken = "device-1"
        val categories = client.getAvailableCategories("recom/subscriptions").body()!!.getAvailableCategories("en")!!
        assertEquals(0, categories.count { it.isSubscribed })

        val chosen = categories[1].categoryId
        val request = SubscribeRequest()
        request.subscribedCategories = categories.map { category ->
            CategorySubscription().apply { categoryId = category.categoryId; subscribed = category.categoryId == chosen }
        }
        assertEquals(201, client.subscribeCategories("recom/subscriptions", request).code())

        val after = client.getAvailableCategories("recom/subscriptions").body()!!.getAvailableCategories("en")!!
        assertEquals(listOf(chosen), after.filter { it.isSubscribed }.map { it.categoryId })
    }
}
