/*
 * Renders the expired-subscription card in a ComposeView row. It works like the about-to-expire
 * holder but uses the expired message. Here the subscription data may be null, which affects both
 * the message and the renew tap.
 */
package supercards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemedContent
import app.goals.GoalSelectionListener
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.tb_super.R

/**
 * The dashboard card of a goal subscription that has run out; its renew button tells the
 * listener, which offers the goal's plans again.
 */
class SubscriptionExpiredViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(item: SubscriptionExpiredUIModel, listener: GoalSelectionListener) {
        composeView.setContent {
            ThemedContent {
                // A null subscription or a missing title gives an empty goal name in the message.
                val goal = item.goalSubscriptionData?.goalSubData?.goalTitle?.firstOrNull()?.value.orEmpty()
                ExpiryCard(stringResource(R.string.goal_subscription_expired).replace("{goal}", goal)) {
                    // With no subscription data the renew button does nothing; otherwise
                    // onGoalExpiryLoaded receives the data.
                    item.goalSubscriptionData?.let { listener.onGoalExpiryLoaded(it) }
                }
            }
        }
    }

    companion object factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SubscriptionExpiredViewHolder {
            val view = ComposeView(inflater.context).apply {
                // The view is full width and wraps its height, because a ComposeView built in code
                // has no layout params of its own.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return SubscriptionExpiredViewHolder(view)
        }
    }
}
