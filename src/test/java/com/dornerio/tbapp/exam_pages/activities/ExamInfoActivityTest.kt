/*
 * Checks that ExamInfoActivity, started with a target slug and a child page slug, stacks an
 * ExamChildPagesFragment on top of ExamInfoAndUpdatesFragment, and that recreating the activity
 * keeps exactly that pair instead of adding more.
 */
package com.dornerio.tbapp.exam_pages.activities

import android.content.Intent
import app.prefs.AppPrefs
import com.dornerio.tbapp.exam_pages.fragments.ExamChildPagesFragment
import com.dornerio.tbapp.exam_pages.fragments.ExamInfoAndUpdatesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ExamInfoActivityTest {

    @Test
    fun aChildPageGivenAtLaunchOpensAboveTheExamsInfo() {
        // The application opens the preferences at start; the screens read the theme from them.
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // target_slug picks the exam and childPage the page opened on top of it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ExamInfoActivity::class.java)
            .putExtra("target_slug", "ssc-cgl")
            .putExtra("childPage", "syllabus")
        val activity = Robolectric.buildActivity(ExamInfoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment manager lists fragments in the order they were added, so the info page must
        // come before the child page.
        val fragments = activity.supportFragmentManager.fragments
        assertEquals(
            listOf(ExamInfoAndUpdatesFragment::class.java, ExamChildPagesFragment::class.java),
            fragments.map { it.javaClass }
        )
        val child = fragments[1] as ExamChildPagesFragment
        assertEquals("syllabus", child.childSlug)
        // The child's title joins the exam slug and the page slug with " - ".
        assertEquals("ssc-cgl - syllabus", child.title)
    }

    @Test
    fun aRotatedScreenKeepsOneExamsInfoAndOneChildPage() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), ExamInfoActivity::class.java)
            .putExtra("target_slug", "ssc-cgl")
            .putExtra("childPage", "syllabus")
        val controller = Robolectric.buildActivity(ExamInfoActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // A rotation recreates the activity, which gets its fragments back from the saved state.
        controller.recreate()
        // Lets the recreated activity finish its posted work before its fragments are counted.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly two after recreation; an activity that added both fragments again on every
        // creation would end up with four.
        assertEquals(
            listOf(ExamInfoAndUpdatesFragment::class.java, ExamChildPagesFragment::class.java),
            controller.get().supportFragmentManager.fragments.map { it.javaClass }
        )
    }
}
