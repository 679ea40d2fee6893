package viewall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import de.greenrobot.event.EventBus
import ui.binding.ItemViewAllFullWidthBinding

/**
 * A full-width "View all" button under a tab's list; a tap posts its model on the event bus, where
 * the tab of that type (TestSeriesFragment) appends more items.
 */
class ViewAllViewHolder(private val binding: ItemViewAllFullWidthBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object FACTORY {
        val layoutId: Int = R.layout.item_view_all_full_width

        fun create(inflater: LayoutInflater, parent: ViewGroup): ViewAllViewHolder =
            ViewAllViewHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false))
    }

    fun bind(item: ViewAllModel) {
        binding.viewMoreBtn.text = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
        binding.viewMoreBtn.setThrottledClickListener { EventBus.getDefault().post(item) }
    }
}
