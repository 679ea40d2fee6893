package com.dornerio.tbapp.doubt.globalFilters

import android.os.Looper
import android.view.View
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalDoubtsFilterActivityTest {

    @Test
    fun theFilterOpensOnItsSubjectAndOtherPagesWithApplyAndClear() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(GlobalDoubtsFilterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(
            listOf(R.string.title_subjects, R.string.title_others).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.apply_button).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clear_button).visibility)
    }
}
