/*
 * Lists the payment partners of one paymentUIType. Every row gets a PartnerViewHolder that shares
 * the adapter's view model, payment type and lifecycle owner.
 */
package app.payment.partners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import allpayments.AllPaymentsViewModel
import com.dornerio.tbapp.models.payment.PaymentUI

/**
 * ListAdapter diffs each submitted list through ColorResolver.
 */
class PaymentAdapter(
    private val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<Any, PartnerViewHolder>(ColorResolver()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PartnerViewHolder.create(inflater, parent,viewModel,paymentUIType, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        val payment = getItem(position)
        // Items are typed Any but must be PaymentUI; any other item throws ClassCastException
        // here.
        holder.bind(payment as PaymentUI)
    }
}
