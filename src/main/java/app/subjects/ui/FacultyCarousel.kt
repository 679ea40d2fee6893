/*
 * Shows faculty banners in a 202dp horizontal pager: "image" items as cropped async images,
 * "video" items as a native container into which VideoPlayerAttacher adds a player fragment built
 * from createVideoPlayerArgs. Over the pager sit a dot indicator, hidden on video items, and a
 * "View Profile" link that sends the current item's name to onViewProfileClick. An effect keyed on
 * the current page runs AutoScrollCoroutine, so each page change schedules the next scroll.
 */
package app.subjects.ui

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import kotlinx.coroutines.launch
import app.ui.ext.addHttpScheme
import app.ui.indicator.PageIndicator
import app.pager.DottedLineShape
import app.ui.theme.baseTextStyle
import app.ui.theme.linkTextColor

@OptIn(ExperimentalPagerApi::class)
@Composable
fun FacultyCarousel(
    bannerList: FacultyBannerList,
    fragmentManager: FragmentManager,
    onViewProfileClick: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(202.dp)
    ) {
        val items = bannerList.items()

        // A null or empty list leaves the 202dp box blank, with no pager, overlays or auto-scroll.
        if (!items.isNullOrEmpty()) {

            // Remembered across recompositions, this state is shared by the pager, both overlays,
            // the click handler and the auto-scroll job.
            val pagerState = rememberPagerState()

            HorizontalPager(
                count = items.size,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(202.dp),
                state = pagerState
            ) { page ->

                if (items[page].type == "video") {
                    // The factory supplies a container with a generated id; update may run again
                    // on recomposition, and each run calls the attacher, which adds nothing once a
                    // tagged player is found.
                    AndroidView(
                        factory = { FrameLayoutFactory.create(it) },
                        modifier = Modifier
                            .height(300.dp)
                            .fillMaxWidth(),
                        update = { layout ->
                            VideoPlayerAttacher.attach(
                                layout,
                                fragmentManager,
                                bannerList,
                                page
                            )
                        }
                    )
                }

                if (items[page].type == "image") {
                    // A null url gives the painter a null model; other URLs go through
                    // addHttpScheme first.
                    Image(
                        painter = rememberAsyncImagePainter(items[page].url?.addHttpScheme()),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // Unlike the exact type checks inside the pager, this comparison ignores case; the
            // indicator shows only while the current item is not a video.
            if (!items[pagerState.currentPage].type.equals("video", ignoreCase = true)) {
                DisplayLabel(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    pageCount = pagerState.pageCount,
                    currentPage = pagerState.currentPage,
                    activeColor = MaterialTheme.colors.secondary,
                    inactiveColor = MaterialTheme.colors.secondary.copy(alpha = 0.4f)
                )
            }

            if (!items[pagerState.currentPage]?.name.isNullOrEmpty()) {
                // requiredWidth(IntrinsicSize.Max) sizes the column to its widest child, the text,
                // so the dotted underline below matches the text's width.
                Column(
                    modifier = Modifier
                        .requiredWidth(IntrinsicSize.Max)
                        .align(Alignment.BottomStart)
                        .padding(16.dp)
                        .clickable {
                            // The list is read again at tap time, using the page showing then; a
                            // null name calls nothing.
                            bannerList
                                .items()[pagerState.currentPage]
                                ?.name
                                ?.let {
                                    onViewProfileClick(it)
                                }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "View Profile",
                        color = linkTextColor,
                        style = baseTextStyle.copy(fontSize = 12.sp)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Underline beneath the link text
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(linkTextColor, DottedLineShape(10.dp))
                    )
                }
            }

            // Restarts on every page change, so the pager advances after each delay
            LaunchedEffect(pagerState.currentPage) {
                // Leaving the page cancels this child along with its effect, so a swipe during the
                // wait discards the pending scroll and a fresh three-second wait begins.
                launch {
                    AutoScrollCoroutine(pagerState).run()
                }
            }
        }
    }
}

/**
 * Wraps a dot indicator in a 24dp-rounded pill with 6dp inner padding, drawn on the surface color
 * unless another background is passed.
 */
@Composable
fun DisplayLabel(
    modifier: Modifier = Modifier,
    pageCount: Int,
    currentPage: Int,
    activeColor: Color,
    inactiveColor: Color,
    backgroundColor: Color = MaterialTheme.colors.surface
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(backgroundColor)
            .padding(6.dp)
    ) {
        PageIndicator(
            totalDots = pageCount,
            selectedColor = activeColor,
            unSelectedColor = inactiveColor,
            selectedIndex = currentPage
        )
    }
}

/**
 * Public entry point called by VideoPlayerAttacher; it only delegates.
 */
fun createVideoPlayerArgs(title: String?, subtitle: String?, duration: String?): Bundle {
    return buildVideoPlayerBundle(title, subtitle, duration)
}

private fun buildVideoPlayerBundle(title: String?, subtitle: String?, duration: String?): Bundle {
    // Title, subtitle and duration are each forced non-null, so a null one throws
    // NullPointerException; subtitle goes first, duration third and title fourth, with the rest
    // fixed.
    val exoBundle = SimpleExoBundle(
        subtitle!!,
        "promotionalEntity",
        duration!!,
        title!!,
        null,
        false,
        false,
        false
    )
    val bundle = Bundle()
    // Any code reading this Bundle must look up the same key string.
    bundle.putParcelable("video_player_bundle_new", exoBundle)
    return bundle
}
