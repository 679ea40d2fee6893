package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.UnpurchasedCourseItemDoubtClassActiveBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import download3.ModuleTypeKeys

/**
 * An open doubt class row of an unpurchased course's free demo: a tap opens it.
 */
class PermissionHelper(private val binding: UnpurchasedCourseItemDoubtClassActiveBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedDoubtClassItemViewType) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, ModuleTypeKeys.videoKey)
    }
}
