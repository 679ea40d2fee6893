/*
 * Asks the user to confirm removing either an exam target or an image note, reading the choice
 * from RemoveDialogParams passed through newInstance. An exam target is deleted through
 * RemoveTargetViewModel. The dialog observes deleteResult and shows a spinner while loading. On
 * success it logs an analytics event, posts a TargetKey on the default EventBus and closes; on
 * error it shows a toast and closes. A note is not deleted here: confirming posts a
 * NotesChangedEvent for it and closes at once.
 */
package app.removetarget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.databinding2.DialogRemoveTargetBinding
import app.analytics.events.RemoveTargetEvent
import app.analytics.callbacks.CallbackService
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.ui.common.dialog.removeTarget.RemoveDialogParams
import com.dornerio.tbapp.models.courseVideo.notes.models.NotesChangedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo
import de.greenrobot.event.EventBus

class RemoveTargetDialog : DialogFragment() {

    private lateinit var binding: DialogRemoveTargetBinding
    /**
     * The factory hands the view model a new DeleteTargetRepo and this fragment as its saved-state
     * owner.
     */
    private val viewModel: RemoveTargetViewModel by viewModels(
        factoryProducer = { createViewModelFactory(this) }
    )

    /**
     * These fields are filled only by loadArguments; until then they hold their defaults.
     */
    private var params: RemoveDialogParams? = null
    private var targetId: String = ""
    private var isExamTarget: Boolean = false
    private var isNoteTarget: Boolean = false
    private var noteId: Int = 0
    private var imageUrl: String = ""

    companion object {
        private const val TAG = "remove_target_dialog"
        private const val REMOVE_DIALOG_PARAMS = "remove_dialog_params"
        fun getDialogTag() = TAG
        /**
         * The params travel in the arguments bundle, so they are restored when the system
         * recreates the dialog.
         */
        fun newInstance(removeTargetParams : RemoveDialogParams): RemoveTargetDialog {
            val bundle = Bundle().apply {
                putParcelable(REMOVE_DIALOG_PARAMS, removeTargetParams)
            }
            val dialog = RemoveTargetDialog().also {
                it.arguments = bundle
            }
            return dialog
        }
        private fun createViewModelFactory(owner: DialogFragment): RemoveTargetViewModelFactory {
            return RemoveTargetViewModelFactory(DeleteTargetRepo(), owner)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_remove_target, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    /**
     * loadArguments runs first because setMessageText and onConfirmClicked branch on the flags it
     * sets.
     */
    private fun init() {
        loadArguments()
        setMessageText()
        initViewModelObservers()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.cancelButton.setOnClickListener(this::onCancelClicked)
        binding.removeButton.setOnClickListener(this::onConfirmClicked)
    }

    private fun initViewModelObservers() {
        // The observer is tied to the view lifecycle, so a result the view model still holds is
        // delivered again when the view is recreated.
        viewModel.deleteResult.observe(viewLifecycleOwner){
            onResultChanged(it)
        }
    }

    private fun loadArguments() {
        arguments?.let {
            params = it.getParcelable(REMOVE_DIALOG_PARAMS)
            params?.let {
                isExamTarget = it.isExamTarget
                isNoteTarget = it.isNoteTarget
                // The exam flag wins when both flags are set, and the note fields then stay at
                // their defaults.
                if (isExamTarget) {
                    targetId = it.targetId
                } else if (isNoteTarget) {
                    noteId = it.noteId
                    imageUrl = it.imageUrl
                }
            }
        }
    }

    private fun onCancelClicked(view: View){
        dialog?.dismiss()
    }

    private fun onConfirmClicked(view: View){
        // Only the exam path waits for a network result; the dialog stays open until deleteResult
        // reports back.
        if (isExamTarget) {
            viewModel.deleteTarget(targetId)
        } else {
            // Any params not marked as an exam target take this path, building an image note from
            // the stored id and URL.
            val removeItem = Note(
                noteId = noteId,
                type = "image",
                offlineImagePath = null,
                imageUrl = imageUrl,
                text = "",
                timeStamp = "",
                liveTimeStamp = ""
            )
            val event = NotesChangedEvent(removeItem, true)
            EventBus.getDefault().post(event)
            dismiss()
        }
    }

    private fun setMessageText() {
        val message = if (isExamTarget) {
            getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_to_remove_exam)
        } else {
            getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_to_remove_screenshot)
        }
        binding.messageText.text = message
    }

    private fun onResultChanged(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Error -> showError(result)
            is RequestResult.Loading -> onLoading(result)
            is RequestResult.Success -> handleSuccess(result)
        }
    }

    private fun showError(result: RequestResult.Error<out Any>) {
        // isAdded guards requireContext and dismiss, which need the fragment still attached when
        // the result arrives.
        if (isAdded) {
            ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.remove_target_error))
            dismiss()
        }

    }

    private fun onLoading(result: RequestResult.Loading<out Any>) {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<out Any>) {
        // Success only matters for exam targets, the only case that calls the view model.
        if (isAdded && isExamTarget){
            result.data
            trackRemoval()
            // Announces the removed id to other EventBus subscribers before the dialog closes.
            EventBus.getDefault().post(TargetKey(targetId))
            dismiss()
        }
    }

    private fun trackRemoval() {

        // No event is sent when params could not be read from the arguments.
        params?.let {
            val event =
                RemoveTargetEvent().apply {
                    setTargetName(it.targetName)
                    setTargetType(it.targetType)
                    setScreen(it.screen)
                    setSource(it.source)
                }
            val callbackService = CallbackService(event)
            Analytics.trackEvent(callbackService, context)
        }

    }

    private fun showLoading() {
        dialog
        // Hiding both buttons keeps the user from cancelling or sending a second delete while one
        // is running.
        binding.removeButton.visibility = View.INVISIBLE
        binding.cancelButton.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }



}
