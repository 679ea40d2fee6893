package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.UnpurchasedCourseItemTestActiveBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType
import download3.ModuleTypeKeys

/**
 * An open test row of an unpurchased course's free demo: a tap opens it.
 */
class LivePollQuestionBinding(private val binding: UnpurchasedCourseItemTestActiveBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedTestItemViewType) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, ModuleTypeKeys.testKey)
    }
}
