/*
 * Follows the exams-covered flow: a SuperGroup bound to an ExamCoveredViewHolder, when tapped,
 * starts CourseExamListActivity, whose single ExamListFragment takes the group's id. The test
 * first waits for the fragment's view model to reach an error state and checks that either the
 * no-network or the error container shows. It then puts a success result with one enrolled
 * StudentTarget straight into courseExamListState. After laying the list out by hand, it taps the
 * one card and checks that ExamScreenActivity starts with that target's id.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.viewholders.ExamCoveredViewHolder
import app.viewholders.ExamListFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.network.RequestResult
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseExamListActivityTest {

    @Test
    fun anExamsCoveredRowOpensTheGroupsExamListWhoseExamsOpenTheirExamPage() {
        val app = RuntimeEnvironment.getApplication()
        val group = Gson().fromJson("""{"_id":"ssc","properties":{"title":"SSC Exams"},"targetsCount":12}""", SuperGroup::class.java)
        val passes = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = ExamCoveredViewHolder.create(passes, LayoutInflater.from(passes), FrameLayout(passes))
        row.bind(group)
        row.itemView.findViewById<View>(R.id.clickableLayout).performClick()
        // nextStartedActivity returns and removes the recorded intent, so the later read sees only
        // the card's launch.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CourseExamListActivity::class.java.name, opened.component?.className)

        val activity = Robolectric.buildActivity(CourseExamListActivity::class.java, opened).setup().get()
        // single() fails unless the activity holds exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as ExamListFragment
        assertEquals("ssc", fragment.targetId)

        // The group's own request cannot reach the server here: the list shows its error state.
        val root = fragment.requireView()
        val end = System.currentTimeMillis() + 20_000
        // Polls every 20 ms until the state becomes RequestResult.Error or 20 seconds pass.
        while (fragment.viewModel.courseExamListState.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle lets the view react to the final state before the visibilities are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Either container passes, because the test does not fix which kind of failure the request
        // meets.
        assertTrue(
            root.findViewById<View>(R.id.empty_state_no_network_container).visibility == View.VISIBLE ||
                root.findViewById<View>(R.id.empty_state_error_container).visibility == View.VISIBLE
        )

        val enrolled = StudentTarget(id = "ssc-cgl", title = "SSC CGL", studentCount = 1200).also { it.enrolled = true }
        // Setting the value on the test's main thread replaces the error state; the idle that
        // follows lets the fragment observe the change and fill the list.
        fragment.viewModel.courseExamListState.value = RequestResult.Success(mutableListOf<Any>(enrolled))
        shadowOf(Looper.getMainLooper()).idle()
        val list = root.findViewById<RecyclerView>(R.id.course_list_rv)
        // Exact 1080 by 1920 specs give the list a real size, so the layout call turns its one
        // item into a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // One child for the one StudentTarget pushed above.
        assertEquals(1, list.childCount)
        val card = list.getChildAt(0)
        assertEquals("SSC CGL", card.findViewById<TextView>(R.id.exam).text.toString())
        card.performClick()
        val examPage = shadowOf(app).nextStartedActivity
        assertEquals(ExamScreenActivity::class.java.name, examPage.component?.className)
        // exam_id carries the target's id, not the group's id.
        assertEquals("ssc-cgl", examPage.getStringExtra("exam_id"))
        assertEquals(View.VISIBLE, list.visibility)
    }
}
