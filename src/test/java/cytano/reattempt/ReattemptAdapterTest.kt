/*
 * Drives ReattemptAdapter by hand. It submits a score row, a call-to-action pair and a filter
 * list, then creates and binds one holder per position into throwaway FrameLayouts. It clicks the
 * reattempt button and the second filter. The ReattemptPracticeViewModel shared with the adapter
 * is where the results land: navigationEvents should carry exactly one Unit for the sheet, and
 * filterUpdates should hold the very FilterData object that was tapped.
 */
package cytano.reattempt

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import app.saved.viewmodel.NorraRioViewModel
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionResponse
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import com.dornerio.tbapp.models.course.cytaNoInfo.PracticeInfoResponse
import com.dornerio.tbapp.models.course.cytaNoInfo.Practice
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.practice.models.ReattemptScore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReattemptAdapterTest {

    @Test
    fun theReattemptButtonAsksForTheSheetAndAFilterTapHandsOverItsFilter() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ReattemptPracticeViewModel(app.resources)
        // Minimal responses bundle: practice info, an empty question list and an empty responses
        // record, just enough for the adapter to be built.
        val responses = CytaNoResponses(
            PracticeInfoResponse(true, PracticeInfoResponse.Data(Practice("p1", 0, "Practice", "Chapter", false, null, listOf("English")))),
            CytaNoQuestionsResponse(true, ArrayList()),
            CytaNoQuestionsResponses(CytaNoQuestionResponse(null), "", "", true)
        )
        val score = ReattemptScore("Needs work", ReattemptScore.Score(40f, 90f, 1, 2, 70f, 60f), "Reattempt Now")
        val wrong = FilterData(CytaNoQuestionState.WRONG, "Incorrect", false, 3)
        val filters = arrayListOf(FilterData(CytaNoQuestionState.ALL, "All", true, 5), wrong)
        val adapter = ReattemptAdapter(app, activity.supportFragmentManager, viewModel, activity, responses, NorraRioViewModel())
        // The three items have mixed types, and the cast below expects the Pair at position 1 to
        // bind to a ReattemptCtaViewHolder.
        adapter.submitList(listOf<Any>(score, Pair("Reattempt CTA", score), filters))
        val sheetRequests = mutableListOf<Unit?>()
        // The activity is already resumed by setup(), so LiveData delivers each event to this
        // observer as soon as it is posted.
        viewModel.navigationEvents.observe(activity) { sheetRequests.add(it) }
        val holders = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(position)).also {
                adapter.onBindViewHolder(it, position)
            }
        }

        (holders[1] as ReattemptCtaViewHolder).itemView
            .findViewById<android.widget.Button>(com.dornerio.tbapp.R.id.reattempt_btn).performClick()
        // Child 1 of the filter container is the second filter, wrong, because the chips follow
        // the list order with ALL first.
        holders[2].itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.filter_container).getChildAt(1).performClick()

        // A list equal to a single Unit shows that the button fired once and the filter tap sent
        // no navigation event.
        assertEquals(listOf(Unit), sheetRequests)
        // assertSame rather than assertEquals, so the adapter must hand over the exact object from
        // the submitted list.
        assertSame(wrong, viewModel.filterUpdates.value)
    }
}
