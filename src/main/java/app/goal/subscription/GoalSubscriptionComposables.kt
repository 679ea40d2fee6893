/*
 * A set of composable pieces for the goal subscription plans list. Header, body, footer and
 * overlay are empty slots. The LazyItemScope lambdas draw single list items: the plan title, a
 * dotted divider, two spacer sizes and a congratulations block. RequestCallback embeds the
 * call-back screen and reports its measured height to the caller. Subscription draws one plan
 * card, taking its selected and free state from the view model.
 */
package app.goal.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.pager.DottedLineShape
import app.ui2.isDarkTheme
import androidx.compose.ui.layout.onGloballyPositioned
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import coupon.ui.subscriptionCard
import rennelio.GoalSubscriptionViewModel
import requestcallback.RequestCallbackScreen
import requestcallback.RequestCallbackViewModel
import teacher.TeacherHeader

/** Composable lambdas shared by the goal subscription screens. */
object GoalSubscriptionComposables {
    /**
     * Empty slots; invoking them draws nothing.
     */
    val header: @Composable () -> Unit = {}
    val body: @Composable () -> Unit = {}
    val footer: @Composable () -> Unit = {}
    /**
     * The LazyItemScope receiver lets this and the following lambdas be passed directly as lazy
     * list item content.
     */
    val planTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Select your plan",
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.colors.onSurface,
            style = AppTextStyles.heading(),
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
    /**
     * Draws a 22dp gap, then a 1dp-high line across the width with 16dp side insets, clipped to a
     * dotted shape with a 10dp step. The line colour follows the current light or dark theme.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(22.dp))
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        color =
                            if (isDarkTheme()) {
                                ThemeColors.dotedLineDark
                            } else {
                                ThemeColors.dotedLineLight
                            },
                        shape = DottedLineShape(step = 10.dp),
                    ),
            )
        }
    }
    /**
     * The same 22dp as the gap above the divider; spacerLarge gives 60dp.
     */
    val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(22.dp))
    }
    val spacerLarge: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(60.dp))
    }
    /**
     * Shows the same greeting twice: first as a centred headline in the primary colour, then in
     * the subtitle colour and live style with 16dp side padding.
     */
    val congratulations: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "Hey, Congratulations! \ud83d\ude03",
            color = MaterialTheme.colors.primary,
            style = AppTextStyles.headline(),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(28.dp))
        Text(
            text = "Hey, Congratulations! \ud83d\ude03",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ThemeColors.resolveSubtitleColor(MaterialTheme.colors),
            style = AppTextStyles.live(),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
    val overlay: @Composable () -> Unit = {}

    /**
     * The plans page's request-a-call-back block; it reports its height in pixels so the list can
     * tell when its bottom has been scrolled into view.
     */
    @Composable
    fun RequestCallback(
        requestCallbackViewModel: RequestCallbackViewModel,
        goal: Goal?,
        isSeen: Boolean,
        onHeightChanged: (Int) -> Unit,
    ) {
        // Because onGloballyPositioned comes after the padding, the height it reports excludes the
        // 32dp top padding. A null goal yields an empty title and id and no PDF. Both gradient
        // colours are the background colour, so the gradient renders as a flat fill.
        RequestCallbackScreen(
            modifier = Modifier
                .padding(top = 32.dp)
                .onGloballyPositioned { onHeightChanged(it.size.height) },
            viewModel = requestCallbackViewModel,
            teacherHeader = TeacherHeader(
                goalTitle = goal?.goalProperties?.title ?: "",
                goalId = goal?.goalId ?: "",
            ),
            currPdf = goal?.currPdf,
            gradientColors = listOf(MaterialTheme.colors.background, MaterialTheme.colors.background),
            isSelected = isSeen,
            heading = "Talk to our experts",
            description = "",
            requestOrigin = "goalSubscriptionPage",
        )
    }

    /** One plan's card; tapping it selects the plan. */
    @Composable
    fun Subscription(
        subscription: GoalSubscription,
        viewModel: GoalSubscriptionViewModel,
        isSinglePlan: Boolean,
        onOfferKnowMoreClick: (PlansKnowMoreDTO?) -> Unit,
    ) {
        // A card counts as selected when its id equals the view model's selected id. A single plan
        // is shown with its price hidden. A new click handler is built for this plan on every
        // composition.
        subscriptionCard(
            goalSubscription = subscription,
            isSelected = subscription.id == viewModel.getSelectedSubscriptionId(),
            isPriceHidden = isSinglePlan,
            isFreeDisplay = viewModel.isSubscriptionFree(subscription.id),
            onOfferKnowMoreClick = onOfferKnowMoreClick,
            onclick = SubscriptionSelectHandler(viewModel, subscription),
        )
        // Adds a 12dp gap under every card, so consecutive plans are spaced apart.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
