/*
 * Draws section titles in three forms. SectionText puts a 2 dp rounded accent bar in a chosen
 * colour before body text. SectionHeader reuses SectionText with its adjustable paddings set to
 * zero and places an optional clickable view-all label at the far end of a full-width row.
 * SectionHeading renders a plain h6 title whose font size can be overridden. No state is shared
 * between them, and each takes its look from its parameters, MaterialTheme colours and
 * AppTextStyles.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import com.dornerio.tbapp.ui.R

/**
 * Default padding is 48 dp above and 16 dp at the start and below. The end padding is fixed at 16
 * dp and callers cannot change it. SectionHeader sets the three adjustable paddings to 0 dp.
 */
@Composable
fun SectionText(
    text: String,
    modifier: Modifier = Modifier,
    paddingTop: Dp = 48.dp,
    color: Color = ThemeColors.swatch28,
    paddingStart: Dp = 16.dp,
    paddingBottom: Dp = 16.dp
) {
    // IntrinsicSize.Min makes the row as tall as its children's minimum intrinsic height, which
    // here is the text's. The bar's fillMaxHeight then spans exactly the title's lines instead of
    // all the height on offer.
    Row(
        modifier = modifier
            .padding(start = paddingStart, top = paddingTop, end = 16.dp, bottom = paddingBottom)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start
    ) {
        // Thin accent bar in front of the title
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                .fillMaxHeight()
                .offset(x = 0.dp)
                .width(2.dp)
                .background(color)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            color = MaterialTheme.colors.onSurface,
            style = AppTextStyles.body
        )
    }
}


/**
 * onViewAllClick is required even when showViewAll is false, and in that case it is never called.
 */
@Composable
fun SectionHeader(
    text: String,
    showViewAll: Boolean = true,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.swatch28,
    onViewAllClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight with fill = false lets the title use at most the width left beside the view-all
        // label. A long title wraps instead of pushing the label off the row, while a short one
        // keeps its own width. Its paddings are zeroed so the outer modifier alone sets the
        // spacing.
        SectionText(
            text = text,
            modifier = Modifier
                .weight(1f, fill = false)
                .wrapContentSize(),
            paddingTop = 0.dp,
            color = color,
            paddingStart = 0.dp,
            paddingBottom = 0.dp
        )
        if (showViewAll) {
            Text(
                text = stringResource(id = R.string.view_all),
                // Clickable without a ripple indication
                modifier = Modifier.composed {
                    // composed gives this modifier its own composition scope, so remember keeps a
                    // single MutableInteractionSource for the label across recompositions.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onViewAllClick() }
                },
                color = MaterialTheme.colors.secondaryVariant,
                style = AppTextStyles.action
            )
        }
    }
}

/** A section's title: bold, on the surface colour, padded at the sides and below. */
@Composable
fun SectionHeading(
    text: String,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 16.dp,
    bottomPadding: Dp = 0.dp,
    fontSize: Dp? = null
) {
    // The Dp value is reused as a plain number, so 20.dp becomes 20.sp. A null value gives
    // TextUnit.Unspecified, so the size from AppTextStyles.h6 applies.
    Text(
        text = text,
        modifier = modifier.padding(start = horizontalPadding, end = horizontalPadding, bottom = bottomPadding),
        color = MaterialTheme.colors.onSurface,
        fontSize = fontSize?.value?.sp ?: TextUnit.Unspecified,
        style = AppTextStyles.h6
    )
}
