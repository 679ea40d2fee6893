/*
 * Shows sections with a single row type: whatever the view type, each row is a
 * SelvoLiaScheduleActiveViewHolder over purchased_course_schedule_active_item, and DiffUtil keys
 * items by sectionId.
 */
package app.selvolia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.PurchasedSectionBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem

/**
 * The section rows of a course's schedule (SelvoLiaScheduleItemViewType.sectionList); a tap on a
 * section goes to the schedule view model. isSelvoLia tells a purchased course's schedule.
 */
class SectionAdapter(
    private val viewModel: SelvoLiaScheduleViewModel,
    private val isSelvoLia: Boolean,
) : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * Items match when their sectionIds are equal; anything that is not a SelvoLiaScheduleItem
     * counts as null, so two such items, or two sections with null ids, match each other.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as? SelvoLiaScheduleItem)?.sectionId == (newItem as? SelvoLiaScheduleItem)?.sectionId

    /**
     * A row rebinds only when the new item is not equal to the old one by equals.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<PurchasedSectionBinding>(
            LayoutInflater.from(parent.context), R.layout.purchased_course_schedule_active_item, parent, false
        )
        return SelvoLiaScheduleActiveViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only SelvoLiaScheduleItem entries are bound; the cast holds because onCreateViewHolder
        // makes no other holder type.
        if (item is SelvoLiaScheduleItem) (holder as SelvoLiaScheduleActiveViewHolder).bind(item, "")
    }
}
