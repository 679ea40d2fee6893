/*
 * Robolectric tests of ExamAdapter. Each test builds the adapter with an ExamScreenViewModel over
 * an ExamScreenRepo and places it in a RecyclerView sized 1080 by 1920 inside a plain
 * AppCompatActivity. It then submits a list of mixed item models and measures and lays out the
 * list by hand. Texts are read from the row views, and the first test also clicks the view-all row
 * and checks that the click reaches the view model's testTabList.
 */
package app.exam

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard2.ExamScreenRepo
import app.examscreen.ExamScreenViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.PopularCourse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.network.RequestResult
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExamAdapterTest {

    /**
     * Collects the text of every TextView under a view, depth first and in child order. Views that
     * are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theTestsTabShowsATestSeriesAndItsViewAllRowExpandsTheSectionThroughTheExamScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = ExamScreenViewModel(ExamScreenRepo(activity.resources, false))
        // The three trailing strings are passed positionally and are the same in both tests.
        val adapter = ExamAdapter(activity, viewModel, activity.supportFragmentManager, "ssc-cgl", "Exam Screen", "SSC CGL")
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })

        // Only the details object is given, so Gson leaves every other TestSeries field as it does
        // for absent keys.
        val series = Gson().fromJson(
            """{"details":{"name":"SSC CGL Mock Series","freeTestCount":2,"totalTestCount":20}}""",
            TestSeries::class.java
        )
        adapter.submitList(listOf(series, ViewAllModel(type = 0, count = 3)))
        // The looper is idled after submitList so that anything it posted has run before the list
        // is measured.
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring and laying out by hand makes the RecyclerView create and bind the rows that
        // fit in 1920 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.childCount)
        assertTrue(texts(list.getChildAt(0)).contains("SSC CGL Mock Series"))
        // freeTestCount 2 and totalTestCount 20 must appear together as the text "2 of 20 tests
        // free".
        assertTrue(texts(list.getChildAt(0)).contains("2 of 20 tests free"))

        // testTabList starts null, so a Success after the click can only have come from the click.
        assertNull(viewModel.testTabList.value)
        // The button ignores presses within 600 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The second row is the ViewAllModel's row, and its button is clicked only after the
        // one-second idle above.
        list.getChildAt(1).findViewById<View>(R.id.view_more_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Only the result type is checked, not the list it carries.
        assertTrue(viewModel.testTabList.value is RequestResult.Success)
    }

    @Test
    fun courseRowsAndTheirSectionTitlesShowTheirTexts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app theme is set before any row is inflated, and rows inflate with the activity as
        // context.
        activity.setTheme(com.dornerio.tbapp.resource_module.R.style.AppTheme)
        val adapter = ExamAdapter(activity, ExamScreenViewModel(ExamScreenRepo(activity.resources, false)), activity.supportFragmentManager, "ssc-cgl", "Exam Screen", "SSC CGL")
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })

        // Four models in order: a section title with a text style, a course, a live section title
        // taking a string resource, and a popular course wrapping a course.
        adapter.submitList(listOf(
            SectionTitleViewType2("Courses for you", null, com.dornerio.tbapp.repo.R.style.Body2DarkLeft, "", null, null),
            Course(titles = "SSC CGL Complete Course"),
            LiveSectionTitleView(R.string.popular_courses),
            PopularCourse(Course(titles = "Quant Crash Course"))
        ))
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // The popular course card's layout holds no views of its own yet, so only its row is counted.
        assertEquals(4, list.childCount)
        // Only the first three rows are read for text; the fourth row is only counted.
        val rows = (0 until 3).map { texts(list.getChildAt(it)) }
        // equals with true ignores case, so any casing of "Popular courses" passes. The message
        // prints all collected texts on failure.
        assertTrue(rows.toString(), rows[0].contains("Courses for you") && rows[1].contains("SSC CGL Complete Course")
            && rows[2].any { it.equals("Popular courses", true) })
    }
}
