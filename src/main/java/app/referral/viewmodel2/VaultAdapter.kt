/*
 * Feeds one mixed list of vault models into a RecyclerView, picking a view holder by the runtime
 * class of each item. Each model class maps to a layout resource id that doubles as the view type:
 * getItemViewType produces it, onCreateViewHolder turns it back into a holder, and
 * onBindViewHolder casts the item back to the class that holder expects. The three mappings must
 * stay in step, so a new item class needs a branch in all three. List diffing is delegated to
 * VaultDiffCallback through ListAdapter.
 */
package app.referral.viewmodel2

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.savedquestion.SavedQuestionViewHolder
import app.savednotes.ui.SavedNoteViewHolder
import blogpost.BlogPostViewHolder
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.saved_module.R
import saved.viewholders.SavedItemViewHolder
import vault.DefaultPageTitleViewHolder
import vault.SearchBarViewHolder
import vaultgrid.VaultGridViewHolder

/**
 * Holds the fragment manager and activity only to pass them on: the search bar holder gets both,
 * and the grid, saved item and blog post holders get the fragment manager.
 */
class VaultAdapter(
    private val fragmentManager: FragmentManager,
    private val activity: Activity
) : ListAdapter<Any, RecyclerView.ViewHolder>(VaultDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // A negative position skips the lookup and falls back to the default view type.
        val item = if (position >= 0) {
            getItem(position)
        } else {
            return super.getItemViewType(position)
        }
        // Branches are tried in order, so an item that is an instance of two listed classes gets
        // the first matching branch's layout.
        return when (item) {
            is LandingScreenSearch -> {
                SearchBarViewHolder.getLayoutId()
            }
            is VaultGridParent -> {
                VaultGridViewHolder.layoutId
            }
            is DefaultPageTitle -> {
                DefaultPageTitleViewHolder.getLayoutId()
            }
            is SavedItemData -> {
                SavedItemViewHolder.layoutRes
            }
            is StudentNote -> {
                R.layout.item_saved_notes
            }
            is BlogPost -> {
                BlogPostViewHolder.layoutId
            }
            is SavedSubjectQuestionData -> {
                SavedQuestionViewHolder.layoutId
            }
            else -> {
                // Unlisted classes get the default view type, which matches none of the layout ids
                // that onCreateViewHolder accepts.
                super.getItemViewType(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class, not the item's. Each cast holds because the holder was
        // created from the view type that getItemViewType derived from this same item's class. A
        // holder of any other class is left unbound.
        when (holder) {
            is SearchBarViewHolder -> {
                holder.bind(getItem(position) as LandingScreenSearch)
            }
            is VaultGridViewHolder -> {
                holder.bind(getItem(position) as VaultGridParent)
            }
            is DefaultPageTitleViewHolder -> {
                holder.bind(getItem(position) as DefaultPageTitle)
            }
            is SavedItemViewHolder -> {
                holder.bind(getItem(position) as SavedItemData)
            }
            is SavedNoteViewHolder -> {
                holder.bind(getItem(position) as StudentNote)
            }
            is BlogPostViewHolder -> {
                holder.bind(getItem(position) as BlogPost)
            }
            is SavedQuestionViewHolder -> {
                // Only the question holder also receives the adapter position.
                holder.bind(getItem(position) as SavedSubjectQuestionData, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Reverses getItemViewType. For example, a StudentNote reports R.layout.item_saved_notes
        // and lands on SavedNoteViewHolder here.
        return when (viewType) {
            SearchBarViewHolder.getLayoutId() -> {
                SearchBarViewHolder.create(layoutInflater, parent, fragmentManager, activity)
            }
            VaultGridViewHolder.layoutId -> {
                VaultGridViewHolder.create(layoutInflater, parent, fragmentManager)
            }
            DefaultPageTitleViewHolder.getLayoutId() -> {
                DefaultPageTitleViewHolder.create(layoutInflater, parent)
            }
            SavedItemViewHolder.layoutRes -> {
                SavedItemViewHolder.create(layoutInflater, parent, fragmentManager)
            }
            R.layout.item_saved_notes -> {
                SavedNoteViewHolder.create(layoutInflater, parent)
            }
            BlogPostViewHolder.layoutId -> {
                BlogPostViewHolder.create(layoutInflater, parent, fragmentManager)
            }
            SavedQuestionViewHolder.layoutId -> {
                SavedQuestionViewHolder.create(layoutInflater, parent)
            }
            else -> {
                // An unknown view type yields null, and the !! below turns that into a
                // NullPointerException during layout.
                null
            }
        }!!
    }
}
