/*
 * Binds one question row from a CytaNoQuestion and keeps its bookmark flag on that same object.
 * bind styles the number through QuestionStatusStyler, renders the question's HTML for the given
 * language through CytaNoQuestionUtil, draws the bookmark and wires both taps. A tap on the row
 * posts the question to viewModel.questions. toggleBookmark asks the saved-questions view model to
 * save or remove the question, then flips isBookmarked on the list item itself, so a later rebind
 * of the row shows the new state.
 */
package cytano.reattempt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.saved.viewmodel.NorraRioViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import databinding.ReattemptQuestionItemBinding
import practice.QuestionStatusStyler

/**
 * One question: its number coloured by the answer's state, its text in the chosen language and a
 * bookmark that saves or removes it as the practice drawer's rows do. A tap opens the question.
 */
class ReattemptQuestionViewHolder(private val binding: ReattemptQuestionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val util = CytaNoQuestionUtil()

    fun bind(
        question: CytaNoQuestion,
        language: String,
        viewModel: ReattemptPracticeViewModel,
        cytaNoResponses: CytaNoResponses,
        norraRioSharedViewModel: NorraRioViewModel
    ) {
        // The number is styled with the default language, not the language argument that the
        // question text below uses.
        QuestionStatusStyler.applyQuestionStatus(
            itemView.context, binding.questionNumberTv, question, LanguageMapCodeUtil.getDefaultlanguage(), util
        )
        binding.questionTv.text =
            HtmlCompat.fromHtml(util.getHTMLValue(question, language), HtmlCompat.FROM_HTML_MODE_LEGACY)
        showBookmark(question.isBookmarked)
        binding.bookmarkIv.setOnClickListener { toggleBookmark(question, cytaNoResponses, norraRioSharedViewModel) }
        itemView.setOnClickListener { viewModel.questions.value = question }
    }

    private fun toggleBookmark(
        question: CytaNoQuestion,
        cytaNoResponses: CytaNoResponses,
        norraRioSharedViewModel: NorraRioViewModel
    ) {
        val practice = cytaNoResponses.practiceInfoResponse.data.practice
        if (!question.isBookmarked) {
            // A new bookmark is saved with true, the app's language setting rather than the row's
            // language, the source "Practice", and the title and id of the practice held in
            // cytaNoResponses.
            norraRioSharedViewModel.saveQuestionAttempt(
                question.id, true, AppConfig.languageSettings.languageCode, "Practice", practice.title, practice.id
            )
        } else {
            norraRioSharedViewModel.postRemovedQuestionId(question.id)
        }
        // The flag flips as soon as the call returns; nothing here checks whether the save or the
        // removal succeeded.
        question.isBookmarked = !question.isBookmarked
        showBookmark(question.isBookmarked)
    }

    private fun showBookmark(bookmarked: Boolean) {
        binding.bookmarkIv.setImageResource(
            if (bookmarked) com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue
            else com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark
        )
    }

    companion object {
        val layoutId: Int = R.layout.reattempt_question_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): ReattemptQuestionViewHolder =
            ReattemptQuestionViewHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false))
    }
}
