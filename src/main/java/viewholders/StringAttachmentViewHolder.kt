/*
 * Shows one entry of a shared list of strings: either an image URL to load or the marker
 * "loading", which swaps in a spinner and hides the remove button. The holder keeps a reference to
 * the list the row displays. Its remove tap reports the position captured at bind time, but only
 * while that position still lies inside the list.
 */
package viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ImageUtils
import com.dornerio.tbapp.doubt.R

/**
 * One image of a doubt's images row: the uploaded image, or a spinner while it uploads ("loading");
 * its remove button tells the listener which position went.
 */
class StringAttachmentViewHolder(
    view: View,
    private val context: Context,
    private val items: ArrayList<String>
) : RecyclerView.ViewHolder(view) {

    private val image: ImageView = view.findViewById(R.id.attachment_image)
    private val progress: ProgressBar = view.findViewById(R.id.attachment_progress)
    private val remove: View = view.findViewById(R.id.remove_attachment)

    fun bind(url: String, position: Int, listener: AttachmentListener) {
        // Only an exact match of the marker string counts as uploading; any other string is
        // treated as a URL.
        val loading = url == LOADING
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        remove.visibility = if (loading) View.GONE else View.VISIBLE
        if (!loading) ImageUtils.ImageLoader.load(context, image, url)
        remove.setOnClickListener {
            // The position is the one bound earlier, so after the list has shrunk it can point
            // past the end. With two items left, for example, a stale position of 2 does nothing.
            if (position < items.size) listener.onAttachmentRemoved(position)
        }
    }

    companion object {
        private const val LOADING = "loading"

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, items: ArrayList<String>) =
            StringAttachmentViewHolder(inflater.inflate(R.layout.item_attachment, parent, false), context, items)
    }
}
