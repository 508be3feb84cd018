package com.tallatia.editorial

import android.content.pm.Signature
import com.google.firebase.FirebaseApp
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
 * port (other builds on this machine may hold 8089): the client pointed at it before its first call,
 * the mobile config loaded, and MainHome built.
 */
fun startMainHome(app: LifeCycleApp, setUp: (StubServer) -> Unit = {}): Pair<StubServer, MainHome> {
    val server = StubServer.start(0, "news-main.example").also(setUp)
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
    FirebaseApp.initializeApp(app) // as SplashScreen does on the way
    val client = app.component.zensatixClient.get()
    client.setBaseUrl(server.baseUrl())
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

    @After
    fun stopServer() { server?.stop() }
}
