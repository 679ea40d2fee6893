/*
 * Renders a weekly leaderboard card in Jetpack Compose, using small helpers that pick colours and
 * drawables by branching on isDarkTheme(). WeeklyLeaderboardScreen is the entry point. It shows
 * the header, then either the ranked content or the fallback body with a countdown row and a
 * courses button. The ranked content is a podium section for the top three, a divided list of
 * further rows, a view-more control and a scroll-up button. Paging state comes from
 * WeeklyLeaderboardViewModel through collected flows, and newly loaded rows are appended in place
 * into uiData.bottomLeaders during composition, so that list is mutable state shared by the view
 * model and this UI. The private getRank* helpers resolve rank-specific sizes and colours for the
 * podium badges.
 */
package app.leaderboard.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.components.PrimaryButton
import app.compose.actionButtonBackgroundDark
import app.compose.actionButtonContentLight
import theme.captionTextStyle
import theme.cardBackground
import app.compose.dottedLineColor
import theme.headingTextStyle
import app.compose.highlight
import app.compose.highlightLight
import theme.labelTextStyle
import app.compose.linkDark
import app.compose.linkLight
import app.compose.neutralLight
import app.compose.neutralMid
import app.compose.rankOneAccent
import app.compose.rankOneBorderLight
import app.compose.rankOneGradientEnd
import app.compose.rankOneGradientStart
import app.compose.rankTextDefault
import app.compose.rankThreeAccent
import app.compose.rankThreeBorderDark
import app.compose.rankThreeBorderLight
import app.compose.rankThreeGlowDark
import app.compose.rankTwoBorderDark
import app.compose.rankTwoBorderLight
import app.compose.rowBackgroundDark
import app.compose.selfBorderDark
import app.compose.shadowDark
import app.compose.shadowLight
import app.compose.streakTextLight
import app.compose.subtitleText
import app.compose.surfaceLight
import app.ui2.isDarkTheme
import app.pager.DottedLine
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import com.dornerio.tbapp.resource_module.R
import leaderboard.LeaderboardClickListener
import leaderboard.WeeklyLeaderboardViewModel

@Composable
fun getActionButtonBackgroundColor() = if (isDarkTheme()) actionButtonBackgroundDark else surfaceLight
@Composable
fun getActionButtonBorderColor() = if (isDarkTheme()) highlight else neutralMid
@Composable
fun getLinkColor() = if (isDarkTheme()) linkDark else actionButtonContentLight
@Composable
fun getTimerIconRes() =
    if (isDarkTheme()) R.drawable.ic_timer_new_white else R.drawable.ic_timer_new_black
@DrawableRes
@Composable
fun getLeaderboardBackgroundRes() =
    if (isDarkTheme()) R.drawable.bg_weekly_leaderboard_dark else R.drawable.bg_weekly_leaderboard_light
/**
 * In dark theme the shadow colour is reduced to 24% alpha, while light theme uses shadowLight
 * unchanged; LeaderboardSection draws it as the 1dp line under the podium.
 */
@Composable
fun getShadowColor() = if (isDarkTheme()) shadowDark.copy(alpha = 0.24f) else shadowLight
@Composable
fun getLabelColor() = if (isDarkTheme()) linkDark else linkLight
@Composable
fun getSurfaceColor() = if (isDarkTheme()) MaterialTheme.colors.background else surfaceLight
@Composable
fun getDividerColor() = if (isDarkTheme()) Color(0xFF3B3D40) else neutralLight
/**
 * Supplies the background for every row in LeaderboardRow that is not flagged isSelf.
 */
@Composable
fun getLinkColorRow() = if (isDarkTheme()) rowBackgroundDark else surfaceLight
/**
 * Background of the row flagged isSelf, so the user's own entry differs from rows using
 * getLinkColorRow.
 */
@Composable
fun getSelfRowBackgroundColor() = if (isDarkTheme()) highlight else highlightLight
@Composable
fun getLeaderboardCupIconRes() =
    if (isDarkTheme()) R.drawable.ic_leaderboard_cup_dark else R.drawable.ic_leaderboard_cup_light
@Composable
fun getStreakTextColor() = if (isDarkTheme()) neutralMid else streakTextLight
@Composable
fun getCardBackgroundColor() = if (isDarkTheme()) MaterialTheme.colors.cardBackground else neutralLight

