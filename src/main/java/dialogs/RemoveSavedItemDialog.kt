package dialogs

import cyrolia.CyroLiaSharedViewModel
import cyrolia.CyroLiaViewModelFactory
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.saved.viewmodel.NorraRioViewModel
import com.dornerio.tbapp.resource_module.R
import saved.viewholders.SavedViewModelFactory
import zalsatix.viewmodel.ZalsaTixSharedViewModel

/**
 * Asks before removing one saved item. A saved lesson is removed through the host's
 * ZalsaTixSharedViewModel, a saved video through its CyroLiaSharedViewModel.
 */
class RemoveSavedItemDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.remove_item)
            .setPositiveButton(R.string.remove) { _, _ ->
                if (args.getString(ARG_TYPE) == "saved_question") {
                    // The saved questions screens share NorraRioViewModel: it takes the question
                    // out of its lists and queues the removal for the server.
                    ViewModelProvider(requireActivity()).get(NorraRioViewModel::class.java)
                        .removeQuestionFromState(
                            args.getString(ARG_ID)!!,
                            args.getStringArrayList(ARG_SUBJECT_IDS) ?: ArrayList()
                        )
                } else if (args.getString(ARG_TYPE) == "saved_lesson") {
                    ViewModelProvider(requireActivity(), SavedViewModelFactory(resources))
                        .get(ZalsaTixSharedViewModel::class.java)
                        .removeLessonFromList(
                            args.getString(ARG_ID)!!,
                            args.getStringArrayList(ARG_SUBJECT_IDS) ?: ArrayList()
                        )
                } else if (args.getString(ARG_TYPE) == "saved_video") {
                    ViewModelProvider(requireActivity(), CyroLiaViewModelFactory(resources))
                        .get(CyroLiaSharedViewModel::class.java)
                        .removeVideo(
                            args.getString(ARG_ID)!!,
                            args.getStringArrayList(ARG_SUBJECT_IDS) ?: ArrayList()
                        )
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_ID = "id"
        private const val ARG_SUBJECT_IDS = "subject_ids"
        private const val ARG_TYPE = "type"

        fun newInstance(id: String, subjectIds: List<String>, type: String) =
            RemoveSavedItemDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_ID, id)
                    putStringArrayList(ARG_SUBJECT_IDS, ArrayList(subjectIds))
                    putString(ARG_TYPE, type)
                }
            }

        /** The search and vault pages' form: the removal is the same wherever it is asked for. */
        fun newInstance(id: String, subjectIds: List<String>, type: String, fromSearch: Boolean) =
            newInstance(id, subjectIds, type)
    }
}
