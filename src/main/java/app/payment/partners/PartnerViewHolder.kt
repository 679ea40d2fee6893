/*
 * Shows one payment partner row and reports taps on it. bind loads the image and title and shows
 * the description, plus an info icon that opens a popup, only when a description exists. It then
 * sets a throttled tap handler on the row. That handler logs an analytics event through
 * trackPaymentSelection, using the row's 1-based position in the view model's paymentSequence. For
 * the netbanking or wallet type, it then looks up the partner in AllPaymentsViewModel and
 * registers a process callback that starts the matching flow.
 */
package app.payment.partners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import analyticsevents.PaymentAnalyticsEvent
import allpayments.AllPaymentsViewModel
import app.analytics.events.PaymentEventParams
import app.ui.util.ImageUtils
import app.ui.util.ThrottleListeners
import l70.ExtraPaymentPartnerItemBinding
import com.dornerio.tbapp.allPayments.ui.PaymentInfoPopUp
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.payment.PaymentUI
import helpers.PaymentSelectionHelper

class PartnerViewHolder(
    val binding: ExtraPaymentPartnerItemBinding,
    val viewModel: AllPaymentsViewModel,
    private val paymentUIType: String,
    private val _lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(paymentUi: PaymentUI) {
        ImageUtils.imageLoader.load(binding.ivImg.context, binding.ivImg, paymentUi.img, null)
        binding.tvTitle.text = paymentUi.title
        // The info icon depends on the description: with a blank description it stays hidden even
        // when info is set.
        if (!paymentUi.description.isNullOrBlank()) {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = paymentUi.description

            if (paymentUi.info == null) {
                binding.ivInfo.visibility = View.GONE
            } else {
                binding.ivInfo.visibility = View.VISIBLE
                // Each tap builds a new PaymentInfoPopUp, tied to the owner's lifecycle and
                // anchored to the info icon.
                ThrottleListeners.setThrottledClickListener(binding.ivInfo) {
                    val popup = PaymentInfoPopUp(binding.root.context, _lifecycleOwner.lifecycle, paymentUi.info!!)
                    popup.show(binding.ivInfo)
                }
            }
        } else {
            binding.tvDescription.visibility = View.GONE
            binding.ivInfo.visibility = View.GONE
        }

        // The whole row gets a throttled listener with clickInterval 1000, replacing the one from
        // any earlier bind.
        ThrottleListeners.setThrottledClickListener(binding.ppContainer,clickInterval = 1000) {
            // 1-based position of this payment type within the payment sequence
            val position = (viewModel.paymentSequence?.indexOf(paymentUIType) ?: 0) + 1
            // A type missing from paymentSequence gives indexOf -1, so position 0. A null
            // paymentSequence gives 1. Types other than netbanking and wallet do nothing on tap.
            if ("netbanking" == paymentUIType) {
                // The event is tracked before the partner lookup, so a tap is counted even when
                // getNetbankingPartner returns null and no callback is registered.
                trackPaymentSelection(paymentMedium = "netbanking-${paymentUi.title}", ppId  = paymentUi.ppid, index = position)
                // This only stores a callback through setProcessCallback; nothing in this handler
                // starts the netbanking process directly.
                viewModel.getNetbankingPartner(paymentUi.ppid)
                    ?.let { viewModel.setProcessCallback { viewModel.startNetbankingProcessAction(paymentUi.ppid, it.paymentMethod) } }
            } else if ("wallet" == paymentUIType) {
                trackPaymentSelection(paymentMedium = "wallet-${paymentUi.title}", ppId  = paymentUi.ppid, index = position)
                viewModel.getWalletPartner(paymentUi.ppid)
                    ?.let { viewModel.setProcessCallback { viewModel.startWalletRedirectProcessAction(paymentUi.ppid,it.paymentMethod) } }
            }
        }
    }

    /**
     * Builds PaymentEventParams from the current purchase model and EMI state and sends them to
     * Analytics. It returns without tracking when toPurchaseModelLiveData holds no value.
     */
    fun trackPaymentSelection(paymentMedium: String, ppId: String, index: Int) {
        val model = viewModel.toPurchaseModelLiveData.value ?: return

        // emiState is null when emiLiveData holds no value.
        val emiState = viewModel.emiLiveData.value?.peekContent()

        // A selection key is built only for selectCourse products (case-insensitive) that have EMI
        // state; every other case reports "FullPayment".
        val emiSelectionKey = if (model.productType.equals("selectCourse", true) && emiState != null) {
            PaymentSelectionHelper.buildSelectionKey(model, emiState)
        } else {
            "FullPayment"
        }

        // For example, productType "SelectCourse" with isSkillCourse true is reported as
        // "skillCourse"; otherwise productType is sent unchanged.
        val finalProductType = if (model.productType.equals("selectCourse", true) && model.isSkillCourse) {
            "skillCourse"
        } else model.productType

        // A missing goalBundle sends empty goalId and goalName, and the position is sent as a
        // string.
        val parameters = PaymentEventParams(
            paymentMedium = paymentMedium,
            ppId = ppId,
            productId = model.productId,
            productName = model.title,
            productType = finalProductType,
            emiSelection = emiSelectionKey,
            collectionPosition = "$index",
            goalId = model.goalBundle?.goalId ?: "",
            goalName = model.goalBundle?.goalName ?: "",
        )

        val paymentAnalyticsEvent = PaymentAnalyticsEvent(params = parameters)
        Analytics.track(paymentAnalyticsEvent, binding.root.context)
    }

    companion object {
        /**
         * Inflates the row detached from its parent and passes the shared view model, the payment
         * type and the lifecycle owner on to the holder.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            paymentUIType: String,
            lifecycleOwner: LifecycleOwner
        ): PartnerViewHolder {
            val binding = DataBindingUtil.inflate<ExtraPaymentPartnerItemBinding>(
                inflater,
                com.dornerio.tbapp.payment.R.layout.extra_payment_partner_item,
                viewGroup,
                false
            )!!

            return PartnerViewHolder(binding, viewModel, paymentUIType,lifecycleOwner)
        }
    }
}
