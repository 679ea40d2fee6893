package scholarshiptest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A scholarship test's page (ScholarshipTestDetailActivity): shows the test that its caller hands it
 * (test_id, test_name, scholarship_id, fromScreen).
 */
class ScholarshipTestDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = arguments?.getString("test_name").orEmpty() }

    companion object {
        fun newInstance(bundle: Bundle?): ScholarshipTestDetailFragment =
            ScholarshipTestDetailFragment().apply { arguments = bundle }
    }
}
