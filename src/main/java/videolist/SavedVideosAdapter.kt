/*
 * Turns a mixed list of saved-item models into rows, choosing a view holder by each model's class.
 * A row's view type is the layout resource of its holder, so getItemViewType and
 * onCreateViewHolder must map the same layouts to the same holders. A model of any class not
 * listed falls to the saved-item row. List changes are diffed by SavedItemsDiffCallback through
 * ListAdapter.
 */
package videolist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.base.BaseViewModel
import saved.items.adapter.SavedItemsDiffCallback
import saved.viewholders.DateTitleViewHolder
import saved.viewholders.SavedItemViewHolder
import saved.viewholders.SubjectGridParentViewHolder
import vault.DefaultPageTitleViewHolder

/**
 * The rows of the saved videos' and saved lessons' pages: the subject grid and the "recently saved" title of the
 * landing page, the month headings of a subject's list, and the saved items themselves (a tap opens one, its menu
 * asks to remove it).
 */
class SavedVideosAdapter(
    private val viewModel: BaseViewModel,
    private val fragmentManager: FragmentManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(SavedItemsDiffCallback()) {

    /**
     * Layout ids serve as view types, so each holder's type is distinct as long as their layouts
     * differ. Any object of another class is treated as a saved item.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SubjectGridParent -> SubjectGridParentViewHolder.layoutRes
        is DefaultPageTitle -> DefaultPageTitleViewHolder.getLayoutId()
        is SavedItemDateTitle -> DateTitleViewHolder.layoutRes
        else -> SavedItemViewHolder.layoutRes
    }

    /**
     * Matches the view type against the same layout ids as getItemViewType. An unmatched type
     * builds a SavedItemViewHolder, mirroring the else branch there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SubjectGridParentViewHolder.layoutRes -> SubjectGridParentViewHolder.create(inflater, parent, fragmentManager)
            DefaultPageTitleViewHolder.getLayoutId() -> DefaultPageTitleViewHolder.create(inflater, parent)
            DateTitleViewHolder.layoutRes -> DateTitleViewHolder.create(inflater, parent)
            else -> SavedItemViewHolder.create(inflater, parent, fragmentManager)
        }
    }

    /**
     * Each cast relies on the view type having been chosen from the item's class. Only the subject
     * grid gets the view model, and the holders built with the fragment manager received it at
     * creation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SubjectGridParentViewHolder -> holder.bind(item as SubjectGridParent, viewModel)
            is DefaultPageTitleViewHolder -> holder.bind(item as DefaultPageTitle)
            is DateTitleViewHolder -> holder.bind(item as SavedItemDateTitle)
            is SavedItemViewHolder -> holder.bind(item as SavedItemData)
        }
    }
}
