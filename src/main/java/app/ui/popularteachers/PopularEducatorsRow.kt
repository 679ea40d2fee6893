/*
 * Renders a full-width section with a fixed heading and a horizontally scrolling row of educator
 * cards. It shows one EducatorItem per entry in items.educators, and each card gets the same
 * goalId.
 */
package app.ui.popularteachers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.SectionText
import app.ui.popularteachers.models.PopularEducatorsData
import app.ui.popularteachers.models.PopularEducatorsModel

@Composable
fun PopularEducatorsRow(
    items: PopularEducatorsData,
    modifier: Modifier,
    goalId: String
) {

    val educators = items.educators

    Column(
        modifier = modifier
            .background(MaterialTheme.colors.background)
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        SectionText(
            text = "Popular Super Teachers",

            paddingTop = 24.dp,
        )


        // The padding sits inside the scrollable content, so cards can scroll into the 16dp edges
        // instead of being clipped early.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A null educators list leaves the row empty, while the heading still shows.
            educators?.let {
                // Each entry is cast to PopularEducatorsModel, so an element of any other type
                // throws ClassCastException.
                items(it) { item ->
                    EducatorItem(item as PopularEducatorsModel, goalId)
                }
            }

        }
    }
}
