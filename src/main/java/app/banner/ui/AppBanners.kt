package app.banner.ui

import android.os.Build
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Scale
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.tbapp.models.misc.AppBannerData
import app.ui.ext.addHttpScheme
import app.ui.divider.dividerSecondaryColor
import app.ui.divider.dividerBackgroundColor
import app.ui.divider.dividerColorAlt
import app.compose.ThemeColors
import app.ui2.BannerIndicator
import app.ui2.isDarkTheme
import kotlinx.coroutines.delay

@Composable
fun AppBannersPagerUI(
    modifier: Modifier = Modifier,
    bannersData: AppBannerData,
    autoSlide: Boolean = false,
    slideDuration: Long = 2000L,
    activeColor: Color = MaterialTheme.colors.dividerSecondaryColor(),
    inactiveColor: Color = MaterialTheme.colors.dividerBackgroundColor(),
    imageModifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.FillBounds,
    onPageClick: (Int) -> Unit,
) {

    // The list is copied on first composition and again whenever bannersData.data changes,
    // since remember is keyed on it.
    val mutableList by remember(bannersData.data) { mutableStateOf(bannersData.data.toMutableList()) }
    val pagerState = rememberPagerState(initialPage = 0)

    /**
     * Self sliding controller
     * 1. Checking if the request is to enable auto slide and is enough data
     * 2. Using launch effect to create coroutine for calling sliding function
     * 3. Checking for next page is equal to pager count.
     *    3.1. If equal then set next page to 0 and
     *    go back to the first page
     *    3.2. Else simply go to the next page
     * 4. Here is a little trick to make it work on every click,
     *    controlled by scrolling, simply cus the LaunchEffect
     *    key parameter to currentPage, so it change every time
     *    current page change to force it restart the scroller
     */
    if (autoSlide && mutableList.size > 1) {
        // Keyed on currentPage, so every page change, whether from a swipe, a click-driven scroll
        // or the slide below, cancels the running effect and starts a fresh one. The wait
        // therefore always restarts from the page now shown.
        LaunchedEffect(key1 = pagerState.currentPage) {
            try {
                // Wraps from the last page back to the first. With pageCount 3, page 2 goes to 0
                // and page 1 goes to 2.
                val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
                    pagerState.currentPage + 1
                } else 0
                // A page change during this wait cancels the coroutine before any scroll happens.
                delay(timeMillis = slideDuration)
                tween<Float>(durationMillis = 250, easing = FastOutLinearInEasing)
                // Scrolling changes currentPage, which restarts this effect; that restart is what
                // keeps the slideshow looping.
                pagerState.animateScrollToPage(
                    page = nextPage,
                    pageOffset = 0f
                )
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }

    /**
     * Pager container
     */
    val mod = modifier
        .padding(top = 14.dp)
        .fillMaxWidth()
        .wrapContentHeight()
    Column(modifier = mod, horizontalAlignment = Alignment.CenterHorizontally) {

        /**
         * Horizontal pager
         */
        HorizontalPager(
            count = bannersData.data.size,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            state = pagerState,
            itemSpacing = 10.dp,
            contentPadding = PaddingValues(horizontal = 14.dp)
        ) { page ->

            val banner = mutableList[page]
            val ctx = LocalContext.current
            val imageLoader = ImageLoader.Builder(ctx)
                .apply {
                    // ImageDecoderDecoder needs API 28 (P) or later; older devices use GifDecoder
                    // so animated GIF banners still decode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        components { add(ImageDecoderDecoder.Factory()) }
                    else components { add(GifDecoder.Factory()) }
                }
                .build()
            // A null image_url yields null request data, and addHttpScheme runs only when a URL is
            // present.
            val request = ImageRequest.Builder(ctx)
                .data(banner.image_url?.addHttpScheme())
                .scale(Scale.FILL)
                .build()

            /**
             * Current page's modifier: rounded clip, themed background
             * and click handling
             */
            val pageModifier = imageModifier
                .clip(RoundedCornerShape(16.dp))
                .background(
                    color = if (isDarkTheme()) ThemeColors.Swatch86 else ThemeColors.Swatch9,
                    shape = RoundedCornerShape(16.dp)
                )
                .clickable(
                    enabled = true,
                    onClick = { onPageClick(page) }
                )

            /**
             * Banner image
             */
            Image(
                painter = rememberAsyncImagePainter(request, imageLoader),
                contentDescription = "Banner image",
                modifier = pageModifier,
                contentScale = contentScale
            )
        }

        /**
         * Pager indicator
         * 1. Only display indicator if data greater than one
         *  if only one there is no need for it
         */
        if (bannersData.data.size > 1) {
            // Selected follows currentPage, so the indicator tracks both swipes and auto slides.
            BannerIndicator(
                modifier = Modifier.padding(
                    top = 12.dp,
                    bottom = 12.dp
                ),
                count = bannersData.data.size,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                selected = pagerState.currentPage
            )
        }
    }
}

/**
 * Small bordered, circular divider for banner ui
 */
@Composable
fun AppBannerDivider(
    modifier: Modifier = Modifier,
    width: Dp = 8.dp,
    height: Dp = 4.dp,
) {
    // The height value sets both the border thickness and the inner padding, so the clipped fill
    // stays inside the ring. With the defaults the box is 8dp + 2 × 4dp = 16dp wide.
    Box(
        modifier = modifier
            .border(height, dividerColorAlt(MaterialTheme.colors), CircleShape)
            .padding(height)
            .width(width)
            .clip(CircleShape)
            .background(color = ThemeColors.DividerFill)
    )
}

/**
 * General usage of banner icon
 */
@Composable
fun BannerIcon(
    modifier: Modifier,
    iconRes: Int,
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // FillWidth scales the icon to the full width and keeps its aspect ratio, so the height
        // follows the drawable.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth
        )
    }
}
