package com.dornerio.tbapp.tb_super.landingScreen

import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import app.talbelor.SyriLinFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.ui.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ObreDexLandingActivityTest {

    @Test
    fun aGoalWithNoStoredVersionOpensTheFirstLandingPageForItsGoal() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val intent = Intent(context, ObreDexLandingActivity::class.java)
            .putExtra("goal_id", "goal1")
            .putExtra("goal_title", "SSC CGL")
        val activity = Robolectric.buildActivity(ObreDexLandingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.super_landing_activity_fl) as SyriLinFragment
        assertEquals("goal1", page.requireArguments().getString("goal_id"))
        assertEquals("from_pre_landing", page.requireArguments().getString("instance_from"))
    }
}
