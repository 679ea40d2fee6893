package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.AssignmentModuleBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedAssignmentModuleItemViewType
import download3.ModuleTypeKeys

/**
 * An assignment row of an unpurchased course's free demo: a tap opens it.
 */
class AssignmentModuleViewHolder(private val binding: AssignmentModuleBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedAssignmentModuleItemViewType) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, ModuleTypeKeys.assignmentKey)
    }
}
