/*
 * Renders the about-to-expire card with Compose inside a RecyclerView row. create builds a
 * full-width, wrap-height ComposeView, and bind replaces its content with a themed ExpiryCard
 * whose message names the goal.
 */
package supercards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemedContent
import app.goals.GoalSelectionListener
import com.dornerio.tbapp.models.tb_super.postPurchase.AboutToExpireUIModel
import com.dornerio.tbapp.tb_super.R

/**
 * The dashboard card of a goal subscription that is about to run out; its renew button tells the
 * listener, which offers the goal's plans again.
 */
class AboutToExpireViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(item: AboutToExpireUIModel, listener: GoalSelectionListener) {
        composeView.setContent {
            ThemedContent {
                // The goal name is the first title entry's value. With no titles it is empty, so
                // "{goal}" in the message is replaced by nothing.
                val goal = item.goalSubscriptionData.goalSubData?.goalTitle?.firstOrNull()?.value.orEmpty()
                ExpiryCard(stringResource(R.string.goal_subscription_about_to_expire).replace("{goal}", goal)) {
                    // The renew tap hands the whole subscription data to onSubExpiryLoaded.
                    listener.onSubExpiryLoaded(item.goalSubscriptionData)
                }
            }
        }
    }

    companion object factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): AboutToExpireViewHolder {
            val view = ComposeView(inflater.context).apply {
                // The view is built in code rather than inflated into parent, so it needs
                // RecyclerView layout params here.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return AboutToExpireViewHolder(view)
        }
    }
}
