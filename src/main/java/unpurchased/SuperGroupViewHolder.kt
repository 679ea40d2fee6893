package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.CourseCategoriesBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import download3.ModuleTypeKeys

/**
 * An open practice row of an unpurchased course's free demo: a tap opens it.
 */
class SuperGroupViewHolder(private val binding: CourseCategoriesBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedPracticeModuleItemViewType) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, ModuleTypeKeys.cytaNoKey)
    }
}
