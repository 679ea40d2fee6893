package app.payment.partners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import allpayments.AllPaymentsViewModel
import com.dornerio.tbapp.models.payment.PaymentMedium

/**
 * The payment page's list of payment media (cards, UPI, net banking, wallets, pay in parts), one
 * PaymentPartnerViewHolder section each, in the order the server's sequence gives. The top section
 * carries the badge, so a single pay-in-3 plan there is chosen at once.
 */
class PaymentPartnersAdapter(
    private val viewModel: AllPaymentsViewModel,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<PaymentMedium, PaymentPartnerViewHolder>(MediumDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentPartnerViewHolder =
        PaymentPartnerViewHolder.create(LayoutInflater.from(parent.context), parent, viewModel, lifecycleOwner)

    override fun onBindViewHolder(holder: PaymentPartnerViewHolder, position: Int) {
        holder.bind(getItem(position), position == 0)
    }

    private class MediumDiffCallback : DiffUtil.ItemCallback<PaymentMedium>() {
        override fun areItemsTheSame(oldItem: PaymentMedium, newItem: PaymentMedium) =
            oldItem.paymentUiType == newItem.paymentUiType
        override fun areContentsTheSame(oldItem: PaymentMedium, newItem: PaymentMedium) = oldItem == newItem
    }
}
