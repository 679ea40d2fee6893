package app.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.ExperimentalPagerApi

/** The dots under an accompanist pager (the quick actions' pages): one per page, the current one in activeColor. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PagerIndicator(
    pagerState: com.google.accompanist.pager.PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color,
    inActiveColor: Color
) {
    PagerIndicator(modifier, pagerState.pageCount, activeColor, inActiveColor, pagerState.currentPage)
}
