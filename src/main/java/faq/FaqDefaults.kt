package faq

import android.content.Context
import com.dornerio.tbapp.R

/** The app's own pass questions, shown when the server sends none: each entry is {question, answer}. */
object FaqDefaults {
    fun getLocalFaqs(context: Context): List<Array<String>> {
        val questions = context.resources.getStringArray(R.array.pass_local_faq_questions)
        val answers = context.resources.getStringArray(R.array.pass_local_faq_answers)
        return questions.zip(answers) { question, answer -> arrayOf(question, answer) }
    }
}
