/*
 * Binds an ordinary module row of the unpurchased module list. The views are found once, in the
 * constructor. Bind writes the title (moduleTitle, or titles when that is empty) and the subject,
 * and passes the item's module bundle to the listener when the row is tapped.
 */
package velvira.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.DemoRowClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType

/** Any other module of an unpurchased course's module list: its title and subject; a tap opens it. */
class UnpurchasedLessonViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.module_title_tv)
    private val subjectTv: TextView = view.findViewById(R.id.module_subject_tv)

    fun bind(item: UnpurchasedModuleItemViewType, clickListener: DemoRowClickListener) {
        titleTv.text = item.moduleTitle.ifEmpty { item.titles }
        subjectTv.text = item.subjectName
        // A null or an empty subject name hides the view, so no blank line takes up space in the
        // row.
        subjectTv.visibility = if (item.subjectName.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.setOnClickListener { clickListener.onItemClick(item.selvoLiaModuleBundle) }
    }

    companion object {
        val layoutRes: Int = R.layout.item_unpurchased_module_row

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): UnpurchasedLessonViewHolder =
            UnpurchasedLessonViewHolder(context, inflater.inflate(layoutRes, parent, false))
    }
}
