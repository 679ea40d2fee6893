/*
 * Click handler that opens the question-answers screen for one related MCQ by its _id, with the
 * flag true; it implements () -> Unit, so it can be passed directly as an onClick.
 */
package app.qna.questionpage

import android.content.Context
import com.dornerio.tbapp.models.questionAnswersPage.RelatedMcq
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QuestionAnswersActivity

class OpenQuestionAction(
    private val context: Context,
    private val mcq: RelatedMcq
) : () -> Unit {
    override fun invoke() {
        context.startActivity(QuestionAnswersActivity.getStartIntent(
            context,
            mcq._id,
            true
        ))
    }
}
