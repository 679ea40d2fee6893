package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.PaymentRetryCouponSheetBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType

/**
 * A locked practice row of an unpurchased course: a tap asks for the purchase.
 */
class HappyStudentsViewHolder(private val binding: PaymentRetryCouponSheetBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedPracticeModuleItemViewType, showLocked: Boolean) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, "", locked = true, showLocked = showLocked)
    }
}
