/*
 * Shows a full-screen dialog with the number of questions left in a paused test, quiz or practice,
 * plus continue and close buttons. newInstance stores the parameters under one bundle key. After
 * the view is created, init reads them back, binds the icon, title and count text, and wires the
 * buttons. Continue posts an EventBus event chosen by module type. For quizzes it first toggles
 * the calculator on the view model shared across the host activity.
 */
package app.selmevia

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding2.SelmeViaBinding
import de.greenrobot.event.EventBus
import app.question.webview.TestAttemptSharedViewModel
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.selmeViaDialog.SelmeViaDialogFragmentParams
import com.dornerio.tbapp.models.dailyQuiz.model.QuizPausedFromSelmeViaFragment
import com.dornerio.tbapp.models.tests.TestPausedFromSelmeViaDialog
import com.dornerio.tbapp.resource_module.R

class SelmeViaDialog : DialogFragment() {

    private lateinit var binding: SelmeViaBinding

    private lateinit var attemptViewModel: TestAttemptSharedViewModel

    private var params: SelmeViaDialogFragmentParams? = null

    private var courseId: String? = null

    private var moduleType: String? = null

    private var selmeViaCount: String? = null

    /**
     * Only the exact strings "Test", "Quiz" and "Practice" post an event, and a null or other
     * module type posts nothing. The Quiz branch uses attemptViewModel, so initViewModel must have
     * run first.
     */
    private fun handleResumeAction() {
        moduleType?.let {
            when {
                it.equals("Test") -> EventBus.getDefault().post(TestPausedFromSelmeViaDialog())
                it.equals("Quiz") -> with(attemptViewModel) {
                    toggleCalculator()
                    EventBus.getDefault().post(QuizPausedFromSelmeViaFragment())
                }
                it.equals("Practice") -> EventBus.getDefault().post(PracticeResumedEvent())
            }
        }
    }

    private fun readParams() {
        when {
            // Without arguments, params stays null. courseId, moduleType and selmeViaCount
            // then all stay null, and the bind methods leave the layout's default text.
            arguments != null -> params = requireArguments().getParcelable("key_questions_left_dialog_fragment")
        }
        // Copies the three values into fields so the bind methods and the click handler can read
        // them without unwrapping params again.
        params?.let { nonNullParams ->
            courseId = nonNullParams.courseId
            moduleType = nonNullParams.moduleType
            selmeViaCount = nonNullParams.selmeViaCount
        }
    }

    private fun onContinueClicked(view: View) {
        handleResumeAction()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun bindTitle() {
        when {
            // String?.equals returns false for null, so a null or "Practice" module type leaves
            // the layout's default icon and title.
            moduleType.equals("Test") -> {
                binding.entityIcon.setImageResource(R.drawable.ic_test_lesson)
                binding.entityTitle.text = getString(R.string.test)
            }
            moduleType.equals("Quiz") -> {
                binding.entityIcon.setImageResource(R.drawable.ic_lessons_quizz)
                binding.entityTitle.text = getString(R.string.quiz)
            }
        }
    }

    /**
     * The order matters: the fields are read before anything is bound, and the view model is
     * fetched before the listeners that can reach it are set.
     */
    private fun init() {
        readParams()
        initViewModel()
        bindTitle()
        bindSelmeViaText()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.continueButton.setOnClickListener(::onContinueClicked)
        binding.closeButton.setOnClickListener(::onDismissClicked)
    }

    private fun initViewModel() {
        // The view model is scoped to the activity, so this dialog gets the same instance as the
        // other fragments of that activity.
        attemptViewModel =
            ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
    }

    private fun bindSelmeViaText() {
        // Only the exact string "1" picks the singular text. "1" shows "1 " followed by
        // question_left, while "3" or "01" use questions_left. A null count leaves the default
        // text.
        selmeViaCount?.let { nonNullPausedFrom ->
            when {
                nonNullPausedFrom.equals("1") -> {
                    binding.selmeViaText.text =
                        selmeViaCount + " " + requireContext().getString(R.string.question_left)
                }
                else -> {
                    binding.selmeViaText.text =
                        selmeViaCount + " " + requireContext().getString(R.string.questions_left)
                }
            }
        }
    }

    private fun removeDialogBackground() {
        // This runs from onCreateView, after onCreateDialog has made the dialog but before the
        // inflated view becomes its content, which requestFeature requires.
        dialog?.window?.run {
            // removing background
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // no title bar
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        removeDialogBackground()
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.R.layout.dialog_entity_questions_left,
                container,
                false
            )
        return binding.run { root }
    }

    override fun onStart() {
        super.onStart()
        // The size is set here because the dialog's window exists by onStart. MATCH_PARENT on both
        // axes, together with the transparent background, lets the layout fill the screen.
        dialog?.run { window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object Factory {

        fun newInstance(selmeViaDialogFragmentParams: SelmeViaDialogFragmentParams): SelmeViaDialog {
            val bundle = Bundle()
            // This key must match the one readParams reads, or params stays null and the default
            // texts remain.
            bundle.putParcelable("key_questions_left_dialog_fragment", selmeViaDialogFragmentParams)
            return SelmeViaDialog().apply {
                arguments = bundle
            }
        }
    }
}
