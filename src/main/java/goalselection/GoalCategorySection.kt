/*
 * Draws one tappable row for a goal category, with its title on the left and a right-arrow icon on
 * the right. A tap starts GoalSelectionActivity with the category id and title, and with
 * isComingFromMisTab set to true.
 */
package goalselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.dalleLixScreen.v2.GoalSelectionActivity
import app.compose.AppTextStyles

/**
 * Material's Surface overload that takes onClick is marked experimental, so the opt-in is needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderGoalCategory(goalsByCategory: GoalsByCategory) {
    val context = LocalContext.current
    // If the category or its id is null, the tap does nothing.
    val onClick: () -> Unit = {
        goalsByCategory.goalCategory?.id?.let {
            GoalSelectionActivity.start(
                context = context,
                mLParam = it,
                isComingFromMisTab = true,
                mRParam = goalsByCategory.goalCategory?.title
            )
        }
    }
    Surface(onClick = onClick) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null category or title shows empty text, but the row and arrow still render and
            // stay clickable.
            Text(
                text = goalsByCategory.goalCategory?.title ?: "",
                color = MaterialTheme.colors.onSecondary,
                style = AppTextStyles.titleTextStyle()
            )
            Image(
                painter = painterResource(id = R.drawable.ic_right_arrow_thin_rounded),
                contentDescription = "right arrow"
            )
        }
    }
}