/**
 * Adds a draw step that only calls drawContent(), so the element paints exactly as it would
 * without it; the header in WeeklyLeaderboardScreen is where it is applied.
 */
private val Modifier.semanticsClear: Modifier
    get() = this.then(Modifier.drawWithContent { drawContent() })

/**
 * Header row: cup icon on the left, then a full-width column holding the title and, when present,
 * the week label beneath it.
 */
@Composable
fun WeeklyLeaderboardHeader(
    modifier: Modifier = Modifier,
    uiData: WeeklyLeaderboardUiData
) {
    Row(
        modifier = modifier.padding(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon reuses the title string as its content description, so screen readers announce
        // the same text as the heading beside it.
        Image(
            painter = painterResource(getLeaderboardCupIconRes()),
            contentDescription = stringResource(R.string.weekly_leaderboard_title)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 2.dp)
        ) {
            Text(
                text = stringResource(R.string.weekly_leaderboard_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSurface,
                style = headingTextStyle
            )

            // The week label is rendered only when it is neither null nor empty, so a missing
            // label leaves just the title with no blank second line.
            if (!uiData.weekLabel.isNullOrEmpty()) {
                Text(
                    text = uiData.weekLabel.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 3.dp),
                    color = MaterialTheme.colors.subtitleText,
                    style = headingTextStyle
                )
            }
        }
    }
}

/**
 * Fallback card shown whenever the screen is not in its ranked branch: a timer row, a dotted
 * separator, an empty-state text and a button that forwards to
 * clickListener.onGoToCoursesClicked(). With a null listener the button does nothing.
 */
@Composable
fun WeeklyLeaderboardBody(
    modifier: Modifier = Modifier,
    uiData: WeeklyLeaderboardUiData,
    clickListener: LeaderboardClickListener?,
    viewModel: WeeklyLeaderboardViewModel?
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 15.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            modifier = Modifier.background(getCardBackgroundColor()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The timer icon is fixed at 18dp and reuses the title string as its content
                // description.
                Image(
                    painter = painterResource(getTimerIconRes()),
                    contentDescription = stringResource(R.string.weekly_leaderboard_title),
                    modifier = Modifier.size(18.dp)
                )

                // When isLeaderboardAvailable is false, the row shows the view model's live text
                // flow, collected as state so each emission recomposes this Text; with no view
                // model the text falls back to the literal NA. When the flag is true, the fixed
                // available-soon string is shown instead.
                if (!uiData.isLeaderboardAvailable) {
                    val liveText = viewModel?.textTextLive?.collectAsState()
                    Text(
                        text = liveText?.value ?: "NA",
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = labelTextStyle
                    )
                } else {
                    Text(
                        text = stringResource(R.string.leaderboard_available_soon_label),
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = labelTextStyle
                    )
                }
            }

            DottedLine(
                strokeWidth = 0.5.dp,
                color = dottedLineColor,
                modifier = Modifier.fillMaxWidth()
            )

            Text(
                text = stringResource(R.string.leaderboard_empty_label),
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 15.dp,
                    end = 20.dp
                ),
                color = MaterialTheme.colors.subtitleText,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                style = headingTextStyle
            )

            PrimaryButton(
                modifier = Modifier.padding(vertical = 10.dp),
                text = stringResource(R.string.go_to_courses),
                contentPadding = PaddingValues(horizontal = 10.dp),
                onClick = { clickListener?.onGoToCoursesClicked() }
            )
        }
    }
}

/**
 * Stacks one LeaderboardRow per student with a 1dp divider only between neighbours. For three
 * students the loop emits rows 0, 1 and 2, and dividers after rows 0 and 1 but not after the last.
 * A null list renders an empty column.
 */
@Composable
fun LeaderboardList(
    modifier: Modifier = Modifier,
    students: List<LeaderboardUiData>?
) {
    Column(
        modifier = modifier.wrapContentHeight()
    ) {
        students?.forEachIndexed { index, student ->
            LeaderboardRow(student = student, index = index)
            if (index < students.lastIndex) {
                Divider(
                    color = getDividerColor(),
                    thickness = 1.dp
                )
            }
        }
    }
}

/**
 * Podium row for the first three entries. It renders only when at least three leaders exist; with
 * null or fewer than three it stays empty but still reserves its 30dp bottom padding. Cards are
 * bottom-aligned, so the larger rank-one badge rises above its neighbours.
 */
