/*
 * A tap tells the listener first, then has the view model save the language; the radio mark only
 * mirrors language.isSelected.
 */
package app.selectlanguage

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

/** A language row: its name and a radio mark; a tap on the row picks it, and the view model keeps it. */
class SelectLanguageViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {

    private val nameTv: TextView = itemView.findViewById(R.id.lang_name_tv)
    private val selectedRb: RadioButton = itemView.findViewById(R.id.lang_rb)

    fun bind(
        language: Language,
        selectLangViewModel: SelectLangViewModel,
        listener: LanguageAdapter.OnLanguageSelectedListener
    ) {
        nameTv.text = language.name
        selectedRb.isChecked = language.isSelected
        // The radio button takes its own clicks, so it needs the same listener as the row to
        // report a pick.
        val pick = android.view.View.OnClickListener {
            // bindingAdapterPosition is read at tap time, not at bind time, so it stays current
            // after moves; it is RecyclerView.NO_POSITION (-1) if the row was removed.
            listener.onLanguageSelected(language, bindingAdapterPosition)
            selectLangViewModel.saveLanguage(itemView.context, language)
        }
        itemView.setOnClickListener(pick)
        selectedRb.setOnClickListener(pick)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            SelectLanguageViewHolder(inflater.inflate(R.layout.select_lang_item, parent, false))
    }
}
