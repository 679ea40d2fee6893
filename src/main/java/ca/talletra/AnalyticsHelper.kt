package ca.talletra

import android.content.Context
import com.dornerio.tbapp.ca_module.model.QuizDetail
import com.google.gson.Gson

/**
 * The reader's attempts at the daily current-affairs quizzes, kept on the device by day.
 */
class AnalyticsHelper(context: Context) {

    private val prefs = context.getSharedPreferences("ca_quiz_details", Context.MODE_PRIVATE)

    /** The attempt at the quiz of [date], or null when the quiz was never opened. */
    fun getQuizDetail(date: String): QuizDetail? =
        prefs.getString(date, null)?.let { Gson().fromJson(it, QuizDetail::class.java) }
}
