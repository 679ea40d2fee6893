/*
 * Shows Language items in rows of one layout and lets the user choose one. Each row holder is
 * bound with the view model and a listener; on a choice the adapter submits a fresh list of copies
 * where isSelected is true only for items matching the chosen id and code, and
 * LanguageDiffCallback picks out the rows whose flag changed.
 */
package app.selectlanguage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

class LanguageAdapter(private var selectLangViewModel: SelectLangViewModel) : ListAdapter<Language, RecyclerView.ViewHolder>(LanguageDiffCallback()) {


    /**
     * Uses the row layout resource id as the view type, which onCreateViewHolder maps back to a
     * holder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
                null -> 0
                else -> R.layout.select_lang_item

        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val languageItem = getItem(position)
        when (holder) {
            is SelectLanguageViewHolder -> {
                holder.bind(languageItem, selectLangViewModel, object : OnLanguageSelectedListener {
                    override fun onLanguageSelected(selectedItem: Language, index: Int) {
                        // Copies keep the old list's flags intact, so DiffUtil can see the change
                        // when the two lists are compared.
                        val updatedList = currentList.map { it.copy() }.toMutableList()
                        updatedList.forEach {
                            it.isSelected = it.id == selectedItem.id && it.code == selectedItem.code
                        }
                        submitList(updatedList)
                    }
                })
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {

            R.layout.select_lang_item  -> viewHolder = SelectLanguageViewHolder.create(inflater, parent)

        }
        return viewHolder
    }

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(selectedItem: Language, index: Int)
    }
}
