/*
 * Tells DiffUtil that languages are the same item when ids match, and unchanged when code and
 * selection flag also match, so a selection toggle rebinds that row.
 */
package app.selectlanguage

import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import androidx.recyclerview.widget.DiffUtil

class LanguageDiffCallback : DiffUtil.ItemCallback<Language>() {
    override fun areItemsTheSame(oldItem: Language, newItem: Language): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Language, newItem: Language): Boolean {
        return oldItem.code == newItem.code && oldItem.isSelected == newItem.isSelected
    }

}
