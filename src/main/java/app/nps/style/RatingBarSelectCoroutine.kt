/*
 * Sets the drag offset to index times ratingJump, then reports index through onRating.
 */
package app.nps.style

import androidx.compose.runtime.MutableState

suspend fun RatingBarSelectCoroutine(
    index: Int,
    ratingJump: MutableState<Int>,
    onRating: (Int) -> Unit,
    dragOffset: MutableState<Float>
) {
    dragOffset.value = (index * ratingJump.value).toFloat()
    onRating(index)
}
