/*
 * Renders a mixed list in a RecyclerView, choosing a row type from each item's class: ResourceUrl,
 * Rating, VelviRaResponse or ExternalResource. getItemViewType returns a layout resource ID as the
 * view type, onCreateViewHolder maps that same ID back to a holder factory, and onBindViewHolder
 * casts the item by holder class, so all three switches must stay in step. The listener goes to
 * the holders built here, and the enabled flag reaches only PdfViewHolder.bind.
 */
package drariro.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import velvira.viewholders.BrireRixViewHolder

class DrariRoAdapter(
    private val listener: ResourceClickListener,
    private val enabled: Boolean,
) : ListAdapter<Any, ViewHolder>(DiffCallback()) {

    /**
     * Widens ListAdapter's protected getItem to public so callers can read the item at a position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item = getItem(position)
        // Layout IDs double as view types, and ExternalResource uses the holder's own constant so
        // the match in onCreateViewHolder sees the same value. Any other item class gets 0.
        return when (item) {
            is ResourceUrl -> R.layout.item_study_notes_module_pdf_download
            is Rating -> R.layout.item_study_notes_rating
            is VelviRaResponse -> com.dornerio.tbapp.select.R.layout.item_demo_module
            is ExternalResource -> ExternalResourceViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast holds only because each holder class is created solely for the view type
        // returned for that item's class.
        when (holder) {
            is PdfViewHolder -> holder.bind(item as ResourceUrl , enabled)
            is RatingViewHolder -> holder.bind(item as Rating)
            is BrireRixViewHolder -> holder.bind(item as VelviRaResponse)
            is ExternalResourceViewHolder -> holder.bind(item as ExternalResource)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: ViewHolder? = when (viewType) {
            R.layout.item_study_notes_module_pdf_download -> PdfViewHolder.create(inflater,
                parent,
                listener)
            R.layout.item_study_notes_rating -> RatingViewHolder.create(inflater,
                parent, listener)
            com.dornerio.tbapp.select.R.layout.item_demo_module -> BrireRixViewHolder.create(
                inflater, parent, "Live Courses Notes"
            )
            ExternalResourceViewHolder.layoutRes -> ExternalResourceViewHolder.create(inflater, parent, listener)
            else -> null
        }

        // A view type with no branch, including 0, leaves holder null, and the !! then throws
        // NullPointerException.
        return holder!!
    }

    /**
     * ExternalResource and PDF rows forward their taps to this interface.
     */
    interface ResourceClickListener {
        fun onResourceUrlClick(resourceUrl: ResourceUrl)
        fun onExternalResourceClick(externalResource: ExternalResource)
    }
}
