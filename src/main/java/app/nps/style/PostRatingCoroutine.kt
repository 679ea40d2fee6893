/*
 * Waits 300 milliseconds, then asks the requester to scroll its attached element into view.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.nps.style

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

suspend fun postRatingCoroutine(
    processRating: BringIntoViewRequester,
) {
    delay(300L)
    processRating.bringIntoView()
}
