package app.solvania

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.tb_super.SuperDetailsBundle
import app.practice2.CytaNoViewHolder
import study.verticalcard.VerticalCardViewHolder

/**
 * The rows of a chapter tab: a section's title (a String) and its cards (lessons and notes as
 * VerticalCards, in the study cards' VerticalCardViewHolder; practices as ChapterPracticeCards, in
 * CytaNoViewHolder), whose tap opens them.
 * The chapter tabs also hand it the tab's type and the goal its rows belong to.
 */
class NotesAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val activity: FragmentActivity,
    private val type: String? = null,
    private val superDetails: SuperDetailsBundle = SuperDetailsBundle()
) : ListAdapter<Any, RecyclerView.ViewHolder>(RowDiff()) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is VerticalCard -> VerticalCardViewHolder.getLayoutRes()
        is ChapterPracticeCard -> CytaNoViewHolder.getLayoutId()
        else -> R.layout.chapter_section_title_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VerticalCardViewHolder.getLayoutRes()) {
            VerticalCardViewHolder.create(LayoutInflater.from(context), parent, fragmentManager)
        } else if (viewType == CytaNoViewHolder.getLayoutId()) {
            CytaNoViewHolder.create(LayoutInflater.from(context), parent, fragmentManager)
        } else {
            object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is VerticalCard -> (holder as VerticalCardViewHolder).bind(item, type)
            is ChapterPracticeCard -> (holder as CytaNoViewHolder).bind(item)
            else -> (holder.itemView as TextView).text = item.toString()
        }
    }

    /** Drops the rows shown, so the next submitList draws every row again. */
    fun resetList(items: List<Any>) {
        submitList(null)
    }

    private class RowDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is VerticalCard && newItem is VerticalCard) oldItem.id == newItem.id else oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
