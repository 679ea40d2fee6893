/*
 * Builds two placeholder layouts, one for a feed and one for a profile, out of Shimmer blocks with
 * fixed dp sizes and corner radii. Each function is a stateless composable that reads only
 * MaterialTheme colors and the CardComposables content lambdas. Both end in the same list of three
 * image-and-two-bar rows. They differ in what sits above that list and in which content lambdas
 * fill the blocks.
 */
package app.subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.pager.Shimmer

@Composable
public fun showFeedSkeleton() {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth(0.5f) gives this bar half of the width left after the outer 16.dp padding.
        Shimmer(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .height(16.dp),
            cornerRadius = 6.dp,
            content = CardComposables.dividerPreview
        )
        Spacer(modifier = Modifier.height(16.dp))
        Column(modifier = Modifier) {
            // The strip is built from a count of three, with no backing list, so lazyCardItem
            // receives the LazyItemScope and an index of 0, 1 or 2.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                content = {
                    items(count = 3, itemContent = {
                        CardComposables.lazyCardItem(this, it)
                    })
                }
            )
            // With the 16.dp spacer at the top of each loop pass, the first row sits 48 + 16 =
            // 64.dp below the card strip.
            Spacer(modifier = Modifier.height(48.dp))
            for (i in 0..2) {
                Spacer(modifier = Modifier.height(16.dp))
                // Modifier order matters here. clip comes before background so the surface color
                // is drawn with 14.dp rounded corners. padding comes after background so the 16.dp
                // inset falls inside the colored card.
                Row(
                    modifier = Modifier.wrapContentHeight()
                        .clip(RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colors.surface)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Shimmer(
                        modifier = Modifier.width(100.dp)
                            .height(100.dp),
                        cornerRadius = 14.dp,
                        content = CardComposables.avatarPreview
                    )

                    // fillMaxWidth here takes only what the Row has left after the 100.dp image.
                    // The 0.9f and 0.8f bars below are therefore fractions of that remainder, not
                    // of the screen.
                    Column(
                        modifier = Modifier.padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        Shimmer(
                            modifier = Modifier.fillMaxWidth(0.9f)
                                .height(16.dp),
                            cornerRadius = 6.dp,
                            content = CardComposables.titlePreview
                        )
                        // With the 20.dp gap, the two 16.dp bars stack to 52.dp, which is less
                        // than the 100.dp image, so CenterVertically on the Row centers this
                        // column beside it.
                        Spacer(modifier = Modifier.height(20.dp))

                        Shimmer(
                            modifier = Modifier.fillMaxWidth(0.8f)
                                .height(16.dp),
                            cornerRadius = 6.dp,
                            content = CardComposables.subtitlePreview
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses the same three-row card list as showFeedSkeleton, but heads it with a single 200.dp block
 * instead of the half-width bar and the card strip.
 */
@Composable
public fun showProfileSkeleton() {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(modifier = Modifier) {
            // The Row fixes the header area at 200.dp because the Shimmer inside sets only its
            // width.
            Row(
                modifier = Modifier.height(200.dp),
                verticalAlignment = Alignment.Top
            ) {
                Shimmer(
                    modifier = Modifier.fillMaxWidth(),
                    cornerRadius = 14.dp,
                    content = CardComposables.headerPreview
                )
            }

            // This 8.dp plus the loop's 16.dp puts the first row 24.dp below the header.
            Spacer(modifier = Modifier.height(8.dp))

            for (i in 0..2) {
                Spacer(modifier = Modifier.height(16.dp))
                // The modifier chain matches the feed rows exactly, so a change to the card shape
                // has to be made in both places to keep the two skeletons alike.
                Row(
                    modifier = Modifier.wrapContentHeight()
                        .clip(RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colors.surface)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Shimmer(
                        modifier = Modifier.width(100.dp)
                            .height(100.dp),
                        cornerRadius = 14.dp,
                        content = CardComposables.imagePreview
                    )

                    Column(
                        modifier = Modifier.padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        Shimmer(
                            modifier = Modifier.fillMaxWidth(0.9f)
                                .height(16.dp),
                            cornerRadius = 6.dp,
                            content = CardComposables.badgePreview
                        )
                        Spacer(modifier = Modifier.height(20.dp))

                        Shimmer(
                            modifier = Modifier.fillMaxWidth(0.8f)
                                .height(16.dp),
                            cornerRadius = 6.dp,
                            content = CardComposables.actionPreview
                        )
                    }
                }
            }
        }
    }
}
