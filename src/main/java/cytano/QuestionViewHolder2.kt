/*
 * Fills one question row. The number label is styled by QuestionStatusStyler, and the question
 * text is the util's HTML for the given language, rendered with HtmlCompat. The click listener and
 * question are then handed to the data-binding layout, and executePendingBindings applies them at
 * once so a recycled row does not briefly show the previous question.
 */
package cytano

import android.content.Context
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LeaderBoardBinding
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import practice.QuestionStatusStyler

class QuestionViewHolder2(
    private val context: Context,
    private val binding: LeaderBoardBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    private fun bindQuestionNumber(
        binding: LeaderBoardBinding,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        // The number styling uses LanguageMapCodeUtil's default language instead of the language
        // argument, so it does not follow setLanguage.
        QuestionStatusStyler.applyQuestionStatus(
            context,
            binding.questionNumberTv,
            question,
            LanguageMapCodeUtil.getDefaultlanguage(),
            util
        )
    }

    private fun bindQuestionText(
        binding: LeaderBoardBinding,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        // FROM_HTML_MODE_LEGACY separates block-level elements with blank lines.
        binding.questionTv.text =
            HtmlCompat.fromHtml(util.getHTMLValue(question, language), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun bind(
        clickListener: CytaNoClickListener,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        bindQuestionNumber(binding, question, util, language)
        bindQuestionText(binding, question, util, language)
        binding.clickListener = clickListener
        binding.question = question
        binding.executePendingBindings()
    }
}
