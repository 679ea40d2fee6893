/*
 * Binds one SubjectFilter row: its name goes into subjectNameTv, isSelected picks the background
 * color, and a click posts an APPLY_FILTER SubjectFilterEvent carrying the item to the default
 * EventBus. create inflates the row layout without attaching it to the parent, as RecyclerView
 * requires.
 */
package app.subjectfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import databinding.SubjectFilterRvItemBinding

class SubjectFilterViewHolder(private val binding: SubjectFilterRvItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(subjectFilter: SubjectFilter) {
        binding.subjectNameTv.text = subjectFilter.name

        // Both branches set a color, so a recycled row never keeps the background of the item it
        // showed before.
        if (subjectFilter.isSelected) {
            binding.subjectItemLayout.setBackgroundColor(
                itemView.context.resources.getColor(com.dornerio.tbapp.resource_module.R.color.light_grayish_white_blue)
            )
        } else {
            binding.subjectItemLayout.setBackgroundColor(
                itemView.context.resources.getColor(com.dornerio.tbapp.resource_module.R.color.white)
            )
        }

        // Each bind replaces the listener, so a click posts the item this row currently shows.
        binding.subjectItemLayout.setOnClickListener {
            de.greenrobot.event.EventBus.getDefault().post(SubjectFilterEvent(SubjectFilterEvent.APPLY_FILTER, subjectFilter))
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubjectFilterViewHolder {
            val binding: SubjectFilterRvItemBinding = DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.doubt.R.layout.subject_filter_rv_item, viewGroup, false)
            return SubjectFilterViewHolder(binding)
        }
    }
}
