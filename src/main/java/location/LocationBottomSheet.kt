/*
 * Shows a bottom sheet asking whether to use location, then passes the answer to the dashboard's
 * shared view model. Allow sends true and cancel sends false to shouldTriggerLocation, and both
 * then dismiss the sheet. Once the dialog is shown, the sheet's peek height is set to its own
 * height, so it opens fully instead of part way.
 */
package location

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.dashboard3.DashboardViewModelProvider
import app.databinding2.LocationBottomSheetBinding
import blog.BlogScreenListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import dashboard.DashboardSharedViewModel

class LocationBottomSheet: BottomSheetDialogFragment() {

    private lateinit var sharedViewModel: DashboardSharedViewModel
    private lateinit var binding: LocationBottomSheetBinding

    private fun initClickListeners() {
        binding.allowButton.setOnClickListener { onConfirmClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun initViewModel() {
        // A null activity passes as null, but an activity that is not a BlogScreenListener makes
        // this cast throw.
        sharedViewModel = DashboardViewModelProvider.provideSharedViewModel(activity as BlogScreenListener?)
    }

    private fun onConfirmClicked(view: View) {
        sharedViewModel.shouldTriggerLocation(true)
        this.dismiss()
    }

    private fun onCancelClicked(view: View) {
        sharedViewModel.shouldTriggerLocation(false)
        this.dismiss()
    }

    override fun getTheme(): Int = com.dornerio.tbapp.resource_module.R.style.BottomSheetInverseColorDialogTheme

    private fun setTransparentBackground() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentBackground()
        initViewModel()
    }

    private fun setupShowListener() {
        // This is set in onViewCreated, when the dialog exists, and dialog?. skips it when there
        // is none.
        dialog?.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface)
        }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val layout = (dialogInterface as Dialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val parent = layout.parent as CoordinatorLayout
        val behavior = BottomSheetBehavior.from(layout)
        // height is read inside layout.run, so it is the sheet's laid-out height: a 600 px sheet
        // gets a 600 px peek and shows whole when collapsed.
        layout.run { behavior.setPeekHeight(height) }
        // Asks the coordinator's parent to lay out again so that the new peek height takes effect.
        parent.parent.requestLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.location_bottom_sheet, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        setupShowListener()
    }
}
