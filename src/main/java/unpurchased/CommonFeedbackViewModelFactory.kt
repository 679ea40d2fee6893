package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.SuperLandingBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import download3.ModuleTypeKeys

/**
 * An open video lesson row of an unpurchased course's free demo: a tap opens it.
 */
class CommonFeedbackViewModelFactory(private val binding: SuperLandingBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedVideoLessonItemViewType) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, ModuleTypeKeys.demoVideoKey)
    }
}
