/*
 * Shows a list of untyped items in a RecyclerView in which only LanguageView items get a row. Each
 * row's view type is its layout resource id, and items are bound through LanguageViewHolder with
 * the shared view model.
 */
package app.pyp.pdf

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView

class LanguageAdapter(private val context: Context, private val pypViewModel: PreviousYearPaperPDFViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(LanguageDiffCallback()) {

    override fun getItem(position: Int) = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any item that is not a LanguageView maps to type 0, which onCreateViewHolder has no
        // holder for.
        return when (getItem(position)) {
            is LanguageView -> R.layout.item_choose_language_pdf
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other class are left unbound.
        when (holder) {
            is LanguageViewHolder -> holder.bind(item as LanguageView, pypViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.item_choose_language_pdf -> LanguageViewHolder.Factory.create(context,inflater, parent)
            else -> null!!
        }
    }


}
