/*
 * Wraps a renewal header so it can be placed as a lazy-list item, handing all drawing to
 * showRenewalHeader.
 */
package app.goal.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader

private class RenewalHeaderItem(private val header: GoalRenewalHeader) {
    @Composable
    fun LazyItemScope.Content() {
        showRenewalHeader(header = header)
    }
}
