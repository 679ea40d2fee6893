/*
 * Renders one Lang row and turns a tap into a language change. bind marks the row matching
 * AppPrefs.preferredPracticeLang with a tick and an accent colour. Other rows get back the look
 * captured when the holder was built. A click stores the choice in AppPrefs and tells the view
 * model. It then sets attemptedInLesson to true, which the bottom sheet observes so it can close
 * itself.
 */
package course.practice.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LanguageItemBinding
import app.ui.util.ToastUtils
import app.mcq.html.CytaNoSharedViewModel
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil

class LanguageViewHolder(private val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These are read once from the freshly inflated layout, so a recycled holder can be reset to
     * its original look when bound to an unselected language.
     */
    private val defaultTickVisibility = binding.tick.visibility
    private val defaultTextColors = binding.languageName.textColors

    fun bind(responseData: Lang, viewModel: CytaNoSharedViewModel) {

        binding.languageName.text = responseData.value

        if (AppPrefs.preferredPracticeLang == responseData.value) {
            binding.tick.visibility = View.VISIBLE
            binding.languageName.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.dodger_blue_fade_10))
        } else {
            binding.tick.visibility = defaultTickVisibility
            binding.languageName.setTextColor(defaultTextColors)
        }

        binding.rootLayout.setOnClickListener {
            // selectLanguage runs only when LanguageMapCodeUtil finds a code for the name. The
            // toast, the saved preference and the post below run either way.
            if (LanguageMapCodeUtil.getLangCodeFromLanguage(responseData.value) != null) {
                val languageCode = LanguageMapCodeUtil.getLangCodeFromLanguage(responseData.value)
                if (languageCode != null)
                    viewModel.selectLanguage(languageCode!!)
            }
            ToastUtils.showToast(itemView.context, "Language Changed to " + responseData.value)

            AppPrefs.preferredPracticeLang = responseData.value
            viewModel.postQuizPreferredLanguage(responseData.value)

            // This is set last, after the preference is saved and posted, because the sheet's
            // observer dismisses it on this value.
            viewModel.attemptedInLesson.value = true
        }
    }

    companion object {

        private val LAYOUT_RES = R.layout.course_practice_language_list

        const val SPACING = 8

        fun create(inflater: LayoutInflater, parent: ViewGroup): LanguageViewHolder {
            val binding = DataBindingUtil.inflate<LanguageItemBinding>(inflater, getLayoutResId(), parent, false)
            return LanguageViewHolder(binding)
        }


        /**
         * The adapter also uses this value as the view type for these rows.
         */
        fun getLayoutResId() = LAYOUT_RES
    }
}
