/*
 * Shows one scholarship test page as rows of a single list. The heading with the test name appears
 * at once. Once two repository calls return, the matching test and the promoted courses follow,
 * the courses under their own heading. The fetch runs in the view's lifecycle scope, so it is
 * cancelled when the view is destroyed.
 */
package scholarshiptest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.ScholarshipDetailAdapter
import app.testpromotion.TestPromotionRepo
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.ScholarshipPopularCourse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestHeading
import com.dornerio.tbapp.repo.repositories.PurchaseRepositoryImpl
import kotlinx.coroutines.launch

/**
 * A scholarship test's page (ScholarshipTestDetailActivity), on the scholarship detail rows
 * (ScholarshipDetailAdapter): the test its caller hands it (test_id, test_name, scholarship_id,
 * fromScreen) under its name, as the scholarship's tests list it, and the courses the scholarship
 * promotes.
 */
class ScholarshipTestDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when newInstance was given a null bundle.
        val args = requireArguments()
        val scholarshipId = args.getString("scholarship_id").orEmpty()
        val adapter = ScholarshipDetailAdapter(args.getString("fromScreen").orEmpty())
        (view as RecyclerView).adapter = adapter
        val heading = ScholarshipTestHeading(args.getString("test_name"))
        adapter.submitList(listOf(heading))
        viewLifecycleOwner.lifecycleScope.launch {
            // Each call is wrapped, so a failure yields no test or no courses instead of crashing.
            // The test shown is the first whose id equals "test_id"; none is shown if no test
            // matches.
            val test = runCatching { PurchaseRepositoryImpl.getInstance().getScholarshipTest(scholarshipId = scholarshipId) }
                .getOrNull()?.data?.tests?.firstOrNull { it.id == args.getString("test_id") }
            val courses = runCatching { TestPromotionRepo().getTestPromotionService().getScholarshipPromo(scholarshipId) }
                .getOrNull()?.data.orEmpty()
            // The final list is the name heading, then the test if found, then a courses heading
            // only when courses came back, then one row per course. For example, no match and no
            // courses leaves only the name heading.
            val coursesHeading = ScholarshipTestHeading(getString(R.string.popular_courses)).takeIf { courses.isNotEmpty() }
            adapter.submitList(listOfNotNull(heading, test, coursesHeading) + courses.map(::ScholarshipPopularCourse))
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): ScholarshipTestDetailFragment =
            ScholarshipTestDetailFragment().apply { arguments = bundle }
    }
}
