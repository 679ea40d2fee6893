/*
 * Renders a scrollable timeline of masterclass lessons, with date headers above the first visible
 * lesson of each group. LessonList walks a mixed list of marker values and lesson items and turns
 * each one into a keyed LazyColumn entry. Each lesson key carries that lesson's position in the
 * list. stickyDateHeaders reads the list state's visible items whenever it recomposes, parses each
 * position back out of the key to find the lesson, and draws a header wherever the group changes.
 * visibleFraction decides whether the topmost header stays fixed or moves with its card, and
 * LessonCard draws each lesson as a card beside a timeline strip.
 */
package app.emptystate

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.resource_module.R
import app.ui2.isDarkTheme
import lessoncomponents.ClassDateLayout
import lessoncomponents.LessonItem
import lessonitems.LessonListItemType.TYPE_EMPTY_SPACER
import lessonitems.LessonListItemType.TYPE_EXPLORE_MORE_VIEW
import lessonitems.LessonListItemType.TYPE_HEADING
import lessonitems.LessonListItemType.TYPE_MASTERCLASS_LESSON
import palette.ExploreBackgroundDark
import palette.ExploreBackgroundLight
import palette.LiveAccentColor
import palette.LiveGradientStartColor
import palette.TimelineColor
import schedule.ClassScheduleHelper
import themeutils.themedColor

/**
 * Lays out one lesson row: a 50dp gradient column, a 2dp timeline line and the lesson card. The
 * first two are stretched to the card's height. Live lessons get the accent colors; other lessons
 * get a transparent column and the themed timeline color.
 */
@Composable
fun LessonCard(
    modifier: Modifier = Modifier,
    liveClassData: MasterclassUILessonItem,
    isEnrolled: Boolean = false,
    onJoinClick: (Boolean) -> Unit,
    onPlayClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        // The card (nextLayer) is the only child tied to the parent's top, so it sets the row
        // height and the other two children follow it.
        val (image, line, nextLayer) = createRefs()
        Box(modifier = Modifier
            .constrainAs(image) {
                start.linkTo(parent.start)
                top.linkTo(nextLayer.top)
                bottom.linkTo(nextLayer.bottom)
                // fillToConstraints makes the column exactly as tall as the span between the
                // card's top and bottom, not the height of its own empty content.
                height = Dimension.fillToConstraints
            }
            .width(50.dp)
            .background(
                Brush.verticalGradient(
                    colors = if (liveClassData.isLive) listOf(
                        LiveGradientStartColor.copy(alpha = 0f),
                        LiveAccentColor.copy(alpha = 0.05f)
                    ) else listOf(Color.Transparent, Color.Transparent),
                )
            ))

        Spacer(
            Modifier
                .constrainAs(line) {
                    start.linkTo(image.end)
                    top.linkTo(nextLayer.top)
                    bottom.linkTo(nextLayer.bottom)
                    // This uses the same vertical links as the column, so the line segment matches
                    // the card's height.
                    height = Dimension.fillToConstraints
                }
                .width(2.dp)
                .fillMaxHeight()
                .background(
                    if (liveClassData.isLive) LiveAccentColor else MaterialTheme.colors.themedColor(TimelineColor),
                )
        )

        Surface(
            modifier = Modifier.constrainAs(nextLayer) {
                // The card starts 10dp to the right of the line and stretches to the parent's end.
                start.linkTo(line.end, margin = 10.dp)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colors.surface,
            elevation = 2.dp
        ) {
            // Joining is possible while the class is live or once its start time allows it
            val canJoin = liveClassData.isLive ||
                ClassScheduleHelper.isClassStartingSoon(liveClassData.startTime ?: "") == true
            // canJoin treats a null result from isClassStartingSoon as false, and a missing
            // startTime is passed on as an empty string. Sharing is turned off by passing a null
            // onShareClick.
            LessonItem(
                item = liveClassData,
                isCompact = false,
                isJoinable = canJoin,
                onToggle = {
                    onJoinClick(it)
                },
                onPlay = onPlayClick,
                onShareClick = null,
                enrolled = isEnrolled
            )
        }
    }
}

