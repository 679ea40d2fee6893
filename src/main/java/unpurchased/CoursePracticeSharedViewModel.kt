package unpurchased

import app.lesson.adapter.FreeDemoViewModel
import bindings.NotesActiveBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import download3.ModuleTypeKeys

/**
 * A notes row of an unpurchased course's free demo: a tap opens it.
 */
class CoursePracticeSharedViewModel(private val binding: NotesActiveBinding) : UnpurchasedModuleRowHolder(binding.root) {

    fun bind(viewModel: FreeDemoViewModel, item: UnpurchasedNotesItemViewType) {
        bindRow(binding.title, binding.date, binding.icon, viewModel, item, ModuleTypeKeys.notesKey)
    }
}
