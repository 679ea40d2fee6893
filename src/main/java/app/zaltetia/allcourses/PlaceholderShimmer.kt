package app.zaltetia.allcourses

import androidx.compose.runtime.Composable
import app.subscription.ui.showFeedSkeleton

/** The loading placeholder of a tab's page on the goal list pages. */
@Composable
fun renderPlaceholderShimmer() {
    showFeedSkeleton()
}
