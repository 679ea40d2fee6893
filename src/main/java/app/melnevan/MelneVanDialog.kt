/*
 * Shows a full-screen bottom sheet with a transparent window and container; it opens expanded and
 * closes through its close button or when swiped to hidden. onCreate sets the style, onCreateView
 * inflates the data-bound layout, onViewCreated wires up the sheet behavior, its callback and the
 * click listener, and onStart stretches the window. initViews depends on behavior having already
 * been assigned by setupBottomSheetBehavior.
 */
package app.melnevan

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding3.MelneVanDialogBinding
import com.dornerio.tbapp.resource_module.R

class MelneVanDialog() : BottomSheetDialogFragment() {

    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var binding: app.databinding3.MelneVanDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The binding is held in a lateinit field, so init and anything else that reads it must
        // run after this inflate.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.lead_success_dialog_fragment,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init(){
        setupBottomSheetBehavior()
        initViews()
    }

    private fun setupBottomSheetBehavior() {
        behavior = BottomSheetBehavior.from(binding.reqCallSuccessDialogCl)
        // The peek height is copied from the container's height at this moment, and the state is
        // then set to expanded so the sheet opens fully.
        behavior.peekHeight = binding.reqCallSuccessDialogCl.height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initViews() {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully down reaches STATE_HIDDEN, and dismissing here closes
                // the dialog fragment together with the hidden sheet.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Clears the background of the view's parent so only the layout's own drawing shows; the
        // cast requires that parent to be a View.
        val view = requireView()
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    companion object {
        fun newInstance(): MelneVanDialog {
            val args = Bundle()
            val fragment = MelneVanDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyleWithEditText)
    }

}
