/*
 * Draws a dashboard card of live classes with Jetpack Compose. LiveClassesSection picks one of two
 * headers, then shows a placeholder, up to two LiveClassCard rows for the first two list items, an
 * empty state, or a loading view, and then an explore button. LiveClassCard wraps LessonCard and
 * can add a title and divider header above it. User actions go out through callbacks: play passes
 * the item, remind passes the item and its index 0 or 1, and explore passes true from the group
 * header and false from the bottom button.
 */
package masterclass.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.TextActionButton
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import theme.cardShadowColor
import designsystem.groupTitleStyle
import designsystem.logoShadowColor
import designsystem.sectionTitleColor
import designsystem.sectionTitleStyle
import designsystem.seeAllStyle
import lesson.LessonCard
import app.modifiers.coloredShadow
import palette.arrowBackgroundColor
import palette.dividerColor
import palette.groupTitleColor
import palette.headerBackgroundColor
import palette.logoBackgroundColor
import com.dornerio.tbapp.libs.DateUtils

/**
 * Renders one lesson through LessonCard, with an optional header row above it. Lesson text is
 * drawn dark when the class is live or when DateUtils reports its start time as today. The isToday
 * result is compared with true, so a null result counts as not today. A null startTime is passed
 * on as an empty string.
 */
@Composable
fun LiveClassCard(
    modifier: Modifier = Modifier,
    title: String?,
    showHeader: Boolean = true,
    reminderFlag: Boolean? = null,
    liveClassData: MasterclassUILessonItem,
    onWatchClick: () -> Unit,
    onRemindMeClick: (() -> Unit)?
) {
    Column(modifier = modifier) {
        if (showHeader) {
            // The bottom padding is 4dp when a title is shown and 8dp when only the divider is
            // shown. This keeps the gap above the card similar in both cases.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 8.dp,
                        bottom = if (!title.isNullOrBlank()) 4.dp else 8.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null or blank title leaves a header row that holds only the divider line.
                if (!title.isNullOrBlank()) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(end = 10.dp),
                        color = MaterialTheme.colors.sectionTitleColor(),
                        style = sectionTitleStyle
                    )
                }

                // The divider comes after the title, so it fills the rest of the row beside the
                // text.
                Divider(
                    color = MaterialTheme.colors.dividerColor(),
                    thickness = 1.dp
                )
            }
        }

        LessonCard(
            lessonItem = liveClassData,
            elevation = 8.dp,
            adjustInMasterClass = 0.dp,
            height = 0.dp,
            isEnabled = true,
            shouldTextBlack = liveClassData.isLive ||
                DateUtils.isToday(liveClassData.startTime ?: "") == true,
            showReminderFlag = reminderFlag,
            onPlayClick = onWatchClick,
            onReminderClick = onRemindMeClick,
            addCompatItems = null,
        )
    }
}


/**
 * Shows at most the first two items of liveClassList. Items from index 2 onward are never
 * rendered. The section headers above the two cards depend on how many items in the whole list are
 * marked for you.
 */
