package unpurchased

import app.basecourse.databinding.LessonItemBinding
import app.lesson.adapter.FreeDemoViewModel
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import download3.ModuleTypeKeys

/**
 * A lesson row of an unpurchased course's free demo: a tap opens it.
 */
class CourseFaqViewHolder(private val binding: LessonItemBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedLessonItemViewType) {
        bindRow(binding.txtLessonTitle, binding.txtDate, binding.checkBox, viewModel, item, ModuleTypeKeys.lessonsKey)
        // The binding hands its layoutParentLesson's click to a listener these rows never set: the row's tap takes it.
        binding.executePendingBindings()
        binding.layoutParentLesson.setOnClickListener { itemView.performClick() }
    }
}
