/*
 * A dialog fragment that builds a one-line invitation from its arguments and shows it as the
 * message; on Share it hands the same text to the system chooser. create is the way to build it:
 * it packs seven values into the arguments bundle under the companion's keys. onCreateDialog reads
 * them back through requireArguments, so an instance made without arguments throws when its dialog
 * is created. A missing string argument becomes empty text, not null.
 */
package quizshare

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The popup offered after registering for a live test or quiz: it tells the test (its exam,
 * questions, marks and minutes) and shares it with friends through the system share sheet.
 */
class QuizShareData : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val kind = if (args.getBoolean(IS_QUIZ)) "quiz" else "test"
        val exam = args.getString(TARGET_NAME).orEmpty()
        val text = buildString {
            append("I registered for the live $kind ").append(args.getString(NAME).orEmpty())
            if (exam.isNotEmpty()) append(" ($exam)")
            append(": ").append(args.getInt(QUESTIONS)).append(" questions, ")
            append(formatMarks(args.getDouble(MARKS))).append(" marks, ")
            append(args.getInt(MINUTES)).append(" minutes. Join me!")
        }
        return AlertDialog.Builder(requireContext())
            .setTitle("Share this $kind")
            .setMessage(text)
            .setPositiveButton("Share") { _, _ ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                // createChooser makes the picker appear each time, even when one app is already
                // the default for plain text.
                startActivity(Intent.createChooser(send, "Share via"))
            }
            .setNegativeButton("Not now", null)
            .create()
    }

    companion object {
        private const val IS_QUIZ = "isQuiz"
        private const val TEST_ID = "tId"
        private const val NAME = "name"
        private const val TARGET_NAME = "targetName"
        private const val MARKS = "totalMarks"
        private const val MINUTES = "totalTime"
        private const val QUESTIONS = "totalQuestionCount"

        /** Whole marks without a decimal part (100.0 as "100"). */
        private fun formatMarks(marks: Double): String =
            if (marks % 1.0 == 0.0) marks.toLong().toString() else marks.toString()

        fun create(
            isQuiz: Boolean,
            tId: String,
            name: String,
            targetName: String,
            totalMarks: Double,
            totalTime: Int,
            totalQuestionCount: Int
        ): QuizShareData = QuizShareData().apply {
            arguments = Bundle().apply {
                putBoolean(IS_QUIZ, isQuiz)
                putString(TEST_ID, tId)
                putString(NAME, name)
                putString(TARGET_NAME, targetName)
                putDouble(MARKS, totalMarks)
                putInt(MINUTES, totalTime)
                putInt(QUESTIONS, totalQuestionCount)
            }
        }
    }
}
