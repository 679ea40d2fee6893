/*
 * Shows a post-payment success row in a RecyclerView. The companion factory inflates the
 * data-bound row layout without attaching it to the parent. bind then fills in the success text
 * and wires the back arrow to close the hosting screen.
 */
package app.payment.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import l70.ItemPostPaymentAnnimationBinding

class PaymentSuccessViewHolder(private val binding: ItemPostPaymentAnnimationBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.item_post_payment_annimation

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PaymentSuccessViewHolder {
            return PaymentSuccessViewHolder(
                DataBindingUtil.inflate(inflater, getLayoutRes(), viewGroup, false)
            )
        }

        fun getLayoutRes(): Int = layoutRes
    }


    fun bind() {
        binding.successPayTv.text = itemView.context.getString(ResourceR.string.payment_successful_caps)
        // Tapping the back arrow finishes the Activity that owns this row's context, which leaves
        // the screen.
        binding.backArrowIv.setThrottledClickListener { (itemView.context as Activity).finish() }

    }

}
