package com.dornerio.tbapp.android.selvoLia.dashboard

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.AppPrefs
import app.zenretec.SelvoLiaFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.network.ServerAddress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher

/** An enrolled regular course's Dashboard tab, opened as the course lists open it, on the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class SelvoLiaDashboardFragmentTest {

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
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dashboard(activity: SelvoLiaActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SelvoLiaFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<SelvoLiaDashboardFragment>()?.singleOrNull()?.view

    @Test
    fun anEnrolledCoursesDashboardShowsItsBlocksAndModules() {
        write("api/v2_1/products/c1.json", """{"success":true,"data":{"product":{"_id":"c1","titles":"Algebra","servesFrom":["app"]}}}""")
        write("api/v2/courses/c1/access.json", """{"success":true,"data":{"access":true,"isPremium":false,"isSkillCourse":false}}""")
        dispatcher.markPaid("api/v2/courses/c1/access")
        write("api/v1/classes/c1/dashboard.json", """{"success":true,"data":{"result":[
            {"sectionId":"s1","title":"Linear Equations","modules":[{"id":"m1","name":"Solving for x","type":"Video"}]},
            {"sectionId":"s2","title":"Quadratics","modules":[{"id":"m2","name":"Roots formula notes","type":"Notes"}]}]}}""")
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AppContextHolder.init(context)
        AppPrefs.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelvoLiaActivity.launcher.launch(from, SelvoLiaBundle("c1", "Algebra"))
        val activity = Robolectric.buildActivity(SelvoLiaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val expected = listOf("Linear Equations", "Solving for x", "Quadratics", "Roots formula notes")
        val end = System.currentTimeMillis() + 20_000
        while (!texts(dashboard(activity)).containsAll(expected) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(texts(dashboard(activity)).toString(), texts(dashboard(activity)).containsAll(expected))
    }
}
