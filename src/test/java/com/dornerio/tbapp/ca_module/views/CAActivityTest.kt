package com.dornerio.tbapp.ca_module.views

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.bookmark.CurrentAffairsFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.models.pelvaZo.InternetErrorCard
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CAActivityTest {

    @Test
    fun offlineTheNewsPagerShowsTheNoInternetCard() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).clearAllNetworks()

        val activity = Robolectric.buildActivity(CAActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.ca_container_fl) as CurrentAffairsFragment
        val deadline = System.currentTimeMillis() + 20_000
        while (fragment.adapter.count == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(1, fragment.adapter.count)
        assertTrue(fragment.adapter.getItem(0) is InternetErrorCard)
    }
}
