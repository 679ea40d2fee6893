package com.dornerio.tbapp.android.selvoLia

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.zenretec.SelvoLiaFragment
import app.zenretec.SelvoLiaViewModel
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.SelvoLiaBundle
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelvoLiaActivityTest {

    @Test
    fun theCourseTabsOpenOnceTheAccessIsKnown() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        AppContextHolder.application = context
        val intent = Intent(context, SelvoLiaActivity::class.java)
            .putExtra("selvoLiaBundle", SelvoLiaBundle("c1", "Algebra"))
        val activity = Robolectric.buildActivity(SelvoLiaActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()

        ViewModelProvider(activity)[SelvoLiaViewModel::class.java].premiumCourse.value = true
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SelvoLiaFragment)
    }
}
