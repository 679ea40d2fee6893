package app.payment.partners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import allpayments.AllPaymentsViewModel
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.models.payment.PaymentUI

/**
 * The partners of one payment medium (its banks, wallets or UPI apps): a PartnerViewHolder row per
 * partner, and a MorePartnerViewHolder tile for the "more" entry that ends a shortened list.
 * uiLayout is the medium's layout ("thumb" rows scroll sideways); the holder's list sets it.
 */
class ChatsViewModel(
    private val viewModel: AllPaymentsViewModel,
    private val paymentUiType: String,
    uiLayout: String,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<Any, RecyclerView.ViewHolder>(ColorResolver()) {

    override fun getItemViewType(position: Int): Int = if (getItem(position) is MorePaymentPartnerUI) MORE else PARTNER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == MORE) MorePartnerViewHolder.create(inflater, parent, viewModel, paymentUiType)
        else PartnerViewHolder.create(inflater, parent, viewModel, paymentUiType, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MorePartnerViewHolder -> holder.bind(getItem(position) as MorePaymentPartnerUI)
            is PartnerViewHolder -> holder.bind(getItem(position) as PaymentUI)
        }
    }

    private companion object {
        const val PARTNER = 0
        const val MORE = 1
    }
}
