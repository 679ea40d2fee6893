/*
 * Shows a form inside a FrameLayout and sends the trimmed exam name through the activity-scoped
 * OnboardingSharedViewModel, whose newExamResult drives the rest. While a request loads, the
 * button is disabled. On success the form is swapped for the confirmation layout inside the same
 * container; on an error a toast appears and the form stays for another try.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.onboarding2.OnboardingSharedViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R

/**
 * Asks for the name of an exam the onboarding list doesn't hold and sends it through the
 * activity's onboarding view model; once the server takes it the dialog says so.
 */
class ExamRequestDialog : DialogFragment() {

    /**
     * Scoped to the activity, so the onboarding screens and this dialog share one instance; the
     * factory builds it only if the activity has none yet.
     */
    private lateinit var viewModel: OnboardingSharedViewModel
    private lateinit var container: FrameLayout
    /**
     * Set before the request is posted and never reset, so the observer acts on every result that
     * follows the first send.
     */
    private var requested = false

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        container = FrameLayout(requireContext())
        // With attachToRoot true, inflate returns the container itself, so the lookups below
        // search the form inside it.
        val form = inflater.inflate(R.layout.request_new_exam_fragment, container, true)
        val nameField = form.findViewById<EditText>(R.id.exam_name_et)
        val requestButton = form.findViewById<Button>(R.id.request_exam_btn)
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(OnboardingSharedViewModel::class, { OnboardingSharedViewModel(resources) })
        ).get(OnboardingSharedViewModel::class.java)
        requestButton.setOnClickListener {
            // For example, "  Physics " is sent as "Physics"; a blank field sends nothing and
            // leaves requested false.
            val name = nameField.text.toString().trim()
            if (name.isNotEmpty()) {
                requested = true
                viewModel.postRequestNewExam(name)
            }
        }
        // The view model outlives the dialog: only the answer to this dialog's own request counts.
        viewModel.newExamResult.observe(viewLifecycleOwner) { result ->
            if (!requested) return@observe
            requestButton.isEnabled = result !is RequestResult.Loading
            when (result) {
                is RequestResult.Success -> {
                    container.removeAllViews()
                    // The confirmation takes the form's place in the same container, so the dialog
                    // shows it without being reopened.
                    inflater.inflate(R.layout.new_exam_requested_fragment, container, true)
                }
                is RequestResult.Error ->
                    Toast.makeText(requireContext(), R.string.error_unable_to_connect, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
        return container
    }

    companion object {
        const val TAG = "ExamRequestDialog"

        fun show(fragmentManager: FragmentManager) {
            ExamRequestDialog().show(fragmentManager, TAG)
        }
    }
}
