package unpurchased

import app.basecourse.databinding.QuizActiveBinding
import app.lesson.adapter.FreeDemoViewModel
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import download3.ModuleTypeKeys

/**
 * An open quiz row of an unpurchased course's free demo: a tap opens it.
 */
class ChatsViewModel(private val binding: QuizActiveBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedQuizItemViewType) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, ModuleTypeKeys.quizAttemptKey)
        // The binding hands its container's click to a listener these rows never set: the row's tap takes it.
        binding.executePendingBindings()
        binding.container.setOnClickListener { itemView.performClick() }
    }
}
