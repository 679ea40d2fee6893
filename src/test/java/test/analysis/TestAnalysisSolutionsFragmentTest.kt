/*
 * Robolectric tests of the solutions tab inside TestAnalysis2Activity. openSolutions starts the
 * activity for test "t1", checks its three tabs, turns the pager to the solutions page and returns
 * the activity with that page's TestSolutionFragment. Each test then writes to the activity-scoped
 * TestSolutionSharedViewModel and idles the main looper so the page, its question drawer or its
 * filter chips react. laidOut gives a list a fixed size so its holders exist for position lookups
 * and clicks.
 */
package test.analysis

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPrefs
import app.solutions.filter.TestSolutionFragment
import app.solutions.filter.TestSolutionSharedViewModel
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionsResponse
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.test.solutions.drawer.TestSolutionNavDrawerFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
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
class TestAnalysisSolutionsFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a question row where only the id and number vary; the section "Reasoning", test name
     * "Mock 1" and test id "t1" match the rest of the file.
     */
    private fun question(id: String, number: Int) = TestSolutionQuestionItem(
        id, number, "Question $number", "0:42", true, false, false, false, false, null, null,
        10.0, 20.0, 42.0, null, false, null, false, "Reasoning", "Mock 1", "t1", null, null, null,
        null, false, null, null, false, false
    )

    /**
     * Builds a question-type filter chip from its tag and display name; the tag is what the chip
     * test records as filterId.
     */
    private fun filter(tag: String, name: String) = QuestionTypeFiltersItem(tag, name, false, true, null, 0)

    /** A test's analysis screen as the router opens it, turned to its solutions tab. */
    private fun openSolutions(): Pair<TestAnalysis2Activity, TestSolutionFragment> {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val intent = Intent(app, TestAnalysis2Activity::class.java).putExtra("key_test_id", "t1")
        val activity = Robolectric.buildActivity(TestAnalysis2Activity::class.java, intent).setup().get()
        // Idling lets the activity finish setting up its tabs and pager before they are read.
        idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(
            listOf("Analysis", "Test solutions", "Leaderboard"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // Index 1 is the "Test solutions" tab checked above. Switching without animation and then
        // idling lets the page fragment be created before it is looked up; single() fails if none
        // or more than one is attached.
        activity.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TestSolutionFragment>().single()
        return activity to page
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return this
    }

    @Test
    fun theSolutionsTabListsTheTestsQuestionsAndATapOpensThatQuestionsReattempt() {
        val (activity, page) = openSolutions()
        val solutions = ViewModelProvider(activity).get(TestSolutionSharedViewModel::class.java)

        solutions.testSolutionsResponseData.value = RequestResult.Success(
            TestSolutionsResponse(
                testName = "Mock 1",
                questionsList = listOf(TestSolutionSectionItem("Reasoning", "2 Questions"), question("q7", 1), question("q8", 2)),
                filterList = listOf(filter("all", "All Questions"), filter("incorrect", "Incorrect")),
                showOvrAnalysis = true
            )
        )
        idle()
        // A test of sections offers its section filter, with its word, above the solutions.
        val sections = page.binding.sectionFilterButton
        assertEquals(listOf(true, "Sections"), listOf(sections.isShown, sections.text.toString()))
        // Returns a view's top y on screen. For example, with the button at 200 and 48 px tall,
        // the list's top must be at 248 or lower for the check to pass.
        val top = { view: View -> IntArray(2).also { view.getLocationOnScreen(it) }[1] }
        assertTrue(sections.height > 0 && top(sections) + sections.height <= top(page.binding.recyclerView))

        val list = page.binding.recyclerView.laidOut()
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()

        // The started intent is expected to carry the clicked question's id and the response's
        // testName.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(QuestionsReattemptActivity::class.java.name, started.component!!.className)
        assertEquals("q7", started.getStringExtra("ques_id"))
        assertEquals("Mock 1", started.getStringExtra("key_test_name"))
    }

    @Test
    fun theQuestionDrawerListsTheTestsSections() {
        val (activity, _) = openSolutions()
        val solutions = ViewModelProvider(activity).get(TestSolutionSharedViewModel::class.java)
        solutions.questionList.value = listOf(
            TestSolutionNavDrawerSectionItem("Reasoning", 50, 0, 3, 1, null, 1, false),
            TestSolutionNavDrawerSectionItem("English", 20, 0, 1, 2, null, 2, false)
        )

        idle()

        // The drawer lives in the child fragment manager of the single
        // TestAnalysisSolutionsFragment; the cast fails if another fragment type holds that
        // container.
        val drawer = activity.supportFragmentManager.fragments.filterIsInstance<TestAnalysisSolutionsFragment>().single()
            .childFragmentManager.findFragmentById(R.id.nav_drawer_container) as TestSolutionNavDrawerFragment
        // One row per drawer section item is expected.
        assertEquals(2, drawer.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aFilterChipAppliesItsQuestionTypeOnceAndAllQuestionsClearsIt() {
        val (activity, page) = openSolutions()
        val solutions = ViewModelProvider(activity).get(TestSolutionSharedViewModel::class.java)
        solutions.testSolutionsResponseData.value = RequestResult.Success(
            TestSolutionsResponse(
                testName = "Mock 1", questionsList = listOf(question("q7", 1)),
                filterList = listOf(filter("all", "All Questions"), filter("incorrect", "Incorrect"))
            )
        )
        idle()
        val chips = page.binding.questionTypeRecyclerView.laidOut()
        val applied = mutableListOf<String>()
        // observeForever also delivers a value already held, so the expected list shows the
        // response alone set none.
        solutions.questionTypeFilterData.observeForever { applied += it.filterId }

        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The second tap on the already applied chip must not post again, which leaves one entry.
        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("incorrect"), applied)

        // All Questions is expected to set allQuestionsSelected without posting a question-type
        // filter, so the recorded list stays unchanged.
        chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(true, solutions.allQuestionsSelected.value)
        assertEquals(listOf("incorrect"), applied)
    }
}
