/*
 * Shows a full-screen, transparent confirmation dialog for deleting the item described by a
 * LorbeFenBundle. The bundle travels through the fragment arguments and is read back after the
 * view is created. Tapping delete closes the dialog and hands the bundle to LorbeFenViewModel,
 * while cancel only dismisses. The view is inflated in onCreateView before onViewCreated runs
 * init, so binding is set before anything uses it.
 */
package lorbefen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.resource_module.R
import databinding.StorylyView2

class LorbeFenDialogFragment : DialogFragment() {

    private lateinit var lorbeFenBundle: LorbeFenBundle
    private lateinit var viewModel: LorbeFenViewModel
    private lateinit var binding: StorylyView2

    companion object {
        /**
         * Stores the bundle under the key that readArguments looks up; the delete tap relies on
         * that argument being present.
         */
        fun newInstance(lorbeFenBundle: LorbeFenBundle): LorbeFenDialogFragment {
            val args = Bundle()
            val fragment = LorbeFenDialogFragment()
            args.putParcelable("delete_doubt_bundle", lorbeFenBundle)
            fragment.arguments = args
            return fragment
        }

    }

    private fun initViewModelObservers() {

    }

    private fun readArguments() {
        // When the argument is absent, the lateinit field is simply left unassigned.
        arguments?.getParcelable<LorbeFenBundle>("delete_doubt_bundle")?.let {
            lorbeFenBundle = it
        }
    }


    private fun dismissOnClick(it: View?) {
        dismiss()
    }

    private fun deleteOnClick(it: View?) {
        // The dialog closes before the request starts. The outcome is only posted by the view
        // model as a LorbeFenEvent.
        dialog?.dismiss()
        viewModel.deleteItem(lorbeFenBundle)
    }


    private fun makeDialogTransparent() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            // A window feature can only be requested before content is added, so this must run
            // before the dialog receives the inflated view.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }


    /**
     * Listeners go on before the bundle and view model exist; they read those fields only when
     * tapped, after init has finished.
     */
    private fun init() {
        initViews()
        readArguments()
        initViewModels()
        initViewModelObservers()
    }


    private fun initClickListeners() {
        binding.cancelButton.setOnClickListener {
            dismissOnClick(it)
        }
        binding.deleteButton.setOnClickListener {
            deleteOnClick(it)
        }
    }

    /**
     * Scoped to this fragment, so the factory runs only when no instance exists yet.
     */
    private fun initViewModels() {
        viewModel =
            ViewModelProviders.of(this, LorbeFenViewModelFactory())
                .get(LorbeFenViewModel::class.java)
    }

    private fun initViews() {
        binding.titleText.text = getString(R.string.are_you_sure_want_to_delete)
        binding.deleteButton.text = getString(R.string.delete_caps)
        initClickListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        makeDialogTransparent()
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.base_doubt.R.layout.report_doubt_dialog_fragment,
            container,
            false
        )
        return binding.root
    }


    /**
     * super.onStart shows the dialog; the window is then stretched to match the parent in both
     * directions.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


}
