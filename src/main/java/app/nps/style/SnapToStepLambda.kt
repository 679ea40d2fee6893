/*
 * Returns a drag-end handler that snaps the shared drag offset to the nearest multiple of
 * ratingJump and reports the resulting step index.
 */
package app.nps.style

import androidx.compose.runtime.MutableState
import kotlin.math.roundToInt

fun SnapToStepLambda(
    ratingJump: MutableState<Int>,
    onRating: (Int) -> Unit,
    dragOffset: MutableState<Float>
): () -> Unit {
    return {
        // Snap to the nearest ratingJump step
        val remainder = dragOffset.value % ratingJump.value
        // With jump 10 and offset 37, remainder 7 is not below 5, so the offset becomes 40 and the
        // rating 4.
        dragOffset.value -= when {
            remainder < ratingJump.value / 2 -> remainder
            else -> remainder - ratingJump.value
        }
        // Update rating and trigger callback
        val rating = (dragOffset.value / ratingJump.value).roundToInt()
        onRating(rating)
    }
}
