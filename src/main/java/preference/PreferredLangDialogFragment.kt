/*
 * A dialog that asks whether the quiz's language should become the preferred one. It reads the
 * language from the activity-scoped TestAttemptSharedViewModel, so it must be shown from the
 * activity that holds the attempt. Yes posts that same language back through the view model and
 * closes the dialog; no only closes it.
 */
package preference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.question.webview.TestAttemptSharedViewModel
import app.ui.binding.FragmentPreferredLangDialogBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.test.R

/**
 * Shown after a quiz taken in a language other than the preferred one: "yes" makes the quiz's
 * language the preferred quiz language, "no" leaves it.
 */
class PreferredLangDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentPreferredLangDialogBinding

    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preferred_lang_dialog, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, not the fragment, so the dialog reads the same instance the quiz
        // screens wrote to.
        testAttemptSharedViewModel =
            ViewModelProvider(requireActivity())[TestAttemptSharedViewModel::class.java]
        // With no language selected, the value is empty both in the message and in what yes posts.
        val quizLang = testAttemptSharedViewModel.selectedLangLiveData.value.orEmpty()
        binding.messageTv.text = "Make $quizLang your preferred quiz language?"
        binding.yesBtn.setThrottledClickListener {
            testAttemptSharedViewModel.postPreferredLanguage(quizLang)
            dismiss()
        }
        binding.noBtn.setThrottledClickListener { dismiss() }
    }

    companion object {
        fun newInstance(): PreferredLangDialogFragment = PreferredLangDialogFragment()
    }
}
