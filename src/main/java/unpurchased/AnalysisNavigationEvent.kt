package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.UnpurchasedCourseItemTestInactiveBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType

/**
 * A locked test row of an unpurchased course: a tap asks for the purchase.
 */
class AnalysisNavigationEvent(private val binding: UnpurchasedCourseItemTestInactiveBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedTestItemViewType, showLocked: Boolean) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, "", locked = true, showLocked = showLocked)
    }
}
