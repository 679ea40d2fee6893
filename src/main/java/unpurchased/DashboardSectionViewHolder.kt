package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.UnpurchasedCourseItemLiveCourseInactiveBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType

/**
 * A locked live class row of an unpurchased course: a tap asks for the purchase.
 */
class DashboardSectionViewHolder(private val binding: UnpurchasedCourseItemLiveCourseInactiveBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedLiveClassItemViewType, showLocked: Boolean) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, "", locked = true, showLocked = showLocked)
    }
}