@Composable
fun LiveClassesSection(
    logoPainter: Painter,
    groupTitle: String,
    liveClassList: List<MasterclassUILessonItem>,
    showLogo: Boolean = false,
    isLoading: Boolean = false,
    showEmpty: Boolean = false,
    onExploreClick: (Boolean) -> Unit,
    onPlayClick: (MasterclassUILessonItem) -> Unit,
    onRemindMeClick: (MasterclassUILessonItem, Int) -> Unit,
    subtitle: String? = null,
    onSeeAllClick: (() -> Unit)? = null
){
    // An item counts as for you only when isForYou is true, so null counts as not. With a count of
    // 2, the first card gets a "for you" header and the second gets none. With a count of 1, the
    // first card has no header and the second gets "more for you". With 0 or 3 or more, the second
    // card gets a header holding only a divider.
    val forYouCount = liveClassList.count { it.isForYou == true }

    // The card height is held between 456dp and 480dp. This keeps the section close to one size
    // whether it shows two cards, one card with a spacer, or the empty or loading view.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 456.dp, max = 480.dp)
            .coloredShadow(MaterialTheme.colors.cardShadowColor(), 0.2f, 14.dp, 3.dp, 1.dp, 0.dp),
        shape = RoundedCornerShape(14.dp)
    ) {
        // SpaceBetween places the header at the top and the explore button at the bottom, with the
        // content between them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty or null subtitle shows the group header, which reports explore with true.
            // Any other subtitle shows the all-series header instead. That header uses a fixed
            // daily-live-class title in place of groupTitle, never displays the subtitle text, and
            // is clickable only when onSeeAllClick is given.
            if(subtitle.isNullOrEmpty()){
                LiveClassGroupHeader(
                    supergroupLogoPainter = logoPainter,
                    groupTitle = groupTitle,
                    onClick = { onExploreClick(true) }
                )
            } else {
                AllSeriesHeader(
                    supergroupLogoPainter = logoPainter,
                    groupTitle = stringResource(com.dornerio.tbapp.resource_module.R.string.daily_live_class),
                    onClick = onSeeAllClick
                )
            }

            // showLogo replaces both the class content and the explore button with the
            // placeholder.
            if(showLogo) {
                LiveClassesPlaceholder(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 12.dp,
                            end = 16.dp,
                            bottom = 24.dp
                        )
                        .wrapContentHeight()
                )
            } else {
                // An empty list with isLoading false shows the empty state when showEmpty is set,
                // else the loading view.
                if (!isLoading && liveClassList.isNotEmpty()) {
                    if (liveClassList.isNotEmpty()) {
                        // The first item always gets a card here. Its remind callback reports
                        // index 0 so the caller can tell which row was tapped.
                        LiveClassCard(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 4.dp,
                                end = 16.dp,
                                bottom = if (forYouCount == 2) 2.dp else 6.dp
                            ),
                            title = if(forYouCount == 2) stringResource(
                                com.dornerio.tbapp.resource_module.R.string.for_you
                            ) else "",
                            showHeader = forYouCount == 2,
                            reminderFlag = liveClassList[0].reminderFlag,
                            liveClassData = liveClassList[0],
                            onWatchClick = { onPlayClick(liveClassList[0]) },
                            onRemindMeClick = {
                                onRemindMeClick(
                                    liveClassList[0],
                                    0
                                )
                            })

                        // The second card is drawn only when the list has two or more items, and
                        // its remind callback reports index 1. Its top padding drops to 0dp when
                        // the count is 2, because the first card already carries the header.
                        if(liveClassList.size > 1) {
                            LiveClassCard(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = if (forYouCount == 2) 0.dp else 4.dp,
                                    end = 16.dp
                                ),
                                title = if (forYouCount == 1) stringResource(
                                    com.dornerio.tbapp.resource_module.R.string.more_for_you
                                ) else "",
                                showHeader = forYouCount != 2,
                                reminderFlag = liveClassList[1].reminderFlag,
                                liveClassData = liveClassList[1],
                                onWatchClick = { onPlayClick(liveClassList[1]) },
                                onRemindMeClick = {
                                    onRemindMeClick(
                                        liveClassList[1],
                                        1
                                    )
                                }
                            )
                        } else {
                            // A single class leaves room below it, kept as an empty slot
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 6.dp),
                                color = MaterialTheme.colors.dividerColor(),
                                thickness = 1.dp
                            )

                            // With one class, a divider and a 128dp spacer take the place of the
                            // second card. This keeps the explore button at about the same height
                            // as when two cards are shown.
                            Spacer(
                                modifier = Modifier
                                    .padding(top = if (forYouCount == 2) 4.dp else 8.dp)
                                    .height(128.dp)
                            )

                        }
                    }
                } else if (showEmpty && !isLoading) {
                    // This is reached only when the list is empty, isLoading is false and
                    // showEmpty is set. A non-empty list always takes the card branch unless
                    // isLoading is true.
                    MasterclassEmptyState(
                        modifier = Modifier.heightIn(min = 250.dp)
                    )
                } else {
                    // This covers isLoading being true, even when classes are present, and an
                    // empty list with showEmpty unset.
                    LiveClassesLoading(
                        modifier = Modifier.heightIn(min = 250.dp)
                    )
                }

                // The bottom button reports explore with false, while the group header reports
                // true. This lets the caller tell the two entry points apart. defaultMinSize of
                // 1dp lowers the button's minimum size so its padding sets the spacing.
                TextActionButton(
                    modifier = Modifier
                        .defaultMinSize(1.dp, 1.dp)
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(com.dornerio.tbapp.resource_module.R.string.explore_live_classes),
                    textColor = MaterialTheme.colors.secondaryVariant,
                    onClick = {
                        onExploreClick(false)
                    }
                )
            }
        }
    }
}

