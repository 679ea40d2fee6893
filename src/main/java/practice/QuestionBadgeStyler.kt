/*
 * Styles a question-number TextView according to the state CytaNoQuestionUtil reports for the
 * question in the given language. Correct, partial and wrong get fixed rounded-corner backgrounds
 * with white text. Skipped and seen share the theme's skip drawable. Unseen uses the theme's
 * unseen drawable with the secondary text colour. Any other state clears the background.
 */
package practice

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.resource_module.R

object QuestionBadgeStyler {

    fun applyQuestionStatus(
        context: Context,
        questionTv: TextView,
        question: CytaNoQuestion,
        language: String,
        util: CytaNoQuestionUtil
    ) {
        // Holds a colour value for setTextColor, not a resource id. As a val, it must be assigned
        // exactly once in whichever branch runs.
        val textColorRes: Int
        val drawable: Drawable? = when (util.getQuestionState(question, language)) {
            CytaNoQuestionState.CORRECT -> {
                textColorRes = Color.WHITE
                ContextCompat.getDrawable(context, R.drawable.bg_round_corner_green)
            }
            CytaNoQuestionState.PARTIAL -> {
                textColorRes = Color.WHITE
                ContextCompat.getDrawable(context, R.drawable.bg_round_corner_yellow)
            }
            CytaNoQuestionState.WRONG -> {
                textColorRes = Color.WHITE
                ContextCompat.getDrawable(context, R.drawable.bg_round_corner_red)
            }
            CytaNoQuestionState.SKIPPED -> {
                textColorRes = Color.WHITE
                // The drawable is looked up through a theme attribute on the context, so it
                // follows the current theme; seen reuses the same attribute.
                ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, R.attr.circle_skip_drawable))
            }
            CytaNoQuestionState.SEEN -> {
                textColorRes = Color.WHITE
                ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, R.attr.circle_skip_drawable))
            }
            CytaNoQuestionState.UNSEEN -> {
                textColorRes = ThemeUtils.resolveColor(context, R.attr.color_textSecondary)
                ContextCompat.getDrawable(context, ThemeUtils.resolveDrawableRes(context, R.attr.circle_unseen_drawable))
            }
            else -> {
                textColorRes = Color.WHITE
                null
            }
        }
        // A null drawable removes whatever background the view had.
        questionTv.background = drawable
        questionTv.setTextColor(textColorRes)
        // The number is shown as plain text; for example, question number 7 shows as "7".
        questionTv.text = question.questionNumber.toString()
    }
}
