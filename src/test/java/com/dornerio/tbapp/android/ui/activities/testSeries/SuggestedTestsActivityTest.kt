package com.dornerio.tbapp.android.ui.activities.testSeries

import android.widget.TextView
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import suggestedtests.SuggestedTestsFragment

@RunWith(RobolectricTestRunner::class)
class SuggestedTestsActivityTest {

    @Test
    fun showsItsTitleAndTheSuggestedTestsPage() {
        val activity = Robolectric.buildActivity(SuggestedTestsActivity::class.java).setup().get()

        assertEquals("Suggested test series", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container_fl) is SuggestedTestsFragment)
    }
}
