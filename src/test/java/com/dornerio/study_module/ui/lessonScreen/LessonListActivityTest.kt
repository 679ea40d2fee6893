package com.dornerio.study_module.ui.lessonScreen

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.lessons.chapter.ChapterLessonFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LessonListActivityTest {

    @Test
    fun opensTheAttemptedLessonsPageAndShowsTheEmptyStateWhenTheLoadFails() {
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AppPrefs.init(launcher.application)
        LessonListActivity.start(launcher)
        val activity = Robolectric.buildActivity(
            LessonListActivity::class.java, shadowOf(launcher).nextStartedActivity
        ).setup().get()

        val page = activity.supportFragmentManager.fragments.single() as ChapterLessonFragment
        assertEquals(
            activity.getString(com.dornerio.tbapp.resource_module.R.string.completed_lessons_title),
            activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString()
        )

        // No server answers here: the failed load ends the shimmer and shows the empty state.
        val deadline = System.currentTimeMillis() + 20_000
        while (page.viewModel.attemptedLessonsLiveData.value !is RequestResult.Error &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(page.viewModel.attemptedLessonsLiveData.value is RequestResult.Error)
        assertEquals(View.GONE, page.binding.shimmerLayout.visibility)
        assertEquals(View.VISIBLE, page.binding.emptyStateContainer.visibility)
        assertEquals(View.GONE, page.binding.recyclerView.visibility)
    }
}