@Composable
fun TopThreeLeaders(
    modifier: Modifier = Modifier,
    leaders: List<LeaderboardUiData>?
) {
    Row(
        modifier = modifier.padding(bottom = 30.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        if (leaders != null && leaders.size >= 3) {
            // Second place left, first in the middle, third right
            TopStudentCard(leaderboardUiData = leaders[1])
            TopStudentCard(leaderboardUiData = leaders[0])
            TopStudentCard(leaderboardUiData = leaders[2])
        }
    }
}

/**
 * Circular 42dp button with an up arrow, placed at the bottom-start of the box the caller's
 * modifier positions. The click is forwarded unchanged to onClick, and the icon has no content
 * description.
 */
@Composable
fun LeaderboardActionButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomStart
    ) {
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .clip(CircleShape)
                .border(1.dp, getActionButtonBorderColor(), CircleShape)
                .size(42.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = getActionButtonBackgroundColor(),
                contentColor = getLinkColor()
            )
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowUp,
                contentDescription = null
            )
        }
    }
}

/**
 * One list row laid out with ConstraintLayout: rank text at the start, a 24dp avatar, a name and
 * streak column, and the hours text pinned to the end. Every element after the rank is vertically
 * centred on the rank text.
 */
@Composable
fun LeaderboardRow(
    student: LeaderboardUiData,
    index: Int = 0
) {
    val baseModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    // The user's own row gets the self background; all other rows use the row background helper.
    val rowModifier = if (student.isSelf) {
        baseModifier.background(getSelfRowBackgroundColor())
    } else {
        baseModifier.background(getLinkColorRow())
    }
    ConstraintLayout(
        modifier = rowModifier.padding(vertical = 5.dp)
    ) {
        val (rankRef, imageRef, infoRef, timeRef) = createRefs()

        val rankText = remember(student.rankText) { student.rankText }
        Text(
            text = rankText,
            modifier = Modifier.constrainAs(rankRef) {
                start.linkTo(parent.start, margin = 15.dp)
                centerVerticallyTo(parent)
            },
            color = MaterialTheme.colors.onSurface,
            style = headingTextStyle
        )

        val painter = if (student.studentImage.isEmpty()) {
            painterResource(R.drawable.ic_profile_image)
        } else {
            val studentImage = student.studentImage
            rememberAsyncImagePainter(
                if (!studentImage.startsWith("https://") && !studentImage.startsWith("http://")) {
                    "https://$studentImage"
                } else {
                    studentImage
                }
            )
        }
        // The avatar border calls getRankColor with 4 for the user's row and 5 otherwise. In dark
        // theme 4 maps to selfBorderDark and 5 falls to the neutral default, while in light theme
        // both resolve to neutralMid.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .constrainAs(imageRef) {
                    start.linkTo(rankRef.end, margin = 10.dp)
                    centerVerticallyTo(rankRef)
                }
                .size(24.dp)
                .clip(CircleShape)
                .border(0.5.dp, getRankColor(if (student.isSelf) 4 else 5), CircleShape),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )

        // The info column spans from the avatar's end to the hours text's start with
        // fillToConstraints. A long name is therefore cut at one line inside that span instead of
        // pushing the hours text out of the row.
        Column(
            modifier = Modifier.constrainAs(infoRef) {
                start.linkTo(imageRef.end, margin = 10.dp)
                end.linkTo(timeRef.start, margin = 10.dp)
                centerVerticallyTo(rankRef)
                width = Dimension.fillToConstraints
            }
        ) {
            Text(
                text = student.studentName,
                color = MaterialTheme.colors.onSurface,
                maxLines = 1,
                style = headingTextStyle
            )

            Row(
                modifier = Modifier.offset(y = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_max_streak_fire),
                    contentDescription = "",
                    modifier = Modifier
                        .width(10.dp)
                        .padding(1.dp),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = student.maxStreakText,
                    modifier = Modifier.padding(horizontal = 3.dp),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = captionTextStyle
                )
            }
        }

        // Hours are shown as the raw timeSpent value followed by a fixed Hrs suffix, with no
        // formatting or pluralisation.
        Text(
            text = "${student.timeSpent} Hrs",
            modifier = Modifier.constrainAs(timeRef) {
                end.linkTo(parent.end, margin = 15.dp)
                centerVerticallyTo(rankRef)
            },
            color = MaterialTheme.colors.subtitleText,
            style = headingTextStyle
        )
    }
}

