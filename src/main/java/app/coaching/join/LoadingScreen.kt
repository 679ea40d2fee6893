/*
 * Draws a loading placeholder: a full-width shimmer block across the top and a secondary-coloured
 * empty area beneath it.
 */
package app.coaching.join

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pager.Shimmer

@Composable
fun LoadingScreen() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The shimmer is 200dp tall with square corners, and its content comes from
        // CourseDetailsComposables.contentBlock.
        Shimmer(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            cornerRadius = 0.dp,
            content = CourseDetailsComposables.contentBlock
        )

        // As the only weighted child of the Column, this Box takes all height left after the
        // shimmer, so the 2f value alone does not change the split.
        Box(
            modifier = Modifier
                .weight(weight = 2f)
                .background(color = MaterialTheme.colors.secondary),
            contentAlignment = Alignment.Center
        ) {
        }
    }
}
