package suggestedtests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding2.FragmentSuggestedTestsBinding
import com.dornerio.tbapp.R

/**
 * The suggested test series screen's page (SuggestedTestsActivity): created without arguments, it shows
 * its layout, fragment_suggested_tests.
 */
class SuggestedTestsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentSuggestedTestsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_suggested_tests, container, false)
        return binding.root
    }
}
