/*
 * Builds a drag handler that consumes each pointer change and moves the shared drag offset,
 * clamping it between zero and the end of the bar.
 */
package app.nps.style

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

fun DragChangeLambda(
    totalWidth: MutableState<Float>,
    ratingJump: MutableState<Int>,
    step: Float,
    dragOffset: MutableState<Float>
): (PointerInputChange, Offset) -> Unit {
    return { change: PointerInputChange, offset: Offset ->
        change.consume()
        // Keep the dragged offset within the bar
        when {
            // Uses integer half of ratingJump: with width 100, jump 10, offset 93 and dx 3, 93+3+5
            // is at least 100, so the offset pins at 95.
            totalWidth.value <= dragOffset.value + offset.x + ratingJump.value / 2 -> {
                dragOffset.value = totalWidth.value - ratingJump.value / 2
            }
            step >= dragOffset.value + offset.x -> {
                dragOffset.value = 0f
            }
            else -> {
                dragOffset.value = dragOffset.value + offset.x
            }
        }
    }
}
