/*
 * newInstance stores the course id in the fragment arguments, where it survives recreation. A
 * submit tap posts that id and the typed number through NewBatchRequestCallViewModel. The observed
 * result then shows a confirmation and dismisses the sheet on success, or toasts the error's
 * message; any other result is ignored.
 */
package select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.ui.util.ToastUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import select.viewmodels.NewBatchRequestCallViewModel

/**
 * The new-batch request sheet of a course whose enrollment has closed: the student leaves a mobile
 * number and is called back when a new batch opens.
 */
class HappyStudentsViewHolder : BottomSheetDialogFragment() {

    companion object {
        private const val COURSE_ID = "courseId"

        fun newInstance(courseId: String): HappyStudentsViewHolder {
            val dialog = HappyStudentsViewHolder()
            dialog.arguments = Bundle().apply { putString(COURSE_ID, courseId) }
            return dialog
        }
    }

    /**
     * Created on first use and scoped to this fragment, so it survives a configuration change but
     * not the sheet's dismissal; the factory lambda builds it from the fragment's resources.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProviderFactory(NewBatchRequestCallViewModel::class) { NewBatchRequestCallViewModel(resources) }
        ).get(NewBatchRequestCallViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.new_batch_request_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mobileNumberEt = view.findViewById<EditText>(R.id.mobile_number_et)
        view.findViewById<Button>(R.id.submit_btn).setOnClickListener {
            // With no course id in the arguments, the tap does nothing.
            val courseId = arguments?.getString(COURSE_ID) ?: return@setOnClickListener
            // The number goes as typed; nothing here checks its length or format.
            viewModel.postMobileNumber(courseId, mobileNumberEt.text.toString())
        }
        // Tied to the view's lifecycle, so no result reaches a destroyed view.
        viewModel.getResultLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> {
                    // The string comes from another module's R class.
                    ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.request_submitted))
                    dismiss()
                }
                is RequestResult.Error -> ToastUtils.showToast(requireContext(), result.error.localizedMessage)
                else -> {}
            }
        }
    }
}
