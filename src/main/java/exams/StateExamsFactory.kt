package exams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.R
import databinding.OnboardingStateExamsFragmentBinding

/** The state exams list of the exam preparation screen, shown in its exam container. */
class StateExamsFactory : Fragment() {

    private lateinit var binding: OnboardingStateExamsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_state_exams_fragment, container, false)
        return binding.root
    }

    companion object Creator {
        @JvmStatic
        fun create(): StateExamsFactory = StateExamsFactory()
    }
}
