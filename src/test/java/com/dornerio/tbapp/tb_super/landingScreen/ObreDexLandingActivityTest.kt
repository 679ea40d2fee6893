package com.dornerio.tbapp.tb_super.landingScreen

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.prefs.AppPrefs
import app.talbelor.SyriLinFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.ui.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ObreDexLandingActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun aGoalsLandingShowsTheTabsOfItsMenu() {
        File(folder.root, "api/v1/dashboard-info@goalId=goal1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"v2Menu":[{"id":"overview"},{"id":"courses"}]}}"""
        )
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObreDexLandingActivity.launch(caller, "goal1", "SSC CGL")
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.super_landing_activity_fl) as SyriLinFragment
        assertEquals("goal1", page.requireArguments().getString("goal_id"))
        val tabs = page.binding.tabLayout
        val end = System.currentTimeMillis() + 20_000
        while (tabs.tabCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Overview", "Courses"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
