/*
 * Builds one plain text row per DownloadStateActions from Android's simple_list_item_1 layout,
 * showing the action name with its first character upper-cased. ListAdapter and DiffUtil apply
 * list updates, comparing items only by equality. A tap hands the row's item to the listener, if
 * there is one, and then closes the popup, so the listener always runs before the popup goes away.
 */
package downloadactions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.ModuleActionListener
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions

/**
 * The actions of a module's download popup, one row each. A tap hands the action to the listener
 * as its primary action and closes the popup.
 */
class DownloadStateActionsAdapter(
    private val context: Context,
    private val listener: ModuleActionListener?,
    private val popup: PopupDismissible
) : ListAdapter<DownloadStateActions, DownloadStateActionsAdapter.ActionViewHolder>(ActionDiff()) {

    class ActionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        /**
         * The cast holds because the root view of simple_list_item_1 is a TextView, which is what
         * ActionViewHolder expects.
         */
        val view = LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return ActionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val item = getItem(position)
        // For example, "download" shows as "Download", and an empty action stays empty.
        holder.textView.text = item.action.replaceFirstChar { it.uppercase() }
        // The listener is set again on every bind, so a recycled row acts on its current item.
        holder.textView.setOnClickListener {
            listener?.onPrimaryAction(item)
            popup.dismiss()
        }
    }

    private class ActionDiff : DiffUtil.ItemCallback<DownloadStateActions>() {
        /**
         * Both checks use equality, so DiffUtil never updates an item in place: an item that no
         * longer equals its old value counts as one removal and one insertion.
         */
        override fun areItemsTheSame(oldItem: DownloadStateActions, newItem: DownloadStateActions) = oldItem == newItem
        override fun areContentsTheSame(oldItem: DownloadStateActions, newItem: DownloadStateActions) = oldItem == newItem
    }
}
