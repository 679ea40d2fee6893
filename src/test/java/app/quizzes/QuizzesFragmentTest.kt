package app.quizzes

import android.os.Looper
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesActivity
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuizzesFragmentTest {

    @Test
    fun quizzesListShowsTheLivePanelAndARunningQuizOpensItsAttempt() {
        val activity = Robolectric.buildActivity(QuizzesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as QuizzesFragment
        val viewModel = ViewModelProvider(fragment).get(QuizzesViewModel::class.java)

        // The first load goes to the (unreachable) server and fails.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.quizzesLiveData.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.quizzesLiveData.value is RequestResult.Error)

        val quiz = TestSeriesSectionTest(id = "q1", title = "Daily GK")
        val card = LivePanelDataWrapper("q1", "Daily GK", null, null, null, null, "c1", quiz, "QUIZ",
            LiveStatusConstants.START, false, null, "SSC", "All Quizzes")
        viewModel.quizzesLiveData.value = RequestResult.Success(
            mutableListOf<Any>(LivePanelSectionTitleViewType(R.string.test_your_all_india_standing, "QUIZ"),
                LivePanelWrapper(listOf(card)), AllQuizzesItem())
        )
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.quizzes_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        assertEquals(3, list.adapter!!.itemCount)
        // The all-quizzes heading is a row, not a screen: its title and filter button show.
        val allQuizzes = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertTrue(allQuizzes.height in 1..999)
        assertEquals("All quizzes", allQuizzes.findViewById<android.widget.TextView>(R.id.title_text).text.toString())
        assertEquals("Filter", allQuizzes.findViewById<Button>(R.id.action_button).text.toString())

        val panel = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.live_test_rv)
        panel.measure(0, 0); panel.layout(0, 0, 1000, 500)
        panel.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.live_test_cta).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TestAttemptActivity::class.java.name, started.component!!.className)
        assertEquals("q1", started.getStringExtra("test_id"))
        assertTrue(started.getBooleanExtra("is_quiz", false))
    }
}