/**
 * Builds the lesson list from allLazyListItems, which mixes marker values and
 * MasterclassUILessonItem objects; an entry that matches no branch produces no row. The enclosing
 * Box's modifier gets the same items list and list state, so header lookups line up with the rows.
 * onJoinClick receives the lesson, its index in allLazyListItems and the toggle value.
 */
@Composable
fun LessonList(
    allLazyListItems : List<Any>, listState : LazyListState, isEnrolled : Boolean = false, emptyText: String = stringResource(
        id = R.string.nothing_here_text
    ),
    onLessonClick: (MasterclassUILessonItem) -> Unit,
    onJoinClick: (MasterclassUILessonItem, Int, Boolean) -> Unit,
    exploreAction: (() -> Unit)? = null
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .stickyDateHeaders(listState = listState, itemsList = allLazyListItems, isEnrolled = isEnrolled)
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 0.dp),
            contentPadding = PaddingValues(
                vertical = 12.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The index here is the position in allLazyListItems, not among lessons only; it goes
            // into lesson keys and into onJoinClick.
            allLazyListItems.forEachIndexed { index, listItem ->
                when  {
                    // The explore row appears only when exploreAction is set; without it this
                    // marker matches no other branch and nothing is emitted.
                    listItem == TYPE_EXPLORE_MORE_VIEW && exploreAction != null -> {
                        // The key is fixed, so the list may hold this marker at most once;
                        // LazyColumn rejects duplicate keys.
                        item(key = TYPE_EXPLORE_MORE_VIEW.type) {
                            // The background fades horizontally from transparent to the explore
                            // color of the current theme.
                            ExploreMoreItem(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .background(
                                        Brush.horizontalGradient(
                                            colors = if (isDarkTheme()) listOf(
                                                ExploreBackgroundDark.copy(alpha = 0f),
                                                ExploreBackgroundDark
                                            ) else listOf(
                                                ExploreBackgroundLight.copy(alpha = 0f),
                                                ExploreBackgroundLight
                                            )
                                        )
                                    )
                                    .padding(top = 32.dp, bottom = 6.dp),
                                text = emptyText,
                                buttonText = stringResource(id = R.string.explore_all_goals),
                                exploreAction
                            )
                        }
                    }

                    listItem == TYPE_HEADING -> {
                        // Heading entries render nothing, and their constant key allows at most
                        // one heading in the list.
                        item(key = TYPE_HEADING.type) {

                        }
                    }
                    listItem is MasterclassUILessonItem -> {
                        // The key is the type, the index and the lessonId joined by hyphens.
                        // stickyDateHeaders reads the index back from the text after the type
                        // prefix, so this layout and that parser must change together. The index
                        // also keeps keys unique when a lessonId repeats.
                        item(key = "${TYPE_MASTERCLASS_LESSON.type}-$index-${listItem.lessonId}") {
                            // Enrollment here comes from each lesson's isSeriesEnrolledByUser,
                            // with null counting as not enrolled, rather than from the list's
                            // isEnrolled.
                            LessonCard(
                                modifier = Modifier.padding(end = 16.dp),
                                liveClassData = listItem,
                                isEnrolled = listItem.isSeriesEnrolledByUser == true,
                                onJoinClick = {
                                    onJoinClick(listItem, index, it)
                                },
                                onPlayClick = {
                                    onLessonClick(listItem)
                                }
                            )
                        }
                    }
                    listItem == TYPE_EMPTY_SPACER -> {
                        // Spacer keys include the index so several spacers can coexist. The item
                        // has no content, so the only room it takes is the list's 16dp spacing.
                        item(key = "${TYPE_EMPTY_SPACER.type}-${index}") {

                        }
                    }
                }
            }
        }
    }
}

