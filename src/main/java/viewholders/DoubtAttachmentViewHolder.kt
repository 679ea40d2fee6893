package viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import de.greenrobot.event.EventBus
import doubt.addcomment.ImageDeleteEvent
import doubt.attachments.DoubtAttachments
import doubt.fragment.AttachmentAdapter

/**
 * The images row of the doubt being written, side by side. Removing one takes it out of the row's
 * list (the form's own list) and posts "on_img_delete" with its position.
 */
class DoubtAttachmentViewHolder(view: View, private val context: Context) : RecyclerView.ViewHolder(view) {

    private val list: RecyclerView = view.findViewById(R.id.attachments_list)

    fun bind(attachments: DoubtAttachments) {
        val images = attachments.images
        itemView.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = AttachmentAdapter(images, object : AttachmentListener {
            override fun onAttachmentRemoved(position: Int) {
                images.removeAt(position)
                bind(attachments)
                EventBus.getDefault().post(ImageDeleteEvent("on_img_delete", position))
            }
        })
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup) =
            DoubtAttachmentViewHolder(inflater.inflate(R.layout.item_doubt_attachments, parent, false), context)
    }
}
