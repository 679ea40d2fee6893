package app.dao

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.database.QuestionData

interface QuestionDataDao {

    fun insertQuestions(questions: List<QuestionData>)

    fun getQuestionsLive(testId: String): LiveData<List<QuestionData>>

    /**
     * Takes the question payload as a raw String alongside the test, subject, course and question
     * ids.
     */
    fun saveQuestionData(
        testId: String,
        subjectId: String,
        courseId: String,
        questionId: String,
        data: String
    )
}