// Draws a date header above the first visible lesson of each lesson group
@SuppressLint("RememberReturnType")
fun Modifier.stickyDateHeaders(
    listState: LazyListState,
    itemsList: List<Any>,
    isEnrolled: Boolean
) = composed {
    // Holds the groupID of the last header drawn. A header is drawn whenever a visible lesson's
    // groupID differs from it, so consecutive lessons of one group share a single header.
    var lastHeader: String? = null
    // visibleItemsInfo is ordered by index and is read during composition, so scrolling recomposes
    // this modifier and the headers follow the list.
    listState.layoutInfo.visibleItemsInfo.forEachIndexed { index, item ->
        val element = item.key.toString().drop(TYPE_MASTERCLASS_LESSON.type.length + 1)
            .substringBefore("-").toIntOrNull()?.let { itemsList.getOrNull(it) }
        // element was found by parsing the key. For a key of the form type-7-id, dropping the type
        // and one hyphen leaves 7-id, and the text before the next hyphen gives index 7. Keys of
        // other rows can parse to an unrelated index, so this case-insensitive prefix check is
        // needed before element is trusted.
        if (item.key.toString().startsWith(
                TYPE_MASTERCLASS_LESSON.type,
                true
            ) && element is MasterclassUILessonItem
        ) {
            val liveClass = element
            val classHeader = liveClass.groupID
            if (classHeader != lastHeader) {
                // item.offset is in pixels; converting it to dp lets the header be shifted to the
                // card's position.
                val headerOffset = with(LocalDensity.current) { item.offset.toDp() }
                // A null startTime is parsed as an empty string, and the parsed date feeds all
                // three header lookups.
                val dateFromAPI = DateUtils.parseDate(liveClass.startTime ?: "")
                val headerTexts = ClassScheduleHelper.getHeaderTexts(dateFromAPI)
                val enrolledText = ClassScheduleHelper.getEnrolledHeaderText(dateFromAPI)
                val enrolledSubText = ClassScheduleHelper.getEnrolledHeaderSubText(dateFromAPI)
                // Minimum visible percentage for pinning: 30 for the first list entry, otherwise
                // 20 plus 10 for a live lesson. For example, a live card further down needs more
                // than 30, and a regular one needs more than 20.
                val minVisibleFraction = if (item.index == 0) 30f else (if (liveClass.isLive) 10f else 0f) + 20f
                // Only the topmost visible item can pin its header. While more than the threshold
                // of that card is visible, the header sits at the top with 12dp padding for the
                // first entry and 1dp otherwise. Below the threshold, the header is offset to the
                // card and scrolls away with it. For example, a 200px card at offset -50 in a
                // 0..1000 viewport is 75 percent visible. Headers of lower groups always follow
                // their card's offset.
                val modifier = if (index == 0 && listState.visibleFraction(item) > minVisibleFraction)
                    Modifier.padding(
                        top = if (item.index != 0) 1.dp else 12.dp
                    )
                else Modifier
                    .offset(x = 0.dp, y = headerOffset)
                    .padding(top = 12.dp)
                Box(modifier = modifier.padding(top = 0.dp)) {
                    // Enrolled users see the enrolled text and subtext; others see the pair from
                    // getHeaderTexts. isEnrolled and isLive are passed through as well.
                    ClassDateLayout(
                        modifier = Modifier
                            .padding(start = 8.dp, top = 0.dp),
                        text = if (isEnrolled) enrolledText else headerTexts.first,
                        subText = if (isEnrolled) enrolledSubText else headerTexts.second,
                        isEnrolled,
                        liveClass.isLive,
                    )
                }
                // This is set only after a header is drawn, so later visible lessons of the same
                // group skip the header.
                lastHeader = classHeader
            }
        }
    }
    // The receiver is returned unchanged; the headers are emitted as composables inside the
    // factory rather than added to the modifier chain.
    this
}

// Percentage (0-100) of the item that lies inside the viewport
fun LazyListState.visibleFraction(itemInfo: LazyListItemInfo) = maxOf(
    0f,
    100f - (maxOf(
        0,
        layoutInfo.viewportStartOffset - itemInfo.offset
    ) + maxOf(
        0,
        itemInfo.offset + itemInfo.size - layoutInfo.viewportEndOffset
    )) * 100f / itemInfo.size
)
