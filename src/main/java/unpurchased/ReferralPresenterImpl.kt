package unpurchased

import app.basecourse.databinding.QuizInactiveBinding
import app.lesson.adapter.FreeDemoViewModel
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType

/**
 * A locked quiz row of an unpurchased course: a tap asks for the purchase.
 */
class ReferralPresenterImpl(private val binding: QuizInactiveBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedQuizItemViewType, showLocked: Boolean) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, "", locked = true, showLocked = showLocked)
        // The binding hands its container's click to a listener these rows never set: the row's tap takes it.
        binding.executePendingBindings()
        binding.container.setOnClickListener { itemView.performClick() }
    }
}
