package com.dornerio.tbapp.test.analysis2

import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestAnalysis2ActivityTest {

    @Test
    fun offlineTheAnalysisSaysTheNetworkWasNotFound() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val intent = Intent(app, TestAnalysis2Activity::class.java).putExtra("key_test_id", "t1").putExtra("course_id", "")
        val activity = Robolectric.buildActivity(TestAnalysis2Activity::class.java, intent).setup().get()

        val expected = activity.getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        repeat(200) {
            if (ShadowToast.getTextOfLatestToast() != expected) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
    }
}
