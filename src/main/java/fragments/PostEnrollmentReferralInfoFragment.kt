/*
 * Inflates the referral layout without data binding and finds the list by its id. It observes the
 * referral page result, then requests it with four values from the arguments. The view model is
 * made the same way as on the post-enrollment page: lazily, scoped to this fragment, with its
 * resources.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.referral.viewmodel.PostEnrollmentInfoFragmentViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import postpayment.adapters.PostPaymentReferralAdapter

/**
 * The refer-and-earn page after a purchase: PostEnrollmentReferralInfoActivity hands it its extras
 * (course_title, course_icon, is_select_purchase, course_id) as its arguments. It lists the rows of
 * PostEnrollmentInfoFragmentViewModel's referral page (the title with the referral card, then the
 * terms) in PostPaymentReferralAdapter.
 */
class PostEnrollmentReferralInfoFragment : Fragment() {

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProviderFactory(PostEnrollmentInfoFragmentViewModel::class) {
            PostEnrollmentInfoFragmentViewModel(resources)
        }).get(PostEnrollmentInfoFragmentViewModel::class.java)
    }

    companion object {
        fun newInstance(bundle: Bundle): PostEnrollmentReferralInfoFragment =
            PostEnrollmentReferralInfoFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.refer_fragment_and_earn_post_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets this fragment's child manager rather than the activity's.
        val adapter = PostPaymentReferralAdapter(childFragmentManager)
        view.findViewById<RecyclerView>(R.id.post_payment_referral_rv).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Only a success reaches the adapter, with nulls removed. Other states keep the current
        // rows.
        viewModel.referralPageDataResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) adapter.submitList((result.data as List<*>).filterNotNull())
        }
        val args = requireArguments()
        // The order is flag, id, title, icon. A missing string is passed as empty and a missing
        // flag as false.
        viewModel.getReferralPageData(
            args.getBoolean("is_select_purchase"),
            args.getString("course_id").orEmpty(),
            args.getString("course_title").orEmpty(),
            args.getString("course_icon").orEmpty()
        )
    }
}
