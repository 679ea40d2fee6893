package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.payment.R
import l70.PostEnrollmentBinding

/**
 * The post-enrollment page: PostEnrollmentInfoActivity hands it its whole extras bundle (course id,
 * title, starting time, icon, state, pass validity and the purchase flags) as its arguments.
 */
class PostEnrollmentInfoFragment : Fragment() {

    private var binding: PostEnrollmentBinding? = null

    companion object {
        fun newInstance(bundle: Bundle): PostEnrollmentInfoFragment =
            PostEnrollmentInfoFragment().apply { arguments = bundle }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.post_enrollment, container, false)
        return binding?.root
    }
}
