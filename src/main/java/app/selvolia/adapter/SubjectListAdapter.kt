/*
 * Renders subject filter chips and diffs them by subjectId. A tap on a chip sends its current
 * selection state, its subject and the schedule's course id to the view model's onFilterClicked.
 * The holder is an inner class so it can reach the adapter's view model.
 */
package app.selvolia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import databinding.SubjectFilterRvItemBinding

/**
 * The subject chips above a course's schedule. A tap on a chip that is not applied yet asks the
 * schedule view model to filter the course's sections by that subject.
 */
class SubjectListAdapter(
    private val viewModel: SelvoLiaScheduleViewModel,
) : ListAdapter<Any, SubjectListAdapter.SubjectViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * Two items count as the same chip when their subjectIds match; anything that is not a
     * SubjectFilterItemViewType compares as null.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as? SubjectFilterItemViewType)?.subjectId == (newItem as? SubjectFilterItemViewType)?.subjectId

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}) {

    inner class SubjectViewHolder(private val binding: SubjectFilterRvItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(subject: SubjectFilterItemViewType) {
            binding.subjectNameTv.text = subject.subjectName
            // Setting isSelected lets the chip's selected-state styling follow the item.
            binding.subjectItemLayout.isSelected = subject.isSelected
            binding.subjectItemLayout.setOnClickListener {
                // The course is the one whose sections the schedule shows.
                val courseId = viewModel.repo.getScheduleModulesList().firstOrNull()?.parentCourseId.orEmpty()
                // The course id is read at tap time from the first schedule module, and with no
                // modules orEmpty yields an empty id. isSelected is passed as it stood at the last
                // bind.
                viewModel.onFilterClicked(subject.isSelected, subject.subjectId, courseId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
        // The layout comes from the doubt module's R, not this module's.
        val binding = DataBindingUtil.inflate<SubjectFilterRvItemBinding>(
            LayoutInflater.from(parent.context),
            com.dornerio.tbapp.doubt.R.layout.subject_filter_rv_item,
            parent,
            false
        )
        return SubjectViewHolder(binding)
    }

    // Items of any other type are left unbound.
    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
        (getItem(position) as? SubjectFilterItemViewType)?.let { holder.bind(it) }
    }
}
