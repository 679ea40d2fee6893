/*
 * Displays a swipeable, fixed-height carousel of banner images loaded from their URLs, and a tap
 * on any page passes that banner to onBannerClick. With more than one banner, it overlays a page
 * indicator and advances automatically. Each change of the current page restarts a timed effect
 * that waits and then animates to the next page, wrapping from the last page back to the first.
 */
package app.quaderia

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.models.tb_super.goalpage.QuadeRia
import app.compose.ThemeColors
import app.ui.ext.addHttpScheme
import app.subjects.ui.DisplayLabel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PromoQuadeRia(
    modifier: Modifier = Modifier,
    bannerList: List<QuadeRia>,
    onBannerClick: (QuadeRia) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(230.dp),
    ) {
        // This remembered state is shared by the pager, the indicator and the auto-advance effect.
        val pagerState = rememberPagerState()
        HorizontalPager(
            count = bannerList.size,
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            state = pagerState
        ) { index ->
            Image(
                painter = rememberAsyncImagePainter(
                    model = bannerList[index].url?.addHttpScheme()
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // The click reports the banner at this page's index.
                        onBannerClick(bannerList[index])
                    },
                contentScale = ContentScale.Crop,
            )
        }
        // With one banner or none, there is no indicator and no automatic scrolling.
        if (bannerList.size > 1) {
            DisplayLabel(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(6.dp),
                pageCount = pagerState.pageCount,
                currentPage = pagerState.currentPage,
                MaterialTheme.colors.onPrimary,
                inactiveColor = MaterialTheme.colors.onPrimary.copy(alpha = .4f),
                backgroundColor = ThemeColors.getSwatch1()
                    .copy(alpha = .7f)
            )
            // The effect is keyed on currentPage, so a manual swipe or a finished auto-scroll
            // cancels the pending wait and starts a new 3000 ms timer.
            LaunchedEffect(pagerState.currentPage) {
                launch {
                    delay(3000)
                    // With 3 banners, pageCount is 3: page 0 moves to 1 and page 1 moves to 2,
                    // while page 2 is not below 2 and wraps to 0.
                    val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
                        pagerState.currentPage + 1
                    } else {
                        0
                    }
                    // Built but never passed on; the pager scrolls with its own animation
                    tween<Float>(durationMillis = 500, easing = FastOutSlowInEasing)
                    pagerState.animateScrollToPage(nextPage)
                }
            }
        }
    }
}
