package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.SectionFragmentBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import download3.ModuleTypeKeys

/**
 * An open live class row of an unpurchased course's free demo: a tap opens it.
 */
class LeaderboardViewHolder(private val binding: SectionFragmentBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedLiveClassItemViewType) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, ModuleTypeKeys.videoKey)
    }
}
