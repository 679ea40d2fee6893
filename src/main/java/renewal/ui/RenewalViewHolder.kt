/*
 * Lets a data-bound RecyclerView row host Compose content. create inflates the renewal
 * subscription layout, and bind sets the row's ComposeView content to a themed SubscriptionItem
 * for the given state and listener. Each bind replaces the earlier content, so a recycled holder
 * shows only its latest item.
 */
package renewal.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubscriptionItemBinding
import app.compose.ThemeWrapper
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import com.dornerio.tbapp.tb_super.R
import renewal.flow.composables.SubscriptionItem
import listener.GoalRenewalClickListener

class RenewalViewHolder(private val binding: SubscriptionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GoalRenewalUIState, clickListener: GoalRenewalClickListener) {
        binding.composeView.setContent {
            ThemeWrapper {
                SubscriptionItem(
                    item = item,
                    clickListener = clickListener,
                )
            }
        }
    }

    companion object factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): RenewalViewHolder {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val binding: SubscriptionItemBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return RenewalViewHolder(binding)
        }

        val layoutRes: Int = R.layout.renewal_subscription_item
    }
}
