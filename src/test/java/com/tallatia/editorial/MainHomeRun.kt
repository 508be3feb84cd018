package com.tallatia.editorial

import android.content.pm.Signature
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.tallatia.disqus.application.DisqusClientV2
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.editorial.R
import com.tallatia.editorial.life.LifeCycleApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The start as AppStartTest begins it behind the launcher's check, on a replacement server at a free
 * port (other builds on this machine may hold 8089): the clients pointed at it before their first call,
 * the mobile config loaded, and MainHome built.
 */
fun startMainHome(app: LifeCycleApp, setUp: (StubServer) -> Unit = {}): Pair<StubServer, MainHome> {
    val server = StubServer.start(0, "news-main.example").also(setUp)
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
    FirebaseApp.initializeApp(app) // as SplashScreen does on the way
    val client = app.component.zensatixClient.get()
    client.setBaseUrl(server.baseUrl())
    DisqusClientV2.baseUrl = server.baseUrl()
    val config = GlobalScope.async(Dispatchers.Unconfined) { client.getMobileConfig() }
    app.component.mobileConfigCacheManager.get().saveFoundation(waitFor { config.takeIf { it.isCompleted }?.getCompleted()?.body() })
    return server to Robolectric.buildActivity(MainHome::class.java).setup().get()
}

/** Base of the tests of jobs reached from MainHome; the server it starts stops after each test. */
abstract class MainHomeRun {
    protected var server: StubServer? = null
    protected val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    protected fun startMainHome(setUp: (StubServer) -> Unit = {}): MainHome =
        com.tallatia.editorial.startMainHome(app, setUp).let { (server, home) -> this.server = server; home }

    /** MainHome's second feed row tapped: the ArticleActivity it opens, with its article loaded. */
    protected fun openArticleFromHome(setUp: (StubServer) -> Unit = {}): ArticleActivity {
        val home = startMainHome(setUp)
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val article = Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { article.currentArticle }
        return article
    }

    /** [url] followed from [article]'s body (a link of the site): the GenericResponseActivity it opens. */
    protected fun follow(article: ArticleActivity, url: String): GenericResponseActivity {
        val body = article.binding.content.body
        shadowOf(body).webViewClient.shouldOverrideUrlLoading(body, url)
        return Robolectric.buildActivity(GenericResponseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @After
    fun stopServer() { server?.stop() }
}
