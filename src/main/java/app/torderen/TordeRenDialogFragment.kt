/*
 * Shows a dialog that lists notes built from resourceUrls by the view model and hands a tapped
 * note back to that view model. newInstance creates it as non-cancelable. onCreateView inflates
 * the binding and sets up the window. onStart sizes the window to 92% of the screen width, and
 * onViewCreated fills the RecyclerView and wires the close button. binding is only set in
 * onCreateView, so initAdapter and initClickListeners must run after it.
 */
package app.torderen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.coursevideo.CourseVideoViewModel
import databinding.PdfNotesDialogFragmentBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

class TordeRenDialogFragment(
    private val viewModel: CourseVideoViewModel?,
    private val resourceUrls: List<List<ResourceUrl>>
):DialogFragment(){

    // The fragment manager recreates a shown dialog (rotation, process restore) through this one;
    // the view model and notes are not kept, so such a dialog closes in onViewCreated.
    constructor() : this(null, emptyList())

    companion object{
        fun newInstance(
            viewModel: CourseVideoViewModel,
            resourceUrls: List<List<ResourceUrl>>
        ): TordeRenDialogFragment {
            return TordeRenDialogFragment(
                    viewModel,
                    resourceUrls
            ).apply {
                // Back presses and touches outside do not close it, so the close button is the
                // only way out.
                isCancelable = false
            }
        }
    }

    lateinit var binding: PdfNotesDialogFragmentBinding

    private fun onCloseClicked(view: View) {
        dismiss()
    }
    // Transparent background and no title bar
    private fun configureDialogWindow() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }
    private fun initAdapter(){
        binding.tordeRenRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )

        val adapter = TordeRenAdapter(viewModel!!)
        binding.tordeRenRecyclerView.adapter = adapter

        // buildResourceItems turns the nested URL lists into rows, and submitList diffs them
        // against the previous list with TordeRenDiffCallback.
        adapter.submitList(
            viewModel!!.buildResourceItems(resourceUrls)
        )
    }
    private fun initClickListeners() {
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.pdf_notes_dialog_fragment, container, false
        )
        configureDialogWindow()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        // Example: a screen 1080 pixels wide gives 993 pixels (1080 × 0.92 = 993.6, truncated by
        // toInt). This value is the window width, and the height wraps its content.
        val margin = (resources.displayMetrics.widthPixels * 0.92).toInt()
        dialog.window?.setLayout(margin, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here stops initAdapter from reaching its non-null assertions on a missing view
        // model.
        if (viewModel == null) return dismiss()

        initAdapter()
        initClickListeners()
    }
}
