/*
 * Shows one download-notes row with a fixed localized label. Tapping the label passes the item's
 * nested resource list to the listener given at bind time. The companion inflates the layout
 * through data binding and leaves attaching the view to RecyclerView.
 */
package app.masterclass.seriesdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.courseVideo.rating.DownloadNotesItem
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import databinding.ItemDownloadNotesLayoutBinding

class DownloadNotesViewHolder constructor(
    private val binding: ItemDownloadNotesLayoutBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The click lambda captures this call's data and listener, so each rebind replaces the
     * previous handler.
     */
    fun bind(data: DownloadNotesItem, itemClickListener: ResourceClickListener) {
        binding.textView.text = itemView.context.getString(R.string.download_class_notes)
        binding.textView.setOnClickListener {
            itemClickListener.onResourcesClicked(data.resourceList)
        }
    }

    companion object Factory {
        private val layoutId = R.layout.item_download_notes_layout

        fun getLayoutId() = layoutId

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DownloadNotesViewHolder {
            val binding: ItemDownloadNotesLayoutBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return DownloadNotesViewHolder(binding)
        }
    }

    interface ResourceClickListener {
        /**
         * Each inner list is one group of resource URLs.
         */
        fun onResourcesClicked(resources: List<List<ResourceUrl>>)
    }
}
