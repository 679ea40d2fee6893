/*
 * Inflates the your-answers analysis item through data binding under Robolectric. It binds the
 * item to a practice response that holds three questions. It then checks that the questions grid's
 * adapter reports one item per question.
 */
package practice2

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding2.CytaNoAnalysisItemYourAnswersBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoInfo.Practice
import com.dornerio.tbapp.models.course.cytaNoInfo.PracticeInfoResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionResponse
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PracticeYourAnswersViewHolderTest {

    @Test
    fun everyQuestionOfThePracticeGetsACellInTheGrid() {
        val app = RuntimeEnvironment.getApplication()
        // The layout is inflated against a throwaway FrameLayout with attachToRoot false, so the
        // root gets that parent's layout params but is never added to it.
        val binding = DataBindingUtil.inflate<CytaNoAnalysisItemYourAnswersBinding>(
            LayoutInflater.from(app), R.layout.course_practice_analysis_item_your_answers, FrameLayout(app), false
        )
        // Three questions, each with only its id set; this count is what the final assertion
        // expects as itemCount.
        val questions = arrayListOf("q1", "q2", "q3").map { id -> CytaNoQuestion().apply { this.id = id } }
        // All three parts of CytaNoResponses are filled. The question-responses part carries a
        // null CytaNoQuestionResponse and empty strings, so the questions come with no answer
        // data.
        val responses = CytaNoResponses(
            PracticeInfoResponse(true, PracticeInfoResponse.Data(Practice("p1", 3, "Practice", "Chapter", false, null, listOf("English")))),
            CytaNoQuestionsResponse(true, ArrayList(questions)),
            CytaNoQuestionsResponses(CytaNoQuestionResponse(null), "", "", true)
        )

        // The first bind argument is null. The adapter is read right after bind, with no looper
        // idling, so it must be set within the call itself.
        PracticeYourAnswersViewHolder(app, binding).bind(null, CytaNoAnalysisYourAnswersViewType(responses))

        // The safe call turns a missing adapter into null, which also fails against 3.
        assertEquals(3, binding.questionsRecyclerView.adapter?.itemCount)
    }
}
