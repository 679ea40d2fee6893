/*
 * Shows a list of attachment strings in a RecyclerView with a single item layout. Each holder is
 * bound with its string, its position and the shared listener. The same items list is passed to
 * every holder when it is created and is read again at bind time, so changes to the list appear
 * once the adapter is notified.
 */
package doubt.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.doubt.R

import java.util.ArrayList

import viewholders.AttachmentListener
import viewholders.StringAttachmentViewHolder

class AttachmentAdapter(private val items: ArrayList<String>, private val attachmentListener: AttachmentListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        if (items.size > 0)
        {
            return items.size
        }
        return 0
    }


    override fun getItemViewType(position: Int): Int {
        // Every row uses the one attachment layout id as its view type, and onCreateViewHolder
        // ignores that type.
        return R.layout.item_attachment
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StringAttachmentViewHolder)
        {
            // Positions past the end of the list and empty strings are skipped, so their holders
            // are not bound.
            if (items.size > position &&items[position].isNotEmpty())
                holder.bind(items[position], position, attachmentListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return StringAttachmentViewHolder.create(parent.context, inflater, parent, items)
    }

}
