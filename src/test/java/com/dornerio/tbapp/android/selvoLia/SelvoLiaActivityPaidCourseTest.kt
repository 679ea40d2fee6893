package com.dornerio.tbapp.android.selvoLia

import android.app.Activity
import android.os.Looper
import app.prefs.AppPrefs
import app.zenretec.SelvoLiaFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.android.selvoLia.dashboard.CartActivity
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardFragment
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.network.ServerAddress
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online

/** A paid course opened as the course lists open it, on what the server stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class SelvoLiaActivityPaidCourseTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private lateinit var dispatcher: DataFolderDispatcher

    @Before
    fun startStandIn() {
        dispatcher = DataFolderDispatcher(folder.root)
        server.dispatcher = dispatcher
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun dashboard(activity: SelvoLiaActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SelvoLiaFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<SelvoLiaDashboardFragment>()?.singleOrNull()?.view

    @Test
    fun aPaidCourseOpensOnItsDashboardWhoseBuyButtonOpensTheCart() {
        write("api/v2_1/products/c1.json", """{"success":true,"data":{"product":{"_id":"c1","titles":"Algebra","servesFrom":["app"]}}}""")
        write("api/v2/courses/c1/access.json", """{"success":true,"data":{"access":true,"isPremium":true,"isSkillCourse":false}}""")
        dispatcher.markPaid("api/v2/courses/c1/access")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An error on the main thread while the course opens would end the program: collected here.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        val activity = try {
            SelvoLiaActivity.launcher.launch(from, SelvoLiaBundle("c1", "Algebra"))
            Robolectric.buildActivity(SelvoLiaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get().also {
                idleUntil { dashboard(it)?.findViewById<MaterialButton>(R.id.buy_course_tv)?.isShown == true }
                // Half a second after its tabs are made the course screen turns to its opening tab.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)

        val buy = dashboard(activity)!!.findViewById<MaterialButton>(R.id.buy_course_tv)
        assertTrue(buy.isShown)
        assertEquals("Buy course", buy.text.toString())
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val cart = shadowOf(activity).nextStartedActivity
        assertEquals(CartActivity::class.java.name, cart.component!!.className)
        assertEquals("c1", cart.getStringExtra("course_id"))
    }
}
