package com.zensatix.sdk.clients

import android.os.Looper
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.ResponseSingle
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import stubserver.StubServer
import unnamed.RefreshTokenInterceptor

/** The app's ZensatixClient, built as AppComponent builds it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ZensatixClientServerTest {
    private lateinit var server: StubServer
    private lateinit var client: ZensatixClient

    @Before
    fun setUp() {
        server = StubServer.start(0, "news-main.example")
        val context = RuntimeEnvironment.getApplication()
        val factory = HttpClientFactoryImpl(ArrayList(), null, context.resources.configuration.screenLayout)
        client = ZensatixClient(context.getString(R.string.app_name), "3.7.0", null, factory,
            server.baseUrl(), server.baseUrl(), "portal")
        client.API_VERSION = "2.14"
    }

    @After
    fun tearDown() {
        client.clearToken()
        server.stop()
    }

    /**
     * Runs a suspend call while the main looper (where Retrofit delivers on Android) keeps turning.
     * Not nested: an unconfined coroutine resumed inside another waits for the outer one.
     */
    private fun <T> await(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Unconfined) { block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "no answer" }
            Thread.sleep(5)
        }
        return result.getCompleted()
    }

    private fun <T> callback(start: (Callback<T>) -> Unit): Response<T> =
        await {
            kotlinx.coroutines.suspendCancellableCoroutine { cont ->
                start(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) = cont.resumeWith(Result.success(response))
                    override fun onFailure(call: Call<T>, t: Throwable) = cont.resumeWith(Result.failure(t))
                })
            }
        }

    private fun config(): Foundation = await { client.getMobileConfig() }.body()!!

    private fun login(password: String = "reader-pass-1") = await {
        client.getAuthenticationResponse(UserCredential(AuthType.Email).setUsername("reader@news-main.example").setPassword(password))
    }

    @Test
    fun mobileConfigPointsBackAtTheServer() {
        val en = config().globalChannel
        assertEquals(server.baseUrl(), en.base)
        assertTrue(en.serviceEndpoints.bookmarksAdd.startsWith(server.baseUrl()))
        assertTrue(en.homepageTabs.size > 1)
    }

    @Test
    fun feedPagesFollowTheNextLink() {
        val latest = config().globalChannel.homepageTabs[0].href
        val first = await { client.getNewsFeedResponse(latest, 4) }.body()!!.posts
        assertEquals(1, first.page)
        assertEquals(4, first.articles.size)
        val second = await { client.getNewsFeedResponse(first.links.next.url, null) }.body()!!.posts
        assertEquals(2, second.page)
        assertNotEquals(first.articles[0].id, second.articles[0].id)
    }

    @Test
    fun singleArticleComesFromTheFeedLink() {
        val latest = config().globalChannel.homepageTabs[0].href
        val article = await { client.getNewsFeedResponse(latest, 1) }.body()!!.posts.articles[0]
        val single: ResponseSingle = callback<ResponseSingle> { client.getSingleArticle(article._links.getSelf(), it) }.body()!!
        assertEquals(article.id, single.post.articleId)
        assertEquals(article.title, single.post.single_article_title)
        assertTrue(single.post.single_article_content.isNotEmpty())
    }

    @Test
    fun searchFindsOnlyMatchingPosts() {
        val url = config().globalChannel.serviceEndpoints.searchUrl
        val found = await { client.getSearchResponse(url, "parka", null) }.body()!!.posts.articles
        assertEquals(1, found.size)
        assertTrue(found[0].title.contains("Parka"))
        assertTrue(await { client.getSearchResponse(url, "no-such-word", null) }.body()!!.posts.articles.isEmpty())
    }

    @Test
    fun emailLoginGivesTokens() {
        val body = login().body()!!
        assertNotNull(body.token)
        assertNotNull(body.refreshToken)
        assertEquals("reader@news-main.example", body.user!!.email)
    }

    @Test
    fun wrongPasswordIsRefusedWithAMessage() {
        val response = login("wrong")
        assertFalse(response.isSuccessful)
        assertEquals(401, response.code())
        val error = client.getResponseConverter(HbxAuthenticationResponse::class.java).convert(response.errorBody()!!)!!
        assertEquals("Invalid credentials.", error.message)
    }

    @Test
    fun bookmarkAddAndRemoveWithTheLoginToken() {
        val endpoints = config().globalChannel.serviceEndpoints
        val session = login().body()!!
        client.updateCurrentToken(session.token, session.refreshToken, session.refreshTokenExpiration)
        val request = BookmarkRequest().apply { blogId = 1; postId = 104 }
        assertEquals(201, await { client.addBookmark(endpoints.bookmarksAdd, request) }.code())
        assertEquals(104L, await { client.getBookmarkIds(endpoints.bookmarksIds) }.body()!!.bookmarks.single().postId)
        val delete = endpoints.bookmarksDelete.replace("{blogId}", "1").replace("{postId}", "104")
        assertTrue(await { client.removeBookmark(delete, request) }!!.isSuccessful)
        assertTrue(await { client.getBookmarkIds(endpoints.bookmarksIds) }.body()!!.bookmarks.isEmpty())
    }

    @Test
    fun tokenGoesOnlyToAllowedHosts() {
        val session = login().body()!!
        client.updateCurrentToken(session.token, session.refreshToken, session.refreshTokenExpiration)
        val allowed = config().globalChannel.serviceEndpoints.bookmarksIds
        assertTrue(await { client.getBookmarkIds(allowed) }.isSuccessful)
        // the same server under a name not in AllowedDomains gets no token
        val other = allowed.replace("news-main.example", "127.0.0.1")
        assertEquals(401, await { client.getBookmarkIds(other) }.code())
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() {
        val session = login().body()!!
        client.updateCurrentToken("stale-token", session.refreshToken, session.refreshTokenExpiration)
        var loggedOut = false
        client.addAuthenticator(RefreshTokenInterceptor(client, object : RefreshTokenInterceptor.AuthResultHandler() {
            override fun onTokensUpdated(response: HbxAuthenticationResponse?) {}
        }, { loggedOut = true }, null))
        val me = await { client.getAuthenticatedUserInfo() }
        assertTrue(me.isSuccessful)
        assertEquals("reader@news-main.example", me.body()!!.email)
        assertNotEquals("stale-token", client.token)
        assertFalse(loggedOut)
    }
}
