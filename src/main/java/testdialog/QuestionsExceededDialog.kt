package testdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding.ExceededDialogBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.dialogFragment.MaxAttemptableTestDetails

/**
 * Displays the dialog shown when the maximum attemptable questions are exceeded
 */
class QuestionsExceededDialog(val clickListener : AttemptListener? = null) : DialogFragment() {
    /**
     * Assigned in onCreateView; init() reads it from onViewCreated, after inflation.
     */
    private lateinit var binding: ExceededDialogBinding
    private var testDetails: MaxAttemptableTestDetails? = null

    companion object Factory{

        /**
         * Creates new Dialog instance
         */
        fun newInstance(data : MaxAttemptableTestDetails,
                        listener: AttemptListener): QuestionsExceededDialog {
            return QuestionsExceededDialog(listener).apply {
                arguments = Bundle().apply {
                    // The key must match the one readArguments reads.
                    putParcelable("dialog_bundle",data)
                }
            }
        }

    }

    /**
     * The fragment manager rebuilds a shown dialog through the no-argument constructor when the
     * activity is recreated; with no listener to answer, that copy closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (clickListener == null) dismiss()
    }

    /**
     * Reads input arguments from Bundle
     */
    private fun readArguments() {
        // With no argument, testDetails stays null and section values fall back to 0.
        arguments?.getParcelable<MaxAttemptableTestDetails>("dialog_bundle")?.let {
            testDetails = it
        }
    }

    /**
     * Initialises dialog
     */
    private fun init() {
        readArguments()
        makeBackgroundTransparent()
        // Runs before updateSectionButtons so that, on the last section, the submit listener set
        // there replaces the one set here.
        initClickListeners()
        updateSectionButtons()
    }

    /**
     * Initialises click listeners of
     *  the dialog buttons
     */
    private fun initClickListeners() = binding.apply {
        cancelBtn.setOnClickListener(::onCancelClicked)
        submitBtn.setOnClickListener(::onSubmitClicked)
        exitBtn.setOnClickListener(::onExitClicked)
    }

    /**
     * Makes the dialog window
     *  background transparent
     */
    private fun makeBackgroundTransparent() {
        // Lets the layout draw its own background instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Dismisses the dialog if
     * clicked on cancel button
     */
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * Notifies listener and dismisses the dialog
     */
    private fun onSubmitClicked(view: View) {
        // The listener gets the raw currSection, or 0 when it is absent.
        var i = testDetails?.currSection?:0;
        clickListener?.onNextSection(i);
        dismiss();
    }

    /**
     * Notifies listener and dismisses the dialog
     */
    private fun onExitClicked(view: View) {
        clickListener?.onClose()
        dismiss()
    }

    /**
     * Updates dialog content
     */
    private fun updateSectionButtons() {
        // currSection is shifted by one before comparing. For example, currSection 2 and
        // totalSection 3 give 3 <= 3, so the button reads "Submit Test".
        val currentSection = (testDetails?.currSection ?: 0) + 1;
        val totalSection = testDetails?.totalSection;
        // With no totalSection, the button keeps its layout text and the onNextSection handler.
        if(totalSection!=null && totalSection<=currentSection){
            binding.submitBtn.text = "Submit Test"
            // This replaces onSubmitClicked, so the last section calls onSubmit without dismissing
            // the dialog.
            binding.submitBtn.setThrottledClickListener {
                clickListener?.onSubmit();
            }
        }
        else if(totalSection!=null){
            binding.submitBtn.text = "Next Section"
        }

        // The message text changes only when TAQ is present.
        testDetails?.TAQ?.let{
            binding.messageText.text = "You can not attempt more than $it questions in this section."
        }
    }
    /**
     * Inflates the dialog layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.max_attemptable_questions_exceeded_dialog,
            container, false
        )
        return binding.root
    }

    /**
     * Sets fullscreen dialog
     */
    override fun onStart() {
        super.onStart()
        // Sized in onStart, once the dialog window exists, so it fills the screen both ways.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Init Dialog
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }



}
