package jo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding2.FragmentCourseResourceBinding
import com.dornerio.tbapp.R

/**
 * The course resource screen's page: CourseResourceActivity hands it the whole extras bundle
 * (resource type, course id and name) as its arguments.
 */
class CourseResourceFragment : Fragment() {

    private var binding: FragmentCourseResourceBinding? = null

    companion object {
        fun newInstance(bundle: Bundle): CourseResourceFragment =
            CourseResourceFragment().apply { arguments = bundle }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_resource, container, false)
        return binding?.root
    }
}
