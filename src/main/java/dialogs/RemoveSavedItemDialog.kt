package dialogs

import cyrolia.CyroLiaSharedViewModel
import cyrolia.CyroLiaViewModelFactory
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.saved.viewmodel.NorraRioViewModel
import app.zalsatix.CyroLiaRepo
import app.zalsatix.ZalsaTixRepo
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch
import saved.viewholders.SavedViewModelFactory
import zalsatix.viewmodel.ZalsaTixSharedViewModel

/**
 * Asks before removing one saved item. A saved lesson is removed through the host's
 * ZalsaTixSharedViewModel, a saved video through its CyroLiaSharedViewModel. The vault's and the
 * library search's form (fromSearch) asks the server, then posts OnBackPageRefresh so the page reloads.
 */
class RemoveSavedItemDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.remove_item)
            .setPositiveButton(R.string.remove) { _, _ ->
                if (args.getBoolean(ARG_FROM_SEARCH)) {
                    removeFromServer(args.getString(ARG_ID)!!, args.getString(ARG_TYPE))
                } else if (args.getString(ARG_TYPE) == "saved_question") {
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

    /** The server call each kind's view model makes; the vault reads the refresh types "Lesson", "Video", "savedQuestion". */
    private fun removeFromServer(id: String, type: String?) {
        val body = PostResponseQuestionBody().apply { qids = arrayListOf(id) }
        val resources = resources
        val activity = requireActivity()
        activity.lifecycleScope.launch {
            try {
                val refreshType = when (type) {
                    "saved_question" -> SavedItemsRepo().postRemovedQuestionIds(body).let { "savedQuestion" }
                    "saved_lesson" -> ZalsaTixRepo(resources).postRemoveSavedLessonId(body).let { "Lesson" }
                    "saved_video" -> CyroLiaRepo(resources).postRemoveSavedVideoId(body).let { "Video" }
                    else -> return@launch
                }
                EventBus.getDefault().post(EventSavedSavedItem.OnBackPageRefresh(refreshType))
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        private const val ARG_ID = "id"
        private const val ARG_SUBJECT_IDS = "subject_ids"
        private const val ARG_TYPE = "type"
        private const val ARG_FROM_SEARCH = "from_search"

        fun newInstance(id: String, subjectIds: List<String>, type: String) =
            RemoveSavedItemDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_ID, id)
                    putStringArrayList(ARG_SUBJECT_IDS, ArrayList(subjectIds))
                    putString(ARG_TYPE, type)
                }
            }

        /** The search and vault pages' form: no view model of theirs holds the item, the server removes it. */
        fun newInstance(id: String, subjectIds: List<String>, type: String, fromSearch: Boolean) =
            newInstance(id, subjectIds, type).apply { requireArguments().putBoolean(ARG_FROM_SEARCH, fromSearch) }
    }
}
