/*
 * Binds one LanguageView row: its label, its icon, and either selected or unselected styling.
 * Binding a selected item also writes it back into the shared view model as selectedLanguage,
 * stores it in languages at its position, and sets selectedPosition. Tapping an unselected card
 * marks it selected and posts a LanguageChanged event. This class never clears isSelected on the
 * previously chosen item.
 */
package app.pyp.pdf

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemChooseLanguagePdfBinding
import app.events.Event2
import app.prefs.AppPrefs
import app.ui.ext.loadImage
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.resource_module.R

class LanguageViewHolder(
    private val context: Context,
    private val binding: ItemChooseLanguagePdfBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LanguageView, pypViewModel: PreviousYearPaperPDFViewModel) {
        binding.languageText.text = item.language
        binding.selectLangIv.loadImage(item.iconUrl)
        if (item.isSelected) {
            binding.card.strokeColor = ContextCompat.getColor(itemView.context, R.color.dodger_blue)
            binding.radio.isChecked = true
            binding.languageText.setTextColor(ContextCompat.getColor(itemView.context, R.color.dodger_blue))
            // Selection state is updated as a side effect of binding, so every rebind of the
            // selected row rewrites these view model fields.
            pypViewModel.selectedLanguage = item
            // item.position must be a valid index into languages. For example, position 2 needs at
            // least three entries, or this assignment throws.
            pypViewModel.languages[item.position] = item
            // Read back from the item that was just assigned, so this always equals item.position.
            pypViewModel.selectedPosition = pypViewModel.selectedLanguage.position
        } else {
            // The stroke colour is the same in both branches. Only the text colour depends on
            // whether AppPrefs.theme is 0.
            if(AppPrefs.theme==0)
            {
                binding.card.strokeColor = ContextCompat.getColor(itemView.context, R.color.grey_e2e7eb)
                binding.languageText.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark_grey))
            }
            else
            {
                binding.card.strokeColor = ContextCompat.getColor(itemView.context, R.color.grey_e2e7eb)
                binding.languageText.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color_dark_page_light_color_tab))

            }
            binding.radio.isChecked = false
        }

        // The listener is replaced on every bind, so it always refers to the item most recently
        // bound to this holder.
        binding.card.setOnClickListener {
            // A tap on a row that is already selected does nothing and posts no event.
            if (!item.isSelected) {
                pypViewModel.selectedLanguage = item
                item.isSelected = true
                pypViewModel.languageEvent.value = Event2(PreviousYearPaperPDFViewModel.PypEvent.LanguageChanged)
            }

        }
    }

    companion object Factory {
        fun create(context: Context,
            layoutInflater: LayoutInflater, viewGroup: ViewGroup
        ): LanguageViewHolder {
            // attachToParent is false because RecyclerView adds holder views to the parent itself.
            val binding: ItemChooseLanguagePdfBinding = DataBindingUtil.inflate(
                layoutInflater,
                com.dornerio.tbapp.R.layout.item_choose_language_pdf, viewGroup, false
            )

            return LanguageViewHolder(context,binding)
        }
    }


}
