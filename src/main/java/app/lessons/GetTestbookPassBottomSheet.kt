/*
 * Shows a bottom sheet whose title, optional highlight, description and button label come from a
 * nullable bundle; tapping the button runs the caller's callback and then closes the sheet.
 * onCreateView inflates the layout into the lateinit binding. onViewCreated then fills the views
 * and attaches the click listener, and both steps read that binding, so they must run after
 * inflation.
 */
package app.lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.GetTestbookPassBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.galveVan.bundle.GetTestbookPassBundle
import com.dornerio.tbapp.resource_module.R

class GetTestbookPassBottomSheet(
    private val passBundle: GetTestbookPassBundle?,
    private val onCallBack: () -> Unit
) : BottomSheetDialogFragment() {

    lateinit var binding: GetTestbookPassBottomSheetBinding

    private fun bindClickListeners() {
        binding.actionButton.setOnClickListener {
            onButtonClicked(it)
        }
    }

    private fun initViews() {
        // When passBundle is null, nothing is set, and every view keeps what the layout declares,
        // including the button label.
        passBundle?.apply {
            binding.titleTextView.text = title
            binding.highlightTextView.apply {
                // A blank highlight hides the view instead of showing an empty line; a non-blank
                // one sets only the text and leaves visibility as it is.
                if (highLightText.isBlank()) visibility = View.GONE else text = highLightText
            }
            binding.descriptionTextView.apply {
                if (description.isBlank()) visibility = View.GONE else text = description
            }
            binding.actionButton.text = buttonAction
        }
    }

    private fun onButtonClicked(view: View) {
        // The callback runs before dismiss, so it runs while the sheet is still shown.
        onCallBack()
        dismiss()
    }

    override fun getTheme() = R.style.BottomSheetInverseColorDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.get_testbook_pass_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindClickListeners()
    }
}
