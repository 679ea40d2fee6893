/*
 * Renders a mixed list of doubt description and attachment entries and chooses each row's layout
 * from the item's class. onCreateViewHolder builds the holder that matches the layout id, and for
 * any other type it builds an attachment holder. onBindViewHolder then dispatches on the holder's
 * class. Description holders also receive the shared AddDoubtViewModel.
 */
package doubt.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtDescription

import java.util.ArrayList

import model.DoubtAttachments
import viewholders.DoubtAttachmentViewHolder
import viewholders.DoubtDescriptionViewHolder

class DoubtAdapter(val items: ArrayList<Any>, private val viewModel: AddDoubtViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a list of [DoubtDescription, DoubtAttachments, String] yields the
        // description layout, the attachments layout and -1.
        return when (items[position]) {
            is DoubtDescription -> R.layout.item_doubt_description
            is DoubtAttachments -> R.layout.item_doubt_attachments
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was created from the view type of this same item; a fallback attachment
        // holder may get an item of another class, which it leaves unbound.
        if (holder is DoubtDescriptionViewHolder)
        {
            // This hard cast holds because description holders are only created for the
            // description layout type, and only DoubtDescription items map to that type.
            holder.bind(items[position] as DoubtDescription, viewModel)
        }
        else if (holder is DoubtAttachmentViewHolder)
            {
            (items[position] as? DoubtAttachments)?.let { holder.bind(it) }
         }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when(viewType) {
            R.layout.item_doubt_description -> {
                DoubtDescriptionViewHolder.create(inflater, parent)
            }
            R.layout.item_doubt_attachments -> {
                DoubtAttachmentViewHolder.create(parent.context, inflater, parent)
            }
            else -> {
                DoubtAttachmentViewHolder.create(parent.context, inflater, parent)
            }
        }
    }

}