/**
 * Fixed 240dp podium area: background artwork cropped to fill the box, the top three aligned to
 * the bottom, and a 1dp shadow-coloured line along the bottom edge. Box stacks its children in
 * declaration order, so later children draw over earlier ones.
 */
@Composable
fun LeaderboardSection(
    modifier: Modifier = Modifier,
    uiData: WeeklyLeaderboardUiData,
    showDivider: Boolean
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(240.dp)
    ) {
        // WeeklyLeaderboardScreen passes its dark-theme flag as showDivider, so this 0.5dp
        // elevated card along the top edge appears only in light theme.
        if (!showDivider) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(neutralLight)
                    .height(0.5.dp)
                    .align(Alignment.TopCenter),
                elevation = 2.dp
            ) { }
        }

        Image(
            painter = painterResource(getLeaderboardBackgroundRes()),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )

        // Bottom alignment seats the podium cards on the lower edge of the 240dp box, over the
        // artwork declared before them.
        TopThreeLeaders(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            leaders = uiData.topLeaders
        )

        Divider(
            modifier = Modifier
                .background(getShadowColor(), RectangleShape)
                .height(1.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Podium entry: rank badge, name, streak and hours stacked and centred. The negative offsets pull
 * the name and the streak row up toward the badge.
 */
@Composable
fun TopStudentCard(leaderboardUiData: LeaderboardUiData) {
    Column(
        modifier = Modifier.padding(start = 5.dp, end = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RankBadge(leaderboardUiData = leaderboardUiData)

        // Every space becomes a line break and at most two lines are shown. A two-word name
        // therefore sits on two lines, and a three-word name shows only its first two words.
        Text(
            text = leaderboardUiData.studentName.replace(" ", "\n", true),
            modifier = Modifier.offset(y = (-10).dp),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = headingTextStyle
        )

        Row(
            modifier = Modifier.offset(y = (-2).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_max_streak_fire),
                contentDescription = "",
                modifier = Modifier.padding(2.dp),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop
            )
            Text(
                text = leaderboardUiData.maxStreakText,
                modifier = Modifier.padding(horizontal = 3.dp),
                color = getStreakTextColor(),
                textAlign = TextAlign.Center,
                style = captionTextStyle
            )
        }

        Text(
            text = "${leaderboardUiData.timeSpent} Hrs",
            modifier = Modifier.offset(y = 1.dp),
            color = MaterialTheme.colors.subtitleText,
            textAlign = TextAlign.Center,
            style = captionTextStyle
        )
    }
}

/**
 * Circular avatar with a glow behind it and a small numbered chip at its top-end corner; rank 1
 * gets larger dimensions than every other rank.
 */
@Composable
fun RankBadge(leaderboardUiData: LeaderboardUiData) {
    val rank = remember(leaderboardUiData.rank) { leaderboardUiData.rank }

    Box(
        contentAlignment = Alignment.Center
    ) {
        val painter = if (leaderboardUiData.studentImage.isEmpty()) {
            painterResource(R.drawable.ic_super_profile_image)
        } else {
            val studentImage = leaderboardUiData.studentImage
            rememberAsyncImagePainter(
                if (!studentImage.startsWith("https://") && !studentImage.startsWith("http://")) {
                    "https://$studentImage"
                } else {
                    studentImage
                }
            )
        }
        // For rank 1, the glow is 120dp, the avatar 80dp and the chip 25dp inset by 20dp with the
        // heading style. Any other rank gets a 90dp glow, a 50dp avatar and a 20dp chip inset by
        // 16dp with the caption style. The values are remembered and keyed on rank, so they are
        // recomputed only when the rank changes.
        val rankTextStyle = remember(rank) { if (rank == 1) headingTextStyle else captionTextStyle }
        val rankChipPadding = remember(rank) { if (rank == 1) 20.dp else 16.dp }
        val rankChipSize = remember(rank) { if (rank == 1) 25.dp else 20.dp }
        val imageSize = remember(rank) { if (rank == 1) 80.dp else 50.dp }
        val badgeSize = remember(rank) { if (rank == 1) 120.dp else 90.dp }

        // Glow behind the profile picture
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(badgeSize)
                .clip(CircleShape)
                .background(Brush.verticalGradient(getRankBrushColors(rank)))
        )

        // The avatar is declared after the glow, so it draws over it, centred, with a 1.5dp border
        // from getRankColor.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .size(imageSize)
                .clip(CircleShape)
                .border(1.5.dp, getRankColor(rank), CircleShape),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )

        // The chip paints its gradient on a circle before sizing, clipping and adding its border.
        // The number inside takes its colour from getRankTextColor.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = rankChipPadding, end = rankChipPadding)
                .background(
                    Brush.verticalGradient(getRankGradientColors(rank), tileMode = TileMode.Clamp),
                    CircleShape
                )
                .size(rankChipSize)
                .clip(CircleShape)
                .border(1.5.dp, getRankBorderColor(rank), CircleShape)
        ) {
            Text(
                text = rank.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = getRankTextColor(rank),
                textAlign = TextAlign.Center,
                lineHeight = 0.sp,
                style = rankTextStyle
            )
        }
    }
}

