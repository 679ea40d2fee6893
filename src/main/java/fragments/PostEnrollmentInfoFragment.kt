/*
 * Inflates the post_enrollment layout and sets up its list with spacing. It observes the view
 * model's post-payment result, then asks the view model to build the rows from the arguments. The
 * view model is made on first use, scoped to this fragment, by a factory that passes it the
 * fragment's resources.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.referral.viewmodel.PostEnrollmentInfoFragmentViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import l70.PostEnrollmentBinding
import postpayment.adapters.PostPaymentAdapter
import postpayment.adapters.PostPaymentSpacingDecoration

/**
 * The post-enrollment page: PostEnrollmentInfoActivity hands it its whole extras bundle (course id,
 * title, starting time, icon, state, pass validity and the purchase flags) as its arguments. It
 * lists what the purchase gives (PostEnrollmentInfoFragmentViewModel's rows: a course bought, or a
 * pass when is_select_purchase is false).
 */
class PostEnrollmentInfoFragment : Fragment() {

    /**
     * Nullable and set only in onCreateView, so the list setup goes through safe calls.
     */
    private var binding: PostEnrollmentBinding? = null

    /**
     * lazy: the provider is first reached in onViewCreated, once resources can be read. For this
     * fragment, the provider returns the same instance each time.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProviderFactory(PostEnrollmentInfoFragmentViewModel::class) {
            PostEnrollmentInfoFragmentViewModel(resources)
        }).get(PostEnrollmentInfoFragmentViewModel::class.java)
    }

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PostPaymentAdapter()
        binding?.postPaymentRv?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PostPaymentSpacingDecoration(context))
            this.adapter = adapter
        }
        // Only a success reaches the adapter, with null entries removed. Loading and error leave
        // the list as it was.
        viewModel.postPaymentDataResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) adapter.submitList((result.data as List<*>).filterNotNull())
        }
        val args = requireArguments()
        // A missing string is passed as empty, a missing boolean as false and a missing state as
        // 0, the Bundle defaults. The last argument is always false here.
        viewModel.getPostPaymentData(
            args.getString("course_id").orEmpty(),
            args.getString("course_title").orEmpty(),
            args.getBoolean("is_select_purchase"),
            args.getString("course_starting_time").orEmpty(),
            args.getInt("state"),
            args.getString("pass_validity").orEmpty(),
            args.getBoolean("is_skill_course"),
            false
        )
    }
}
