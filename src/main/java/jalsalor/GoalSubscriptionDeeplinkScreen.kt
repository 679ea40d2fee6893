package jalsalor

import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import rennelio.GoalSubscriptionViewModel

/**
 * The deeplinked plan page: the payment-details loader until the goal's plans arrive, then the
 * proceed step; after a failed payment, the failed sheet, whose retry hands the plan on again and
 * whose "Back to home" leaves.
 */
@Composable
fun GoalSubscriptionDeeplinkScreen(
    viewModel: GoalSubscriptionViewModel,
    knowMore: (PlansKnowMoreDTO) -> Unit,
    onProceedButtonClick: () -> Unit,
    navigateToCoupon: () -> Unit,
    navigateBack: () -> Unit,
) {
    SubscriptionContent(
        viewModel = viewModel,
        onKnowMorePlanClick = knowMore,
        onSubscriptionLoaded = onProceedButtonClick,
        onRetry = navigateToCoupon,
        onBackToHome = navigateBack
    )
}