/**
 * Only rank 2 gets a distinct number colour; rank 3, rank 1 and any other value use
 * rankTextDefault.
 */
private fun getRankTextColor(rank: Int) = when (rank) {
    2 -> highlight
    3 -> rankTextDefault
    else -> rankTextDefault
}

/**
 * Tapping anywhere in this column, divider included, asks the view model to load more leaders;
 * with no view model the tap does nothing.
 */
@Composable
fun ViewMoreButton(
    modifier: Modifier = Modifier,
    viewModel: WeeklyLeaderboardViewModel? = null
) {
    Column(
        modifier = modifier.clickable { viewModel?.loadMoreLeaders() }
    ) {
        Divider(
            color = getDividerColor(),
            thickness = 1.dp
        )
        Text(
            text = stringResource(R.string.view_more_cap),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 12.dp)
                .align(Alignment.CenterHorizontally),
            color = getLabelColor(),
            textAlign = TextAlign.Center,
            style = headingTextStyle
        )
    }
}

/**
 * Chip fill for the rank badge: ranks 2 and 3 use fixed colour pairs, and rank 1 or any other
 * value uses the rank-one gradient.
 */
private fun getRankGradientColors(rank: Int) = when (rank) {
    2 -> listOf(Color(0xFFC6CCDA), Color(0xFFE8E8E8))
    3 -> listOf(Color(0xFFD79874), Color(0xFFDC9F67))
    else -> listOf(rankOneGradientStart, rankOneGradientEnd)
}

/**
 * Chip border follows the same split: ranks 2 and 3 have their own colour, and all other ranks use
 * rankOneAccent.
 */
private fun getRankBorderColor(rank: Int) = when (rank) {
    2 -> neutralLight
    3 -> rankThreeAccent
    else -> rankOneAccent
}

/**
 * Glow colours for the badge background. Brush.verticalGradient spaces the four colours evenly at
 * 0, 1/3, 2/3 and 1 of the height. In dark theme a tinted colour fades through decreasing alpha to
 * transparent. In light theme, ranks 2 and 3 hold one colour through the top third, and other
 * ranks blend highlightLight into rankOneAccent there; all reach transparent by two thirds of the
 * height.
 */
@Composable
private fun getRankBrushColors(rank: Int = 1): List<Color> {
    return if (isDarkTheme()) {
        when (rank) {
            2 -> listOf(
                highlight,
                highlight.copy(alpha = 0.5f),
                highlight.copy(alpha = 0.1f),
                Color.Transparent
            )
            3 -> listOf(
                rankThreeGlowDark.copy(alpha = 0.24f),
                rankThreeGlowDark.copy(alpha = 0.2f),
                rankThreeGlowDark.copy(alpha = 0.1f),
                Color.Transparent
            )
            else -> listOf(
                Color(0xFFF69809).copy(alpha = 0.24f),
                Color(0xFFF69809).copy(alpha = 0.2f),
                Color(0xFFF69809).copy(alpha = 0.1f),
                Color.Transparent
            )
        }
    } else {
        when (rank) {
            2 -> listOf(neutralMid, neutralMid, Color.Transparent, Color.Transparent)
            3 -> listOf(rankThreeAccent, rankThreeAccent, Color.Transparent, Color.Transparent)
            else -> listOf(highlightLight, rankOneAccent, Color.Transparent, Color.Transparent)
        }
    }
}

