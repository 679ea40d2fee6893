package com.dornerio.tbapp.masterclass.ui.seriesDetails

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import valrino.ValriNoFragment

@RunWith(RobolectricTestRunner::class)
class SeriesDetailsTabActivityTest {

    @Test
    fun aSeriesOpensItsUpcomingClassesUnderItsNameAndShowsNoClassesWhenTheyCannotLoad() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As SeriesDetailsViewHolder opens it.
        SeriesDetailsTabActivity.start(host, "series1", seriesName = "Maths Marathon", isEnrolled = true, selectedTab = 1)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Maths Marathon", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as ValriNoFragment
        assertTrue(page.isResumed)
        val noClasses = page.binding.layoutNoData.root
        val deadline = System.currentTimeMillis() + 20_000
        while (noClasses.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, noClasses.visibility)
        assertEquals(activity.getString(R.string.no_upcoming_title), page.binding.layoutNoData.title.text.toString())
    }
}
