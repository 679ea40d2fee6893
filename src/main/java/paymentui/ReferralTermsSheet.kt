/*
 * Shows the referral terms in a bottom sheet. The view inflates the list layout, a view model
 * scoped to this sheet loads the terms, and an observer toggles the progress bar and hands each
 * successful list to the adapter.
 */
package paymentui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.referral.viewmodel.ReferralTermsAndConditionViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import l70.FragmentTermsAndConditionBinding
import postpayment.adapters.PostPaymentTextAdapter

/** The referral terms and conditions, one line a row, as the server sends them. */
class ReferralTermsSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and first read in onViewCreated, which runs after it.
     */
    private lateinit var binding: FragmentTermsAndConditionBinding

    /**
     * Built on first use, which is in onViewCreated, so resources are read while the sheet is
     * attached; scoping it to this sheet lets the view model outlive a recreated view.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProviderFactory(ReferralTermsAndConditionViewModel::class) {
            ReferralTermsAndConditionViewModel(resources)
        }).get(ReferralTermsAndConditionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_condition, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PostPaymentTextAdapter()
        binding.termsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.termsRv.adapter = adapter
        // Observing with the view's lifecycle stops updates when the view is destroyed.
        viewModel.termsAndConditionResult.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
            // The bar shows only while loading; on an error it hides and the list keeps what it
            // had. Null entries are dropped before the list is submitted.
            if (result is RequestResult.Success) adapter.submitList((result.data as List<*>).filterNotNull())
        }
        // Runs each time the view is created, so a reopened sheet asks for the terms again.
        viewModel.getTermsAndCondition()
    }
}
