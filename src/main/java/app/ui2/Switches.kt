/*
 * Draws a toggle switch on a Canvas as a rounded track with a circle thumb whose center slides
 * between two positions. A tap flips a remembered checked state, which chooses the colors and the
 * thumb target, and then reports the new value to the caller.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Switch(
  modifier: Modifier = Modifier,
  checked: Boolean = false,
  colors: SwitchColors = SwitchDefaults.colors(),
  onCheckedChange: (Boolean) -> Unit,
  width: Dp = 32.dp,
  height: Dp = 20.dp,
  thumbRadius: Dp = 2.dp,
) {
  // Keyed on checked, so a new value from the caller replaces any state set by local taps.
  val currentCheckedState = remember(checked) { mutableStateOf(checked) }
  // With the defaults this is 20/2 - 2 = 8dp.
  val thumbPadding = height / 2 - thumbRadius
  // Colors are always looked up as enabled.
  val currentThumbColor = colors.thumbColor(true, currentCheckedState.value)
  val currentTrackColor = colors.trackColor(true, currentCheckedState.value)
  val density = LocalDensity.current
  // Thumb center x with the defaults is 32 - 8 - 2 = 22dp when checked and 8 + 2 = 10dp when
  // unchecked.
  val targetOffset = if (currentCheckedState.value) {
    with(density) { (width - thumbPadding - thumbRadius).toPx() }
  } else {
    with(density) { (thumbPadding + thumbRadius).toPx() }
  }

  val offset = animateFloatAsState(targetValue = targetOffset)

  Canvas(
    modifier = modifier
        .width(width)
        .height(height)
        .scale(1f)
        .pointerInput(currentCheckedState, onCheckedChange) {
          detectTapGestures {
            // Flips the state first, so the callback receives the new value.
            currentCheckedState.value = !currentCheckedState.value
            onCheckedChange(currentCheckedState.value)
          }
        }
  ) {
    drawRoundRect(
      color = currentTrackColor.value,
      cornerRadius = CornerRadius(10.dp.toPx()),
    )

    drawCircle(
      color = currentThumbColor.value,
      radius = thumbPadding.toPx(),
      center = Offset(
        x = offset.value,
        y = size.height / 2
      )
    )
  }
}
