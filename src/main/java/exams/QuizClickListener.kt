package exams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.R
import databinding.OnboardingAllExamsFragmentBinding

/**
 * The all-exams list of the exam preparation screen, shown in its exam container. The arguments are
 * the onboarding screen's own.
 */
class QuizClickListener : Fragment() {

    private lateinit var binding: OnboardingAllExamsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_all_exams_fragment, container, false)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun create(arguments: Bundle?): QuizClickListener =
            QuizClickListener().also { it.arguments = arguments }
    }
}
