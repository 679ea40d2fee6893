package com.dornerio.tbapp.android.ui.activities.examscreen.discussion

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.doubt.answer.DoubtsFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExamDoubtActivityTest {

    @Test
    fun anExamsDiscussionOpensItsPostsInTwoTabsUnderTheExamsTitle() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the exam screen's "Discussion" tile (SpecificExamFragment) opens it.
        ExamDoubtActivity.start(host, "exam1", "SSC CGL")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ExamDoubtActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("SSC CGL", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as DoubtsFragment
        assertTrue(page.isResumed)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(
            listOf(R.string.all_posts, R.string.my_posts).map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
    }
}
