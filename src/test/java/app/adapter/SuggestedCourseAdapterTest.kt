/*
 * Tests SuggestedCourseAdapter's course rows under Robolectric. The first test binds a course and
 * reads back its title and question count. The second binds two courses into one holder to check
 * that the first course's notes count does not carry over.
 */
package app.adapter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.select.holders.SuggestedCourseViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuggestedCourseAdapterTest {

    @Test
    fun aCourseRowShowsItsTitleAndQuestionCount() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = SuggestedCourseAdapter(activity, activity.supportFragmentManager, "test")
        adapter.submitList(listOf<Any>(Course(titles = "SSC CGL", questionsCount = 12)))

        val viewType = adapter.getItemViewType(0)
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), viewType)
        adapter.onBindViewHolder(holder, 0)

        val view = holder.itemView
        // The adapter uses the holder's layout id as the row's view type.
        assertEquals(SuggestedCourseViewHolder.layoutId, viewType)
        assertEquals("SSC CGL", view.findViewById<TextView>(com.dornerio.tbapp.R.id.courseTitleTv).text.toString())
        // Only the prefix is checked: the count 12 followed by "+", whatever text follows it.
        assertEquals(true, view.findViewById<TextView>(com.dornerio.tbapp.R.id.questionsCountTv).text.startsWith("12+"))
    }

    @Test
    fun aRowReusedForACourseWithoutNotesShowsNoNotesCount() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = SuggestedCourseAdapter(activity, activity.supportFragmentManager, "test")
        adapter.submitList(listOf<Any>(Course(titles = "SSC CGL", notesCount = 5), Course(titles = "SSC CHSL")))
        // Only one holder is created, so binding position 0 and then position 1 into it acts like
        // a recycled row.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))

        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        // The first bind had notesCount 5, so GONE here shows that binding a course without notes
        // resets the field's visibility.
        assertEquals(android.view.View.GONE, holder.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.notesCountTv).visibility)
    }
}
