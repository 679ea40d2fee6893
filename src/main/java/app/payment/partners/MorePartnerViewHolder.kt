/*
 * Inflates and binds the trailing "more" tile of a partner list. create inflates the item layout,
 * bind sets the tile title and a click listener, and a click posts a PaymentUiState to the view
 * model's event LiveData. The state carries the payment UI type given at construction, so every
 * "more" tile in one list reports the same type. Nothing from the bound MorePaymentPartnerUI
 * except its title is used.
 */
package app.payment.partners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModel.PaymentState.PaymentUiState as UpiState
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.payment.R
import l70.PaymentPartnerThumbMoreItemBinding

class MorePartnerViewHolder(private val binding: PaymentPartnerThumbMoreItemBinding,private val viewModel: AllPaymentsViewModel,
    private val paymentUiType:String
) : RecyclerView.ViewHolder(binding.root) {

    private fun onMoreClicked(it: View?) {
        // The clicked view is ignored; the event depends only on the constructor's paymentUiType.
        viewModel.eventLiveData.value = UpiState (paymentUiType)
    }

    fun bind(paymentUI: MorePaymentPartnerUI) {
        binding.titleTv.setText(paymentUI.title)
        binding.moreContainer.setOnClickListener { onMoreClicked(it) }
    }

    companion object {
        fun create(
            inflater: LayoutInflater, viewGroup: ViewGroup, viewModel: AllPaymentsViewModel,
            paymentUIType: String
        ): MorePartnerViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself when it lays
            // them out.
            val binding = DataBindingUtil.inflate<PaymentPartnerThumbMoreItemBinding>(
                inflater,
                R.layout.payment_partner_thumb_more_item, viewGroup, false
            )
            return MorePartnerViewHolder(binding, viewModel,paymentUIType)
        }
    }
}