/**
 * Draws a full-width header row with a logo, a title and a small circular arrow. The whole row,
 * including its padding, is clickable only when onClick is given.
 */
@Composable
fun LiveClassGroupHeader(
    supergroupLogoPainter: Painter,
    groupTitle: String,
    onClick: (() -> Unit)? = null,
) {
    // Clicking is switched off rather than dropped when onClick is null. clickable needs a
    // non-null lambda, so a no-op is supplied in that case.
    val isClickable = onClick != null
    // Keyed on onClick, so the fallback no-op lambda is kept across recompositions and rebuilt
    // only when onClick changes.
    val clickAction = remember(onClick) { onClick ?: {} }
    // The background and clickable modifiers come before padding, so the ripple and the tap area
    // cover the padded 16dp margin as well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.headerBackgroundColor())
            .clickable(enabled = isClickable, onClick = clickAction)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ContentScale.Inside only scales the logo down to fit the 36dp box and never enlarges a
        // smaller image.
        Image(
            painter = supergroupLogoPainter,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(8.dp))
                .coloredShadow(
                    color = logoShadowColor,
                    alpha = 0.08f,
                    blurRadius = 12.dp,
                    offsetY = 4.dp
                )
                .background(MaterialTheme.colors.logoBackgroundColor()),
            contentScale = ContentScale.Inside
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 0.9 lets the title take the free width, which pushes the arrow to the
            // row's end. The 12dp side padding separates the title from the logo and the arrow.
            Text(
                text = groupTitle,
                modifier = Modifier
                    .weight(0.9f)
                    .padding(horizontal = 12.dp),
                color = MaterialTheme.colors.groupTitleColor(),
                style = groupTitleStyle,
            )
            // A 20dp circle behind an 8dp arrow icon centered inside it.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.arrowBackgroundColor()),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(com.dornerio.tbapp.resource_module.R.drawable.ic_arrow_right_blue),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp),
                    tint = MaterialTheme.colors.secondary
                )
            }
        }
    }
}

/**
 * Has the same layout and click rules as LiveClassGroupHeader. The arrow is replaced by a fixed
 * "all series" text at the row's end.
 */
@Composable
fun AllSeriesHeader(
    supergroupLogoPainter: Painter,
    groupTitle: String,
    onClick: (() -> Unit)? = null,
) {
    val isClickable = onClick != null
    val clickAction = remember(onClick) { onClick ?: {} }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.headerBackgroundColor())
            .clickable(enabled = isClickable, onClick = clickAction)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = supergroupLogoPainter,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(8.dp))
                .coloredShadow(
                    color = logoShadowColor,
                    alpha = 0.08f,
                    blurRadius = 12.dp,
                    offsetY = 4.dp
                )
                .background(MaterialTheme.colors.logoBackgroundColor()),
            contentScale = ContentScale.Inside
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = groupTitle,
                modifier = Modifier
                    .weight(0.9f)
                    .padding(horizontal = 12.dp),
                color = MaterialTheme.colors.groupTitleColor(),
                style = groupTitleStyle,
            )
            // Styled with seeAllStyle and the secondaryVariant color, the same color the explore
            // button text uses.
            Text(
                text = stringResource(com.dornerio.tbapp.resource_module.R.string.all_series),
                modifier = Modifier.padding(horizontal = 2.dp),
                color = MaterialTheme.colors.secondaryVariant,
                style = seeAllStyle,
            )
        }
    }
}
