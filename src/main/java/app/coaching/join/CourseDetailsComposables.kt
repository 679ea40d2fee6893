/*
 * Lays out a fixed row: a 144dp rounded square on the left and, beside it, a column of three short
 * rounded bars. Every shape uses the same accent color and holds no text, images or click
 * handling. The color comes from ThemeColors.resolveAccent applied to the current MaterialTheme
 * colors, so it follows whichever theme encloses the call.
 */
package app.coaching.join

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ThemeColors

object CourseDetailsComposables {
    /**
     * Stored as a lambda value, so callers pass or invoke contentBlock; it must run inside
     * composition because it reads MaterialTheme.
     */
    val contentBlock: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The bars and gaps total 18+12+18+34+18 = 100dp, so this 144dp square sets the row
            // height and CenterVertically leaves 22dp above and below the column.
            Box(
                modifier = Modifier.size(144.dp).background(
                    color = ThemeColors.resolveAccent(MaterialTheme.colors),
                    shape = RoundedCornerShape(12.dp)
                )
            )

            Spacer(modifier = Modifier.width(16.dp))

            Column {
                Box(
                    modifier = Modifier.height(18.dp).width(161.dp).background(
                        color = ThemeColors.resolveAccent(MaterialTheme.colors),
                        shape = RoundedCornerShape(4.dp)
                    )
                )

                Spacer(modifier = Modifier.height(12.dp))

                Box(
                    modifier = Modifier.height(18.dp).width(132.dp).background(
                        color = ThemeColors.resolveAccent(MaterialTheme.colors),
                        shape = RoundedCornerShape(4.dp)
                    )
                )

                // The wider 34dp gap splits the bars into a pair and a single last bar.
                Spacer(modifier = Modifier.height(34.dp))

                Box(
                    modifier = Modifier.height(18.dp).width(132.dp).background(
                        color = ThemeColors.resolveAccent(MaterialTheme.colors),
                        shape = RoundedCornerShape(4.dp)
                    )
                )
            }
        }
    }
}
