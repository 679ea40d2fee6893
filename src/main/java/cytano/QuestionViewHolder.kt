/*
 * Binds one question row in the practice drawer: a status badge, the question's HTML text and a
 * bookmark icon. Tapping the icon toggles the bookmark. It either saves the question or posts its
 * removal through the shared saved-questions view model, then updates the flags on the question
 * and its model and swaps the icon. Tapping the text sets the question as the drawer's selected
 * question. create inflates the row layout for the adapter.
 */
package cytano

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.InfoItemBinding
import app.network2.PracticeProgressTracker
import app.prefs.AppPrefs
import app.saved.viewmodel.NorraRioViewModel
import app.ui.util.ToastUtils
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import practice.QuestionBadgeStyler

class QuestionViewHolder(
    private val context: Context,
    private val binding: InfoItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val uif = PracticeProgressTracker(AppPrefs.getUserId())

    /**
     * Decides by the model's isBookmarked flag but sets both that flag and the question's, so
     * updateBookmarkIcon, which reads the question's flag, shows the same state on later binds.
     */
    private fun toggleBookmark(
        binding: InfoItemBinding,
        question: CytaNoQuestion,
        cytaNoResponses: CytaNoResponses,
        norraRioSharedViewModel: NorraRioViewModel
    ) {
        val questionModel = question.getQuestionModel()
        val testName =
            cytaNoResponses?.practiceInfoResponse?.data?.practice?.title
        val isEnglishLang = AppPrefs.getPrefLanguage().equals("english")
        val practiceId = cytaNoResponses.practiceInfoResponse.data.practice.id
        val practiceTitle = cytaNoResponses.practiceInfoResponse.data.practice.title

        // The language is "en" only when the stored preference equals "english"; any other value
        // gives "hn".
        questionModel.preferredLanguage = if (isEnglishLang) "en" else "hn"
        if (!questionModel.isBookmarked) { // Bookmark the question
            // Saves the question with the app's language code and "Practice" as the source, along
            // with the practice title and id read from the responses.
            norraRioSharedViewModel.saveQuestionAttempt(
                questionModel._id, true, AppConfig.languageSettings.languageCode, "Practice", practiceTitle,
                practiceId
            )
            ToastUtils.showToast(itemView.context, "Question Saved")
            questionModel.isBookmarked = true
            question.isBookmarked = true
            Glide.with(itemView.context)
                .load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue).into(binding.iconIv)
        } else { // Un-bookmark the question
            // Removal posts only the question id.
            norraRioSharedViewModel.postRemovedQuestionId(questionModel._id)
            ToastUtils.showToast(itemView.context, "Question Removed")
            question.isBookmarked = false
            questionModel.isBookmarked = false
            Glide.with(itemView.context)
                .load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark).into(binding.iconIv)
        }
    }

    fun bind(
        viewModel: CytaNoDrawerViewModel, question: CytaNoQuestion,
        util: CytaNoQuestionUtil, language: String, cytaNoResponses: CytaNoResponses,
        norraRioSharedViewModel: NorraRioViewModel
    ) {
        // Each bind resets the badge, text and icon and replaces both click listeners, so a
        // recycled row keeps nothing from its previous question.
        bindQuestionNumber(binding, question, util, language)
        bindQuestionText(binding, question, util, language)
        updateBookmarkIcon(question)

        binding.iconIv.setOnClickListener { view: View ->
            toggleBookmark(
                binding, question, cytaNoResponses,
                norraRioSharedViewModel
            )
        }
        // Sets the drawer view model's selectedQuestion LiveData to this row's question for its
        // observers.
        binding.primaryTv.setOnClickListener { view: View ->
            viewModel.selectedQuestion.value = question
        }
    }

    private fun bindQuestionText(
        binding: InfoItemBinding,
        question: CytaNoQuestion,
        questionUtil: CytaNoQuestionUtil, lang: String
    ) {
        // The util chooses the HTML for the given language; legacy mode separates block elements
        // with blank lines.
        val htmlText = questionUtil.getHTMLValue(question, lang)
        val question = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.primaryTv.text = question
    }

    @SuppressLint("SetTextI18n")
    private fun bindQuestionNumber(
        binding: InfoItemBinding,
        question: CytaNoQuestion,
        questionUtil: CytaNoQuestionUtil, lang: String
    ) {
        // The badge uses LanguageMapCodeUtil's default language, not the lang argument.
        QuestionBadgeStyler.applyQuestionStatus(
            context,
            binding.secondaryTv, question, LanguageMapCodeUtil.getDefaultlanguage(), questionUtil
        )
    }

    /**
     * Glide loads the icon on every bind, so a recycled row never shows the previous question's
     * bookmark state.
     */
    private fun updateBookmarkIcon(question: CytaNoQuestion) {
        if (question.isBookmarked) {
            Glide.with(itemView.context).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue)
                .into(binding.iconIv)
            question.isBookmarked = true
        } else {
            Glide.with(itemView.context).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark)
                .into(binding.iconIv)
            question.isBookmarked = false
        }
    }

    companion object {
        val layoutId : Int = R.layout.practice_revamp_drawer_question_item
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): QuestionViewHolder {

            // attachToRoot is false because RecyclerView attaches the row view itself.
            val binding: InfoItemBinding =
                DataBindingUtil.inflate(inflater, QuestionViewHolder.layoutId, viewGroup, false)

            return QuestionViewHolder(context, binding);
        }
    }
}
