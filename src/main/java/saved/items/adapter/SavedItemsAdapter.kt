/*
 * Feeds a mixed list of saved items to a RecyclerView through ListAdapter. Each item's class picks
 * a view type, the view type picks a holder, and the holder binds the item. The view types are the
 * layout resource ids themselves, so getItemViewType and onCreateViewHolder agree without a
 * separate constant table. Diffing is delegated to SavedItemsDiffCallback.
 */
package saved.items.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.userlibrary.ReferralListViewModel
import app.savedquestion.SavedQuestionViewHolder
import app.savednotes.ui.SavedNoteViewHolder
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.saved_module.R
import app.search.adapter.BlogPostViewHolder
import saved.viewholders.SavedItemViewHolder

class SavedItemsAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: ReferralListViewModel,
    private val from: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(SavedItemsDiffCallback()) {
    /**
     * Title rows, saved items, saved questions, notes and blog posts get their layout ids.
     * Anything else falls back to the default view type, for which onCreateViewHolder has no
     * branch.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= 0) {
            when (val item: Any? = getItem(position)) {
                is LandingScreenTitleWithPosition ->
                    LandingTitleViewHolder.layoutId
                is SavedItemData -> {
                    SavedItemViewHolder.layoutRes
                }
                is SavedSubjectQuestionData ->
                    SavedQuestionViewHolder.layoutId
                is StudentNote ->
                    R.layout.item_saved_notes
                is BlogPost -> {
                    BlogPostViewHolder.layoutId
                }
                else -> {
                    super.getItemViewType(position)
                }
            }
        } else super.getItemViewType(position)
    }

    /**
     * Items are cast to the type their holder expects, and each holder is bound with "search" as
     * its source; a holder type without a branch is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any? = getItem(position)
        when (holder) {
            is LandingTitleViewHolder -> {
                holder.bind(item as LandingScreenTitleWithPosition, viewModel)
            }
            is SavedItemViewHolder -> {
                holder.bind(item as SavedItemData, "search")
            }
            is SavedQuestionViewHolder -> {
                holder.bind(item as SavedSubjectQuestionData, position, "search")
            }
            is SavedNoteViewHolder -> {
                holder.bind(item as StudentNote, "search")
            }
            is BlogPostViewHolder -> {
                holder.bind(item as BlogPost, "search")
            }
        }
    }

    /**
     * An unknown view type reaches null!!, which throws a NullPointerException, so each item type
     * needs a branch here and in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LandingTitleViewHolder.layoutId ->
                LandingTitleViewHolder.create(inflater, parent)
            SavedItemViewHolder.layoutRes -> {
                SavedItemViewHolder.create(inflater, parent, fragmentManager)
            }
            SavedQuestionViewHolder.layoutId -> {
                SavedQuestionViewHolder.create(inflater, parent)
            }
            R.layout.item_saved_notes -> {
                SavedNoteViewHolder.create(inflater, parent)
            }
            BlogPostViewHolder.layoutId -> {
                BlogPostViewHolder.create(inflater, parent, fragmentManager)
            }
            else -> {
                null
            }
        }!!
    }
}
