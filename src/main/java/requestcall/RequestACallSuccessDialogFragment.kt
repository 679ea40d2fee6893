/*
 * Shows the call-request confirmation dialog, inflating its layout through data binding.
 * newInstance builds the dialog with the course details packed into its arguments bundle, which
 * the fragment manager restores when the fragment is recreated.
 */
package requestcall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.models.velviRa.Curriculum
import databinding3.RequestACallSuccessDialogFragmentBinding

/**
 * Shown after a call was requested about a course: the confirmation, for the course (and its
 * curriculum) that RequestACallDialogFragment hands on.
 */
class RequestACallSuccessDialogFragment : DialogFragment() {

    private lateinit var binding: RequestACallSuccessDialogFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the dialog adds the returned root view itself. binding
        // is set only here, so reading it before onCreateView throws.
        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.R.layout.request_a_call_success_dialog_fragment, container, false
        )
        return binding.root
    }

    companion object {
        fun newInstance(
            curriculum: Curriculum?,
            courseId: String,
            courseName: String,
            isSkillCourse: Boolean
        ): RequestACallSuccessDialogFragment {
            return RequestACallSuccessDialogFragment().apply {
                arguments = Bundle().apply {
                    // A null curriculum is stored as null under the same key.
                    putParcelable("curriculum", curriculum)
                    putString("courseId", courseId)
                    putString("courseName", courseName)
                    putBoolean("isSkillCourse", isSkillCourse)
                }
            }
        }
    }
}
