/*
 * Checks that opening the promoted video lesson activity with goal, course and entity extras puts
 * a CourseVideoFragment in its lesson video container. The fragment's arguments must carry those
 * three ids under GOAL_ID, PARENT_ID and ENTITY_ID, and the courseId extra is the one expected to
 * arrive as PARENT_ID.
 */
package com.dornerio.tbapp.tb_super.ui.course.promotedLessons

import android.content.Intent
import android.os.Looper
import app.coaching.feedback.CourseVideoFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.tb_super.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuperPromotedVideoLessonActivityTest {

    @Test
    fun aPromotedLessonOpensItsVideoPageWithTheLessonIds() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val intent = Intent(context, SuperPromotedVideoLessonActivity::class.java)
            .putExtra("goal_id", "goal1")
            .putExtra("courseId", "course1")
            .putExtra("entityId", "entity1")
            .putExtra("parentType", "course")
        // Only create() is run. The main looper is then idled so that any fragment transaction
        // posted during onCreate has executed before the container is queried.
        val activity = Robolectric.buildActivity(SuperPromotedVideoLessonActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.lessonVideoFragmentContainer) as CourseVideoFragment
        assertEquals("goal1", page.requireArguments().getString("GOAL_ID"))
        assertEquals("course1", page.requireArguments().getString("PARENT_ID"))
        assertEquals("entity1", page.requireArguments().getString("ENTITY_ID"))
    }
}
