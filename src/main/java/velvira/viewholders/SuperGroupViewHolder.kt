/*
 * Binds one lesson-group row of the unpurchased module list. The title and count views are looked
 * up once, when the holder is built. Bind fills them from the item and sends a tap anywhere on the
 * row to the listener, with the item's module bundle.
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

/** A lesson of an unpurchased course's module list: its title and how many modules it holds; a tap opens it. */
class SuperGroupViewHolder(private val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.lesson_title_tv)
    private val countTv: TextView = view.findViewById(R.id.lesson_modules_count_tv)

    fun bind(item: UnpurchasedModuleItemViewType, clickListener: DemoRowClickListener) {
        // An empty moduleTitle falls back to titles.
        titleTv.text = item.moduleTitle.ifEmpty { item.titles }
        val count = item.modulesCount
        countTv.visibility = if (count > 0) View.VISIBLE else View.GONE
        // The {count} placeholder is replaced as plain text; e.g. count 5 puts 5 in its place. The
        // text is still written when the count is 0 or below, but the view is gone then.
        countTv.text = context.getString(R.string.modules_count).replace("{count}", count.toString())
        itemView.setOnClickListener { clickListener.onItemClick(item.selvoLiaModuleBundle) }
    }

    companion object {
        val layoutRes: Int = R.layout.item_unpurchased_lesson_group

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SuperGroupViewHolder =
            SuperGroupViewHolder(context, inflater.inflate(layoutRes, parent, false))
    }
}
