/*
 * Keeps the composable pieces of a loading skeleton for a card in a horizontal list. lazyCardItem
 * draws a 150 by 230 dp rounded card from Shimmer blocks: an image area on top and a
 * surface-coloured footer with two text bars. A 16 dp gap follows the card. Each Shimmer gets one
 * of the empty preview lambdas as its content, so only the shimmer itself is seen.
 */
package app.subscription.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.pager.Shimmer

@Suppress("unused")
object CardComposables {
    /**
     * Each of these lambdas draws nothing, so passing one as a Shimmer content slot gives an empty
     * placeholder.
     */
    val placeholderPreview: @Composable () -> Unit = {}
    val titlePreview: @Composable () -> Unit = {}
    val subtitlePreview: @Composable () -> Unit = {}
    val badgePreview: @Composable () -> Unit = {}
    val dividerPreview: @Composable () -> Unit = {}
    val imagePreview: @Composable () -> Unit = {}
    val headerPreview: @Composable () -> Unit = {}
    val bodyPreview: @Composable () -> Unit = {}

    // Loading placeholder for one card in a horizontal list
    val lazyCardItem: @Composable LazyItemScope.(index: Int) -> Unit = {
        Row {
        // The 150 dp image block and the 80 dp footer add up to exactly 230 dp. Bottom arrangement
        // therefore leaves no gap, and the clip rounds the outer corners of both children.
        Column(
            modifier = Modifier
                .width(150.dp)
                .height(230.dp)
                .clip(RoundedCornerShape(14.dp)),
            verticalArrangement = Arrangement.Bottom
        ) {
            // The corner radius is 0 because the parent clip already rounds the card's corners.
            Shimmer(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(150.dp),
                cornerRadius = 0.dp,
                content = imagePreview
            )
            // The 12 dp padding leaves 56 dp of the 80 dp height. The two 14 dp bars plus the 8 dp
            // spacer use 36 dp of that.
            Column(
                modifier = Modifier
                    .height(80.dp)
                    .background(MaterialTheme.colors.surface)
                    .padding(12.dp)
            ) {
                Shimmer(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(14.dp),
                    cornerRadius = 3.dp,
                    content = headerPreview
                )
                Spacer(Modifier.height(8.dp))
                // At 60% of the padded width this bar is drawn shorter than the full-width bar
                // above it.
                Shimmer(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .height(14.dp),
                    cornerRadius = 3.dp,
                    content = bodyPreview
                )
            }
        }
        // This spacer sits inside the Row after the card, so neighbouring list items are kept 16
        // dp apart.
        Spacer(Modifier.width(16.dp))
        }
    }

    val tagPreview: @Composable () -> Unit = {}
    val avatarPreview: @Composable () -> Unit = {}
    val actionPreview: @Composable () -> Unit = {}
}
