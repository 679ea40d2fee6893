package com.dornerio.study_module.ui.subjectScreen

import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subjects.SubjectFragment

@RunWith(RobolectricTestRunner::class)
class SubjectActivityTest {

    @Test
    fun opensTheSubjectPageOnTheSubjectItWasStartedWith() {
        val app = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SubjectActivity.startWithSubject(app, "s1", "practice")
        val activity = Robolectric.buildActivity(
            SubjectActivity::class.java, shadowOf(app).nextStartedActivity
        ).setup().get()

        val page = activity.supportFragmentManager.fragments.single() as SubjectFragment
        assertEquals(
            SubjectPageBundle("s1", true, "practice"),
            page.requireArguments().getParcelable<SubjectPageBundle>("pageBundle")
        )
    }
}
