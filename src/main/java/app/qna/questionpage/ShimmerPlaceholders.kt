/*
 * Draws a static loading skeleton from Shimmer blocks: a short header bar, then five identical
 * cards. Each card has three stacked text-like bars of falling width on the left and a tall
 * image-sized block on the right. It takes no parameters and holds no state, so its layout is the
 * same on every call.
 */
package app.qna.questionpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.pager.Shimmer

/**
 * Shimmer placeholder: a header line followed by five cards.
 */
@Composable
fun ShimmerPlaceholders() {
    // Outer 16dp padding on all sides, plus a 16dp spacer before the header bar.
    Column(modifier = Modifier.padding(16.dp)) {
        Spacer(modifier = Modifier.height(16.dp))
        // Header bar at half the available width. The trailing empty lambda gives Shimmer no
        // content.
        Shimmer(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .height(16.dp),
            cornerRadius = 6.dp
        ) {}
        Spacer(modifier = Modifier.height(16.dp))
        Column {
            // Each of the five cards is preceded by its own 16dp spacer, so there are five gaps
            // above the cards and none after the last.
            repeat(5) {
                Spacer(modifier = Modifier.height(16.dp))
                // The card clips to 14dp rounded corners before painting the surface color, so the
                // background follows the rounded shape. The padding comes after the background, so
                // it insets the content inside the painted area.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colors.surface)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text column all the width left after the fixed 100dp
                    // block. Its fillMaxWidth fractions below are measured against that remaining
                    // width.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        // Bar widths fall from 0.6 to 0.4 to 0.3 of the column. The last bar is
                        // taller (24dp against 16dp).
                        Shimmer(
                            modifier = Modifier
                                .fillMaxWidth(0.6f)
                                .height(16.dp),
                            cornerRadius = 6.dp
                        ) {}
                        Spacer(modifier = Modifier.height(20.dp))
                        Shimmer(
                            modifier = Modifier
                                .fillMaxWidth(0.4f)
                                .height(16.dp),
                            cornerRadius = 6.dp
                        ) {}
                        Spacer(modifier = Modifier.height(20.dp))
                        Shimmer(
                            modifier = Modifier
                                .fillMaxWidth(0.3f)
                                .height(24.dp),
                            cornerRadius = 6.dp
                        ) {}
                    }
                    // Fixed 100x150dp block with the card's 14dp corner radius, centred vertically
                    // against the text column.
                    Shimmer(
                        modifier = Modifier
                            .width(100.dp)
                            .height(150.dp),
                        cornerRadius = 14.dp
                    ) {}
                }
            }
        }
    }
}
