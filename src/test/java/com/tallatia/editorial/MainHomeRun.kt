package com.tallatia.editorial

import android.content.pm.Signature
import android.os.Looper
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

/** Turns the main looper until [value] answers non-null. */
fun <T> waitFor(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
    }
}

/** Base of the tests of jobs reached from MainHome; the server it starts stops after each test. */
abstract class MainHomeRun {
    private var server: StubServer? = null
    protected val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp

    /**
     * The start as AppStartTest begins it behind the launcher's check, on a replacement server at a
     * free port (other builds on this machine may hold 8089): the client pointed at it before its first
     * call, the mobile config loaded, and MainHome built.
     */
    protected fun startMainHome(): MainHome {
        val server = StubServer.start(0, "news-main.example").also { this.server = it }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        FirebaseApp.initializeApp(app) // as SplashScreen does on the way
        val client = app.component.zensatixClient.get()
        client.setBaseUrl(server.baseUrl())
        val config = GlobalScope.async(Dispatchers.Unconfined) { client.getMobileConfig() }
        app.component.mobileConfigCacheManager.get().saveFoundation(waitFor { config.takeIf { it.isCompleted }?.getCompleted()?.body() })
        return Robolectric.buildActivity(MainHome::class.java).setup().get()
    }

    @After
    fun stopServer() { server?.stop() }
}
