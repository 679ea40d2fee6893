/*
 * Renders GalveVanAdapter rows in a real RecyclerView under Robolectric and checks what the rows
 * show and what they start. Each test builds an AppCompatActivity, an ExamScreenViewModel over
 * ExamScreenRepo, and the adapter, then attaches a sized list. It submits rows, idles the main
 * looper, and measures and lays out the list by hand so child views exist. The texts helper reads
 * a row's text. One test taps a chapter practice card and reads the activity it starts. The other
 * binds an enrolled course parsed from JSON with zero progress.
 */
package app.galvevan.adapter

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard2.ExamScreenRepo
import app.examscreen.ExamScreenViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalveVanAdapterTest {

    /**
     * Walks the view tree depth first, collecting each TextView's text in order. Hidden views are
     * included, and views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theExamScreensPracticeSectionShowsItsRowsAndAPracticeCardOpensThePractice() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = ExamScreenViewModel(ExamScreenRepo(activity.resources, false))
        val adapter = GalveVanAdapter(
            activity, viewModel, activity.lifecycle, activity.supportFragmentManager, activity, "Exam Screen"
        )
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        // The list gets 1080 by 1920 inside a frame, which is room for both rows.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })

        // The rows ExamScreenRepo builds for the suggested-practice section.
        val practice = ChapterPracticeCard(
            id = "ch-1", sectionId = "sub-1", sectionTitle = "Maths", chapterTitle = "Algebra",
            subTitle = "12 questions", accuracy = "80", speed = 1.5f, category = "Algebra practice",
            accuracyStage = 1, speedStage = 1, quesCount = 12, incompletedQuestions = 4,
            listOfAvatars = emptyList(), imageUrl = "", students = 10, desc = "", type = "next",
            languages = emptyList()
        ).apply { fromExamScreen = true; examName = "ssc-cgl" }
        // submitList works through the main looper, so the rows appear only after the idle that
        // follows.
        adapter.submitList(listOf(ImgTitleViewAllModel(titleText = "Suggested practice", hasViewAll = true), practice))
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring and laying out with exact specs creates the child views that getChildAt reads
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // One child for the header model and one for the practice card.
        assertEquals(2, list.childCount)
        assertTrue(texts(list.getChildAt(0)).contains("Suggested practice"))
        assertTrue(texts(list.getChildAt(1)).contains("Algebra"))

        // Idling after the click lets any posted work run before the recorded start is read.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records started activities instead of launching them, so the intent can be
        // inspected here.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CytaNoActivity::class.java.name, started.component?.className)
    }

    @Test
    fun anEnrolledCourseWithNoModulesYetShowsZeroPercent() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = ExamScreenViewModel(ExamScreenRepo(activity.resources, false))
        val adapter = GalveVanAdapter(
            activity, viewModel, activity.lifecycle, activity.supportFragmentManager, activity, "Exam Screen"
        )
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })

        // An enrolled course as the server sends it before any module is added: 0 of 0 done.
        val course = Gson().fromJson(
            """{"class":{"_id":"c1","titles":"SSC Foundation"},"liveVideo":{},"progress":{"count":0,"totalCount":0}}""",
            EnrolledClassData::class.java
        )
        adapter.submitList(listOf(course))
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // texts also returns hidden TextViews, so this asserts that the row has exactly these two
        // TextViews, in this order.
        assertEquals(listOf("SSC Foundation", "0 %"), texts(list.getChildAt(0)))
    }
}
