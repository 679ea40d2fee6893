package app.dao

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.database.QuestionData

interface QuestionDataDao {

    fun insertQuestions(questions: List<QuestionData>)

    fun getQuestionsLive(testId: String): LiveData<List<QuestionData>>

    /**
     * Writes the Hindi (hn) correct option, text, options and solution of the question whose _id is
     * id; its en columns keep their values.
     */
    fun saveQuestionData(
        id: String,
        hnOption: String,
        hnValue: String,
        hnOptions: String,
        hnSolution: String
    )
}
