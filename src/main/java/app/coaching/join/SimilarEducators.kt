package app.coaching.join

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.coaching.models.PopularEducatorsListModel
import app.ui.components.SectionHeading

/** The educator page's "similar educators" row: the goal's other educators. */
data class SimilarEducatorsData(
    val goalId: String,
    val educators: PopularEducatorsListModel
)

/** The similar educators under the section's title, in the popular educators' row. */
@Composable
fun renderSimilarEducators(similarEducators: SimilarEducatorsData, title: String) {
    Column {
        SectionHeading(text = title)
        PopularEducatorsRow(
            popularEducatorsModel = similarEducators.educators,
            goalId = similarEducators.goalId,
            modifier = Modifier.padding(top = 12.dp)
        )
    }
}
