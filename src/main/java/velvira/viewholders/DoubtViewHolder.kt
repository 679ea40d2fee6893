/*
 * Shows a row whose button and text both open a request-a-call dialog for the bound doubt's
 * course. create receives the FragmentManager that will host the dialog, and bind wires the tap
 * targets to the current doubt. showRequestCallDialog builds the fragment through
 * RequestACallDialogFragment.newInstance and shows it on that manager.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.VelviRaDoubtBinding
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.Doubt
import com.dornerio.tbapp.select.R

class DoubtViewHolder(
    private val parentFragmentManager: FragmentManager,
    private val binding: VelviRaDoubtBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(doubt: Doubt) {
        // Listeners are replaced on every bind, so a recycled holder always opens the dialog for
        // the doubt it was last bound to.
        binding.requestCallButton.setOnClickListener {
            showRequestCallDialog(doubt.courseId, doubt.courseName, doubt.curriculum)
        }
        binding.requestCallText.setOnClickListener {
            showRequestCallDialog(doubt.courseId, doubt.courseName, doubt.curriculum)
        }

    }

    private fun showRequestCallDialog(courseId: String, courseName: String, curriculum: Curriculum) {

        val requestCallDialogFragment = RequestACallDialogFragment.newInstance(
            curriculum,
            courseId,
            courseName
        )
        // The tag string names the dialog fragment inside parentFragmentManager.
        requestCallDialogFragment.show(parentFragmentManager, "RequestACallBack2DialogFragment")
    }

    companion object {
        fun create(
            parentFragmentManager: FragmentManager,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): DoubtViewHolder {
            // The layout id is referenced directly here because this class has no getLayoutRes.
            val
                    binding: VelviRaDoubtBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.course_selling_dialog_doubt,
                    viewGroup, false
                )
            return DoubtViewHolder(
                parentFragmentManager,
                binding
            )
        }
    }

}
