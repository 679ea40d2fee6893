/*
 * Shows the referral rows in a RecyclerView and serves as the view the presenter drives.
 * onViewCreated builds an EarningsPresenter and starts it. The presenter then pushes rows,
 * progress, errors and reminder toasts back through the ReferralView calls, and a row's remind
 * click returns through onConversionSelected to the presenter. The presenter is stopped in
 * onDestroyView, and isActive lets late callbacks find out whether the view still exists.
 */
package com.dornerio.tbapp.android.referral.earnings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentEarningsBinding
import app.referral.list.ConversionListener
import app.referral.list.ReferralAdapter
import app.referral.list.ReferralView
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.referral.Conversion

/**
 * The referral earnings list (fragment_earnings): the rows EarningsPresenter builds from the
 * student's referrals, in ReferralAdapter; a friend's remind button asks the presenter to remind.
 */
class EarningsFragment : Fragment(), ReferralView, ReferralAdapter.ReferralListener {

    private lateinit var binding: FragmentEarningsBinding
    private lateinit var presenter: ConversionListener
    /**
     * The list the current adapter was built from; showConversion finds a conversion's position in
     * it by equality, so it has to be the same list the adapter holds.
     */
    private var items = ArrayList<Any>()

    /**
     * False once the fragment is detached or its view is destroyed; the presenter checks it before
     * showing rows, errors or reminders.
     */
    override val isActive: Boolean get() = isAdded && view != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_earnings, container, false)
        binding.earningsRv.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachViewModel(EarningsPresenter(requireContext(), this))
    }

    override fun attachViewModel(viewModel: ConversionListener) {
        presenter = viewModel
        presenter.start()
    }

    override fun onDestroyView() {
        // Stops the presenter's pending requests while the binding is still there; presenter is
        // only set in onViewCreated, so this relies on that having run.
        presenter.stop()
        super.onDestroyView()
    }

    override fun showItems(items: ArrayList<Any>) {
        this.items = items
        // Every call builds a new adapter instead of updating the old one, so updateItems also
        // rebuilds the whole list.
        binding.earningsRv.adapter = ReferralAdapter(requireContext(), items, this)
    }

    override fun updateItems(items: ArrayList<Any>) = showItems(items)

    override fun showConversion(conversion: Conversion) {
        // Only the row of the conversion the presenter just marked reminded is rebound, found by
        // its position in items.
        binding.earningsRv.adapter?.notifyItemChanged(items.indexOf(conversion))
    }

    override fun showReminder(conversion: Conversion) {
        ToastUtils.showToast(requireContext(), getString(R.string.referral_reminder_sent, conversion.name))
    }

    override fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorState() {
        ToastUtils.showToast(requireContext(), getString(R.string.something_went_wrong_please_try_again))
    }

    override fun onConversionSelected(conversion: Conversion) = presenter.onConversionSelected(conversion)
}
