package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.UnpurchasedCourseItemDoubtClassInactiveBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType

/**
 * A locked doubt class row of an unpurchased course: a tap asks for the purchase.
 */
class CourseNotStartedViewHolder(private val binding: UnpurchasedCourseItemDoubtClassInactiveBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedDoubtClassItemViewType, showLocked: Boolean) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, "", locked = true, showLocked = showLocked)
    }
}
