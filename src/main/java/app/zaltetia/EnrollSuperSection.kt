/*
 * Lays out the goal pitch as one column whose parts are switched on by flags, and either wraps
 * that column in a card or draws it bare. The column is kept in a local composable lambda so both
 * branches render the same content. Each button or link only invokes the callback it was given.
 */
package app.zaltetia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * The goal pitch inside a page: "Clear <goal> with" its educators' names, the goal's coupon when
 * the urgency strip is on, and the explore button (showExploreGoal). showContainer draws it on a
 * card with the free trial's link (getFreemiumClicked); showBack adds the see-reviews link
 * (seeReviewsClicked).
 */
@Composable
fun EnrollSuperSection(
    title: String,
    showExploreGoal: Boolean,
    faculties: List<Faculty>?,
    showBack: Boolean,
    showContainer: Boolean,
    isUrgencyBarEnabled: Boolean,
    couponData: Coupon?,
    exploreGoalClicked: () -> Unit,
    seeReviewsClicked: () -> Unit,
    getFreemiumClicked: () -> Unit
) {
    val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text("Clear $title with", color = MaterialTheme.colors.onSurface, style = AppTextStyles.sectionSubtitle())
            // At most three names appear, in list order, after faculties without a name are
            // skipped. A null list, or one where no faculty has a name, hides both this line and
            // its spacer.
            val names = faculties.orEmpty().mapNotNull { it.properties?.name }.take(3)
            if (names.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(names.joinToString(", "), color = MaterialTheme.colors.onSurface, style = AppTextStyles.sectionTitle())
            }
            // The coupon line needs both the flag and a coupon; either one alone shows nothing.
            if (isUrgencyBarEnabled && couponData != null) {
                Spacer(Modifier.height(8.dp))
                Text(couponData.shortDesc, color = MaterialTheme.colors.secondary, style = AppTextStyles.label)
            }
            if (showExploreGoal) {
                Spacer(Modifier.height(12.dp))
                Button(onClick = exploreGoalClicked, modifier = Modifier.fillMaxWidth()) { Text("Explore $title") }
            }
            // The free-trial link is tied to showContainer, so it appears only on the card form.
            if (showContainer) {
                TextButton(onClick = getFreemiumClicked, modifier = Modifier.fillMaxWidth()) { Text("Try for free") }
            }
            if (showBack) {
                TextButton(onClick = seeReviewsClicked, modifier = Modifier.fillMaxWidth()) { Text("See reviews") }
            }
        }
    }
    // The card adds 16dp of side padding outside the column, while the column keeps its own inner
    // 16dp padding in both forms.
    if (showContainer) {
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp), shape = RoundedCornerShape(8.dp)) { content() }
    } else {
        content()
    }
}
