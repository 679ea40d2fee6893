/*
 * Draws a horizontally scrolling row of lesson cards, one per LessonModel, and passes each card's
 * click straight to the caller's onClick.
 */
package app.lessons.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.coaching.join.LessonCard
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

@Composable
fun LessonRow(
    list : List<LessonModel>,
    backgroundColor: Color = Color.Transparent,
    horizontalPadding: Dp = 16.dp,
    onClick: (LessonModel) -> Unit,
) {
    // Only the leading padding follows horizontalPadding; the trailing edge stays at 16.dp, and
    // cards are spaced 16.dp apart.
    LazyRow(
        modifier = Modifier
            .background(backgroundColor),
        contentPadding = PaddingValues(start = horizontalPadding, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),

        ) {
        // Cards appear in list order; an empty list leaves only the row with its background.
        items(list) { lesson ->
            LessonCard(
                lesson,
                onClick = onClick
            )

        }
    }
}
