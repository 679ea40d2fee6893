package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.TestPassStartsFromBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType

/**
 * A locked video lesson row of an unpurchased course: a tap asks for the purchase.
 */
class ColorResolver(private val binding: TestPassStartsFromBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedVideoLessonItemViewType, showLocked: Boolean) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, "", locked = true, showLocked = showLocked)
    }
}
