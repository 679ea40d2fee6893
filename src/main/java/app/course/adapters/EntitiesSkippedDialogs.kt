package app.course.adapters

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.lessons.LessonsExploreSharedViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.entitiesSkipped.EntitiesLeftDialogParams

/**
 * Shown when a lesson is left with modules not done. "Mark as complete" tells the lesson screen
 * (through the activity's shared view model) to mark it complete and close; "Complete later"
 * closes the screen. Each choice is posted as the action the screen tracks.
 */
class EntitiesSkippedDialogs : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val params = requireArguments().getParcelable<EntitiesLeftDialogParams>(KEY_PARAMS)
        val shared = ViewModelProvider(requireActivity()).get(LessonsExploreSharedViewModel::class.java)
        val message = getString(R.string.lesson_entities_left_message).replace("{lessonName}", params?.lessonName.orEmpty())
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.lesson_entities_left_title)
            .setMessage(message)
            .setPositiveButton(R.string.lesson_mark_as_complete) { _, _ ->
                shared.postTitle("MarkAsComplete")
                shared.markProgressVisible()
            }
            .setNegativeButton(R.string.lesson_complete_later) { _, _ ->
                shared.postTitle("WillCompleteLater")
                activity?.finish()
            }
            .create()
    }

    companion object {
        private const val KEY_PARAMS = "entities_left_params"

        fun newInstance(params: EntitiesLeftDialogParams): EntitiesSkippedDialogs =
            EntitiesSkippedDialogs().apply { arguments = bundleOf(KEY_PARAMS to params) }
    }
}
