/*
 * Builds a loading placeholder for the dashboard lesson list out of Shimmer blocks.
 * SkeletonLessonList stacks two SkeletonLessonCard placeholders above one full-width
 * SkeletonAvatar bar. Each card lays a tall thumbnail block over the left edge of a column of text
 * bars.
 */
package masterclass.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pager.Shimmer

@Composable
fun SkeletonAvatar(modifier: Modifier = Modifier) {
    // Fills the width the caller allows at a fixed 40dp height; the empty lambda gives Shimmer no
    // content.
    Shimmer(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
        cornerRadius = 8.dp
    ) {}
}

@Composable
fun SkeletonLessonCard(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Its 4dp padding matches the thumbnail's, so both start at the same corner; the bars and
        // spacer add up to 129dp (4+16, 13+13, 7+13, 15+10, 14+24), the thumbnail's height.
        Column(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth()
                .height(136.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each bar starts 82dp in, so 86dp from the card edge with the column padding, leaving
            // 10dp past the thumbnail's end at 4+72=76dp.
            Shimmer(
                modifier = Modifier
                    .padding(start = 82.dp, top = 4.dp)
                    .height(16.dp)
                    .width(80.dp),
                cornerRadius = 4.dp
            ) {}
            Shimmer(
                modifier = Modifier
                    .padding(start = 82.dp, top = 13.dp)
                    .height(13.dp)
                    .width(180.dp),
                cornerRadius = 4.dp
            ) {}
            Shimmer(
                modifier = Modifier
                    .padding(start = 82.dp, top = 7.dp)
                    .height(13.dp)
                    .width(140.dp),
                cornerRadius = 4.dp
            ) {}
            Shimmer(
                modifier = Modifier
                    .padding(start = 82.dp, top = 15.dp)
                    .height(10.dp)
                    .width(140.dp),
                cornerRadius = 4.dp
            ) {}
            // Takes up room below the bars without drawing anything.
            Spacer(
                modifier = Modifier
                    .padding(top = 14.dp, bottom = 0.dp)
                    .height(24.dp)
                    .fillMaxWidth()
            )
        }
        // Placed after the column in the Box, so it is drawn at TopStart in the gap the bars
        // leave.
        Shimmer(
            modifier = Modifier
                .padding(4.dp)
                .width(72.dp)
                .height(129.dp),
            cornerRadius = 12.dp
        ) {}
    }
}

@Composable
fun SkeletonLessonList(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SkeletonLessonCard()
        SkeletonLessonCard()
        // Its 8dp padding adds to the 16dp spacing, for a 24dp gap.
        SkeletonAvatar(modifier = Modifier.padding(top = 8.dp))
    }
}
