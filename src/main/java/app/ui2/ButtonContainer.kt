/*
 * Wraps a Material Card in three borderless variants that run a lambda when tapped. Two stretch to
 * the full width and take their content's height; the third shrinks to its content and adds a
 * background color and an elevation.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier comes first in the chain, so its size or padding acts before the click
 * area and the full-width stretch; the default 14dp shape rounds all four corners.
 */
@Composable
fun ClickableSurface(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: RoundedCornerShape = RoundedCornerShape(14.dp)
) {
    Card(
        modifier = modifier
            .clickable { onClick() }
            .wrapContentHeight()
            .fillMaxWidth(),  // Make the whole surface clickable
        shape = shape,
        border = null,
        content = content,
    )
}


/**
 * Takes no modifier, so callers cannot change its size or spacing; only the top two corners are
 * rounded, leaving the bottom edge square.
 */
@Composable
fun PlainClickableSurface(
    content: @Composable () -> Unit,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .clickable { onClick() }
            .wrapContentHeight()
            .fillMaxWidth(),  // Make the whole surface clickable
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        border = null,
        content = content,
    )
}


@Composable
fun ElevatedClickableSurface(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    color: Color,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    elevation: Dp = 2.dp
) {
    // Unlike the other two variants, wrapContentSize lets the card shrink to its content instead
    // of filling the width, so the click area covers only that size.
    Card(
        modifier = modifier
            .clickable { onClick() }
            .wrapContentSize(),  // Make the whole surface clickable
        shape = shape,
        backgroundColor = color,
        border = null,
        elevation = elevation,
        content = content,
    )
}
