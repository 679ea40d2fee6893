package com.dornerio.study_module.ui.subjectScreen

import android.os.Looper
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import study.lessons.PracticeLessonsFragment
import subjects.SubjectFragment

@RunWith(RobolectricTestRunner::class)
class SubjectActivityTest {

    @Test
    fun theSubjectPageShowsItsLessonsPracticeAndNotesTabsOnItsDefaultScreen() {
        val app = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SubjectActivity.startWithSubject(app, "s1", "practice")
        val activity = Robolectric.buildActivity(
            SubjectActivity::class.java, shadowOf(app).nextStartedActivity
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.single() as SubjectFragment
        val tabs = page.requireView().findViewById<TabLayout>(R.id.subject_tab_layout)
        assertEquals(listOf("Lessons", "Practice", "Notes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, tabs.selectedTabPosition)
        // The practice tab is opened on the subject.
        val practice = page.childFragmentManager.fragments.filterIsInstance<PracticeLessonsFragment>().single()
        assertTrue(practice.isResumed)
        assertEquals("s1", practice.requireArguments().getParcelable<SubjectLessonsBundle>("pageBundle")!!.subjectId)
    }
}
