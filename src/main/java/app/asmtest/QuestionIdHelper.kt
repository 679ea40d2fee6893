package app.asmtest

import com.dornerio.tbapp.models.misc.TestQuestion

/**
 * The tag a question's page carries, so that the page of a question can be found in its pager:
 * the question's id.
 */
object QuestionIdHelper {

    @JvmStatic
    fun getQuestionTag(questions: List<TestQuestion>, position: Int): String? = questions.getOrNull(position)?._id
}
