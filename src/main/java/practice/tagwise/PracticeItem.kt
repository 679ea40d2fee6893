/*
 * A Compose row for one chapter of a goal's practice: a full-width clickable column with the
 * chapter's name over its practice count, and what a tap does is left to the caller's onClick.
 */
package practice.tagwise

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import goal.GoalPageHeader
import practices.PracticeData

/**
 * One chapter of a goal's practice: its title and how many practices it holds. A tap runs onClick.
 */
@Composable
fun PracticeItem(practice: PracticeData, goalData: GoalPageHeader, onClick: () -> Unit) {
    // clickable comes before padding, so the tap area also covers the padded space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // A null or empty chapterTitle falls back to title.
        Text(
            text = practice.chapterTitle?.takeIf { it.isNotEmpty() } ?: practice.title,
            style = MaterialTheme.typography.subtitle1,
            color = MaterialTheme.colors.onSurface
        )
        // A null practices list counts as zero, so the line reads "0 Practices"; with three
        // entries it reads "3 Practices".
        Text(
            text = "${practice.practices?.size ?: 0} Practices",
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
        )
    }
}