/**
 * Border colour by rank: 1 to 3 are podium places, and 4 is what LeaderboardRow passes for the
 * user's own row. Any other value returns neutralMid, and in light theme 4 also returns
 * neutralMid.
 */
@Composable
private fun getRankColor(rank: Int = 1): Color {
    return if (isDarkTheme()) {
        when (rank) {
            1 -> rankOneGradientEnd
            2 -> rankTwoBorderDark
            3 -> rankThreeBorderDark
            4 -> selfBorderDark
            else -> neutralMid
        }
    } else {
        when (rank) {
            1 -> rankOneBorderLight
            2 -> rankTwoBorderLight
            3 -> rankThreeBorderLight
            4 -> neutralMid
            else -> neutralMid
        }
    }
}

/**
 * Entry point. The header comes first, then the ranked content only when both
 * isLeaderboardAvailable and isLeaderboardDataAvailable are true; any other combination shows
 * WeeklyLeaderboardBody.
 */
@Composable
fun WeeklyLeaderboardScreen(
    uiData: WeeklyLeaderboardUiData,
    clickListener: LeaderboardClickListener?,
    viewModel: WeeklyLeaderboardViewModel?
) {
    // startLeaderboardTimer is called each time this composable body runs while
    // leaderboardAvailableTime is non-null, and is skipped when there is no view model.
    uiData.leaderboardAvailableTime?.let { availableTime ->
        viewModel?.startLeaderboardTimer(availableTime)
    }
    // The theme is read once here and passed down as showDivider for the podium section.
    val isDark = isDarkTheme()

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(1.dp),
        shape = RoundedCornerShape(10.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(getSurfaceColor())
            ) {
                WeeklyLeaderboardHeader(
                    modifier = Modifier.semanticsClear,
                    uiData = uiData
                )
                if (uiData.isLeaderboardAvailable && uiData.isLeaderboardDataAvailable) {
                    if (!uiData.topLeaders.isNullOrEmpty()) {
                        // The podium section is skipped when topLeaders is null or empty, leaving
                        // the list directly under the header.
                        LeaderboardSection(uiData = uiData, showDivider = isDark)
                    }

                    // Append the freshly loaded page to the list shown below
                    val nextLeaders = viewModel?.nextPageLeaders?.collectAsState()?.value
                    // New rows are appended into bottomLeaders, which must be a mutable list. The
                    // collected list is then cleared in place, so a recomposition that sees the
                    // same state value finds it empty and does not append it twice. Afterwards the
                    // view model is told through onNextPageLeadersConsumed. If bottomLeaders is
                    // null, the page is not kept but is still cleared and acknowledged.
                    if (!nextLeaders.isNullOrEmpty()) {
                        uiData.bottomLeaders?.addAll(nextLeaders)
                        nextLeaders.clear()
                        viewModel?.onNextPageLeadersConsumed()
                    }

                    LeaderboardList(students = uiData.bottomLeaders)

                    // The view-more control appears only when the view model's availability state
                    // is false and uiData is not at the end of the list. With no view model the
                    // collected value is null, null == false is false, and the control stays
                    // hidden.
                    val leaderboardAvailable = viewModel?.isLeaderboardAvailable?.collectAsState()
                    if (leaderboardAvailable?.value == false && !uiData.isEndOfList) {
                        ViewMoreButton(viewModel = viewModel)
                    }
                } else {
                    WeeklyLeaderboardBody(
                        modifier = Modifier,
                        uiData = uiData,
                        clickListener = clickListener,
                        viewModel = viewModel
                    )
                }
            }

            // The scroll-up button overlays the column at the bottom-start of the card once more
            // than 25 rows are loaded: 26 rows show it, 25 do not. Its click hands the current
            // list to onViewLessClicked.
            uiData.bottomLeaders?.let { bottomLeaders ->
                if (bottomLeaders.size > 25) {
                    LeaderboardActionButton(
                        modifier = Modifier
                            .padding(start = 10.dp, bottom = 10.dp)
                            .align(Alignment.BottomStart),
                        onClick = { viewModel?.onViewLessClicked(bottomLeaders) }
                    )
                }
            }
        }
    }
}
