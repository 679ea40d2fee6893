/*
 * Shows a skill course's details as one list. In onViewCreated it takes a view model scoped to
 * this fragment, sets up the recycler with a linear layout, CourseItemDecoration and
 * AboutCourseAdapter, and observes courseDetailsResult before it asks for the details. A success
 * hands the list to the adapter, an error shows its message as a toast, and any other result is
 * ignored.
 */
package app.course.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.RequestResult

/**
 * A skill course's "about the course" tab: its description, what the student gets, the sample
 * certificate, the skills taught, instructors, reviews and FAQs, as AboutTheCourseRepo builds them.
 * Its arguments: product_id, course_name, is_premium, is_skill_course.
 */
class AboutCourseFragment : BaseFragment() {

    /**
     * Both lateinit fields are set in onViewCreated, so reading them earlier throws.
     */
    private lateinit var viewModel: AboutTheCourseViewModel
    private lateinit var adapter: AboutCourseAdapter

    companion object {
        fun newInstance(bundle: Bundle) = AboutCourseFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_about_the_course, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[AboutTheCourseViewModel::class.java]
        adapter = AboutCourseAdapter(requireContext(), parentFragmentManager, "About The Course")
        view.findViewById<RecyclerView>(R.id.about_course_rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(CourseItemDecoration())
            // The qualified name is needed because inside apply a bare adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@AboutCourseFragment.adapter
        }
        // Bound to viewLifecycleOwner, so the observer stops with the view, and a recreated view
        // adds a new one instead of a duplicate.
        viewModel.courseDetailsResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> adapter.submitList(result.data as List<Any>)
                is RequestResult.Error -> ToastUtils.showToast(context, result.error.message)
                else -> {}
            }
        }
        // A missing product_id becomes an empty string and is still requested.
        viewModel.getCourseDetails(requireArguments().getString("product_id").orEmpty(), "")
    }
}
