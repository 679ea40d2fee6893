/*
 * Shows a mixed list of landing-screen items in a RecyclerView, with one view holder class for
 * each item class. getItemViewType turns an item's class into its holder's layout resource value.
 * onCreateViewHolder maps that value back to a holder, passing the fragment manager to every
 * holder except ViewAllViewHolder. onBindViewHolder then casts the item to the class that goes
 * with the holder. The three methods must stay in step, so a new item type needs a branch in each
 * one. List updates go through ListAdapter, which compares items with GalveVanDiffCallback.
 */
package galvevan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.practice2.CytaNoViewHolder
import app.ui.studylanding.ViewAllViewHolder
import study.verticalcard.VerticalCardViewHolder
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import garsarel.DrariRoCardViewHolder
import talbelor.card.SimpleCardViewHolder

class GalveVanAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: GalveVanViewModel,
    private val from : String
) : ListAdapter<Any, RecyclerView.ViewHolder>(GalveVanDiffCallback()) {

    /**
     * The view type is the layout resource value that each holder class exposes, so the same
     * number later picks the holder to create.
     */
    override fun getItemViewType(position: Int): Int {
        // Negative positions are never passed to getItemViewType's getItem call; the base class
        // value is returned for them instead.
        if (position < 0) {
            return super.getItemViewType(position)
        }
        return when (val item = getItem(position)) {
            is LandingScreenTitleWithPosition -> {
                ViewAllViewHolder.layoutRes
            }
            is SimpleCard -> {
                SimpleCardViewHolder.layoutId
            }
            is VerticalCard -> {
                VerticalCardViewHolder.getLayoutRes()
            }
            is ChapterPracticeCard -> {
                CytaNoViewHolder.getLayoutId()
            }
            is StudyNoteCard -> {
                DrariRoCardViewHolder.layoutId
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each cast depends on getItemViewType having paired this item's class with this holder's
        // layout. A holder that matches none of the branches is left unbound.
        val item = getItem(position)
        if (holder is ViewAllViewHolder) {
            holder.bind(item as LandingScreenTitleWithPosition, viewModel)
        } else if (holder is SimpleCardViewHolder) {
            holder.bind(item as SimpleCard, from)
        } else if (holder is VerticalCardViewHolder) {
            holder.bind(item as VerticalCard, "search", from)
        } else if (holder is CytaNoViewHolder) {
            holder.bind(item as ChapterPracticeCard, from)
        } else if (holder is DrariRoCardViewHolder) {
            holder.bind(item as StudyNoteCard)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewHolder stays null when viewType matches no branch, and the !! on return then throws
        // NullPointerException.
        var viewHolder: RecyclerView.ViewHolder? = null
        val layoutInflater = LayoutInflater.from(parent.context)

        when (viewType) {
            ViewAllViewHolder.layoutRes -> {
                viewHolder = ViewAllViewHolder.create(layoutInflater, parent)
            }
            SimpleCardViewHolder.layoutId -> {
                viewHolder = SimpleCardViewHolder.create(layoutInflater, parent, fragmentManager)
            }
            VerticalCardViewHolder.getLayoutRes() -> {
                viewHolder = VerticalCardViewHolder.create(layoutInflater, parent, fragmentManager)
            }
            CytaNoViewHolder.getLayoutId() -> {
                viewHolder = CytaNoViewHolder.create(layoutInflater, parent, fragmentManager)
            }
            DrariRoCardViewHolder.layoutId -> {
                viewHolder = DrariRoCardViewHolder.create(layoutInflater, parent,fragmentManager)
            }
        }

        return viewHolder!!

    }


}
