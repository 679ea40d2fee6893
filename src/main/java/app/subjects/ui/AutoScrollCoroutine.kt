/*
 * Waits three seconds, then animates the given pager forward by one page over 500ms, wrapping from
 * the last page back to the first; each call makes a single step.
 */
package app.subjects.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.delay

class AutoScrollCoroutine @OptIn(ExperimentalPagerApi::class) constructor(
    private val pagerState: PagerState
) {
    @OptIn(ExperimentalPagerApi::class)
    suspend fun run() {
        delay(3000)

        // With 4 pages, page 1 goes to 2 and page 3 wraps to 0.
        val nextPage =
            if (pagerState.currentPage < pagerState.pageCount - 1)
                pagerState.currentPage + 1
            else
                0

        pagerState.animateScrollToPage(
            nextPage,
            animationSpec = tween(durationMillis = 500, easing = FastOutLinearInEasing)
        )
    }
}
