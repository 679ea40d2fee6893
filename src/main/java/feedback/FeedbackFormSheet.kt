package feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import evrito.FeedbackFormViewHolder

/**
 * The goal landing page's feedback form as a pop-up sheet: the form the overview holds (from the
 * activity's shared view model), one question at a time as in the overview list.
 */
class FeedbackFormSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = FeedbackFormSheet()
    }

    private var holder: FeedbackFormViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val formHolder = FeedbackFormViewHolder.create(inflater, container ?: FrameLayout(requireContext()))
        holder = formHolder
        return formHolder.itemView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)
        // A form with no questions left has nothing to ask: the sheet closes.
        val form = viewModel.getFeedbackFormData()?.takeIf { it.listOfQuestions.isNotEmpty() }
        if (form == null) dismissAllowingStateLoss()
        else holder?.bind(viewModel, viewLifecycleOwner, form)
    }
}
