/*
 * Renders a lesson card with Jetpack Compose: a tall thumbnail on the left and, to its right,
 * badges, a series title, the instructor, a schedule line and an action row along the bottom.
 * LessonItem places every piece in one ConstraintLayout and passes the instructor image, loaded
 * asynchronously through Coil, into ThumbnailImage. ThumbnailImage draws that image on a gradient
 * panel, darkens its lower edge and can lay a small call-to-action button over it. The isCompact
 * and showPlayIcon flags choose between a compact layout, with a watch button or a reminder
 * control, and a full layout with a join toggle. The callbacks that are null decide which controls
 * are disabled and whether the action row is drawn at all.
 */
package lesson

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.resource_module.R
import colorutil.ColorParser
import designcomponents.GradientBackgroundText
import app.ui2.isDarkTheme
import designsystem.instructorNameColor
import designsystem.labelTagDefaultBackground
import designsystem.labelTagTextColor
import designsystem.liveGradientEnd
import designsystem.liveGradientStart
import theme.secondaryTextColor
import theme.smallTextStyle
import designsystem.thumbnailButtonColor
import theme.titleTextStyle
import utils.StringUtils.resolveImageUrl
import masterclasstheme.actionIconBackground
import masterclasstheme.actionRowBackground
import masterclasstheme.labelTagBackground
import masterclasstheme.seriesNameColor
import masterclasstheme.thumbnailGradientEnd
import masterclasstheme.thumbnailGradientStart
import java.util.Locale

/**
 * Draws the card's thumbnail panel, with an optional overlaid button whose content depends on
 * label and iconRes. The caller's modifier comes first in the chain, so its constraints are
 * applied before the fixed 70 dp width and 128 dp height set here. The button is composed only
 * when showCta is true and onClick is non-null, so a null callback alone is enough to hide it.
 */
@Composable
fun ThumbnailImage(
    imagePainter: Painter,
    modifier: Modifier,
    label: String? = null,
    iconRes: Int? = null,
    showCta: Boolean = true,
    onClick: (() -> Unit)?
) {
    // The gradient offsets are plain pixel values, not dp, so the same pixel positions are used on
    // every screen density. The 8 dp rounded shape here matches the clip on the image and the
    // shape of the bottom overlay.
    ConstraintLayout(
        modifier = modifier
            .wrapContentWidth()
            .width(70.dp)
            .height(128.dp)
            .background(
                Brush.linearGradient(
                    -0.48f to thumbnailGradientStart,
                    0.7f to thumbnailGradientEnd,
                    start = Offset(200f, 60f),
                    end = Offset(-50f, 300f)
                ),
                RoundedCornerShape(8.dp)
            )
    ) {
        // Children are drawn in declaration order: the image first, then the dark overlay above
        // it, then the button on top of both.
        val (image, button, overlay) = createRefs()
        // Insets the image by 4 dp at the sides, 15 dp at the top and 8 dp at the bottom, leaving
        // a strip of the gradient visible around it. Crop scaling fills the bounds, and the
        // rounded clip trims the corners.
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    start.linkTo(parent.start, margin = 4.dp)
                    end.linkTo(parent.end, margin = 4.dp)
                    top.linkTo(parent.top, margin = 15.dp)
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                }
                .wrapContentWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        // A 48 dp strip that fades from transparent to black across the full panel width, so the
        // button placed over the bottom of the image stays readable.
        Spacer(
            modifier = Modifier
                .constrainAs(overlay) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .height(48.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = 0f),
                            Color.Black.copy(alpha = 1f)
                        )
                    ),
                    RoundedCornerShape(8.dp)
                )
        )
        // Both conditions are needed: showCta can be true while onClick is null, and a Button
        // requires a non-null click handler.
        if (showCta && onClick != null) {
            Button(
                onClick = onClick,
                modifier = Modifier
                    .constrainAs(button) {
                        // The button spans the panel width less 5 dp on each side and sits flush
                        // with the bottom edge. Calling defaultMinSize(1.dp, 1.dp) replaces
                        // Material's default minimum button size, so the button can shrink to its
                        // content.
                        start.linkTo(parent.start, margin = 5.dp)
                        end.linkTo(parent.end, margin = 5.dp)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .defaultMinSize(1.dp, 1.dp),
                elevation = null,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = thumbnailButtonColor.copy(alpha = 0.3f),
                    contentColor = thumbnailButtonColor
                ),
                contentPadding = PaddingValues(end = 6.dp)
            ) {
                // Two cases are drawn. A non-blank label with an icon shows a 24 dp icon followed
                // by the text. A null or empty label with an icon shows only a 12 dp-tall icon. A
                // label made only of spaces, or a missing icon, matches neither branch and leaves
                // the button empty.
                if (!label.isNullOrBlank() && iconRes != null) {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(RectangleShape),
                        contentScale = ContentScale.Crop
                    )
                    Text(label, style = smallTextStyle)
                } else if (label.isNullOrEmpty() && iconRes != null) {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp, top = 6.dp, bottom = 6.dp)
                            .height(12.dp)
                            .clip(RectangleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}

/**
 * Lays out one lesson card for liveClassData and wires the callbacks to its controls. padStart and
 * padTop position the thumbnail, and padEnd is its bottom margin against the action row. isJoined
 * drives the full-layout join toggle, and reminderSet drives the compact reminder control. A
 * non-null onClick makes the whole card clickable.
 */
@Composable
fun LessonItem(
    liveClassData: MasterclassUILessonItem,
    padStart: Dp = 4.dp,
    padTop: Dp = 4.dp,
    padEnd: Dp = 4.dp,
    isCompact: Boolean = false,
    showPlayIcon: Boolean = true,
    isJoined: Boolean = false,
    reminderSet: Boolean? = null,
    onClick: (() -> Unit)?,
    onJoin: (() -> Unit)?,
    onReminderToggle: ((Boolean) -> Unit)?
) {
    // Without both a lesson id and an instructor image, nothing is composed and the card takes no
    // space.
    if (liveClassData.lessonId != null && liveClassData.instructorImage != null) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(enabled = onClick != null) { onClick?.invoke() }
        ) {
            // createGuidelineFromEnd(0.28f) puts the guideline at 72% of the width. For example,
            // on a 360 dp wide card it lies 259.2 dp from the start, and the schedule text ends
            // there.
            val (thumbnail, liveBadge, labelTag, mcSeries, instructorName, actionRow, schedule) = createRefs()
            // the schedule text may not reach into the last 28% of the width
            val scheduleEnd = createGuidelineFromEnd(0.28f)
            // The thumbnail is pinned to the top and start, and its bottom is tied to the action
            // row's bottom with fillToConstraints, so it stretches down alongside the whole text
            // column. Its zIndex of 100 draws it above the action row, which starts at the
            // parent's start edge and so runs underneath it. For a YouTube item, the null label
            // and the YouTube icon send ThumbnailImage into its icon-only branch. Any other item
            // gets the watch label with the play triangle.
            ThumbnailImage(
                imagePainter = rememberAsyncImagePainter(resolveImageUrl(liveClassData.instructorImage)),
                modifier = Modifier
                    .constrainAs(thumbnail) {
                        top.linkTo(parent.top, margin = padTop)
                        start.linkTo(parent.start, margin = padStart)
                        bottom.linkTo(actionRow.bottom, margin = padEnd)
                        height = Dimension.fillToConstraints
                    }
                    .zIndex(100f),
                label = if (liveClassData.isYoutubeVideo()) null else stringResource(id = R.string.watch),
                iconRes = if (liveClassData.isYoutubeVideo()) R.drawable.ic_youtube else R.drawable.ic_play_triangle,
                showCta = if (showPlayIcon) {
                    // When showPlayIcon is false, no thumbnail button is shown. The full layout
                    // always shows one. The compact layout shows one only for YouTube videos,
                    // because for other items the compact action row already carries its own watch
                    // button. For example, a compact item that is not a YouTube video gets false
                    // here.
                    if (!isCompact) true else {
                        liveClassData.isYoutubeVideo()
                    }
                } else false,
                onClick = onClick
            )
            // The badge is composed only while the lesson is live. The label tag below checks
            // isLive() the same way to decide whether to anchor after this badge or directly after
            // the thumbnail.
            if (liveClassData.isLive()) {
                GradientBackgroundText(
                    Modifier
                        .constrainAs(liveBadge) {
                            start.linkTo(thumbnail.end, margin = 12.dp)
                            top.linkTo(parent.top, margin = 12.dp)
                        },
                    stringResource(id = R.string.live_now).uppercase(Locale.ROOT),
                    Color.White,
                    smallTextStyle,
                    listOf(liveGradientStart, liveGradientEnd),
                    2.dp,
                    2.dp,
                    4.dp
                )
            }
            // The tag is drawn only when it has a non-empty title. The light or dark color strings
            // are chosen from MaterialTheme.colors.isLight. When a string does not parse, the
            // ?.let fallbacks switch to the theme's default tag text and background colors.
            if (liveClassData.labelTag != null && !liveClassData.labelTag.title.isNullOrEmpty()) {
                val textColor = ColorParser.parseColor(
                    if (MaterialTheme.colors.isLight) liveClassData.labelTag.lightTextColor
                    else liveClassData.labelTag.darkTextColor
                )
                val bgColor = ColorParser.parseColor(
                    if (MaterialTheme.colors.isLight) liveClassData.labelTag.lightBgColor
                    else liveClassData.labelTag.darkBgColor
                )
                val labelTextColor = textColor?.let { Color(it) } ?: MaterialTheme.colors.labelTagTextColor()
                Text(
                    text = liveClassData.labelTag.title,
                    modifier = Modifier
                        .constrainAs(labelTag) {
                            start.linkTo(
                                if (liveClassData.isLive()) liveBadge.end else thumbnail.end,
                                margin = if (liveClassData.isLive()) 8.dp else 12.dp
                            )
                            top.linkTo(parent.top, margin = 12.dp)
                        }
                        .background(
                            bgColor?.let {
                                // In the dark theme the parsed background color is used at 24%
                                // alpha, while the light theme uses it as given.
                                if (MaterialTheme.colors.isLight) Color(it)
                                else Color(it).copy(alpha = 0.24f)
                            } ?: MaterialTheme.colors.labelTagBackground(labelTagDefaultBackground),
                            RoundedCornerShape(2.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 1.5.dp),
                    color = labelTextColor,
                    style = smallTextStyle
                )
            } else {
                // A 16 dp placeholder with the same constraints as the tag. It keeps the labelTag
                // reference laid out, so the series title, which hangs from labelTag.bottom, sits
                // in the same place whether or not a tag exists.
                Spacer(
                    modifier = Modifier
                        .constrainAs(labelTag) {
                            start.linkTo(
                                if (liveClassData.isLive()) liveBadge.end else thumbnail.end,
                                margin = if (liveClassData.isLive()) 8.dp else 12.dp
                            )
                            top.linkTo(parent.top, margin = 12.dp)
                        }
                        .height(16.dp)
                        .padding()
                )
            }
            // The series title spans from the thumbnail's end to 22 dp short of the parent's end.
            // Its fixed 40 dp height with at most two ellipsized lines reserves the same vertical
            // space whether the title takes one line or two. The instructor name and schedule take
            // their start edge from this reference.
            if (liveClassData.mcSeriesName != null) {
                Text(
                    text = liveClassData.mcSeriesName,
                    color = MaterialTheme.colors.seriesNameColor(),
                    modifier = Modifier
                        .constrainAs(mcSeries) {
                            start.linkTo(thumbnail.end, margin = 12.dp)
                            top.linkTo(labelTag.bottom, margin = 8.dp)
                            end.linkTo(parent.end, margin = 22.dp)
                            width = Dimension.fillToConstraints
                        }
                        .height(40.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = titleTextStyle
                )
            }
            // The instructor name is placed 12 dp below the series title. The action row hangs
            // from its bottom, and the schedule takes its start edge from it.
            if (!liveClassData.instructorName.isNullOrEmpty()) {
                Text(
                    text = liveClassData.instructorName,
                    color = MaterialTheme.colors.instructorNameColor(),
                    modifier = Modifier
                        .constrainAs(instructorName) {
                            start.linkTo(mcSeries.start)
                            top.linkTo(mcSeries.bottom, margin = 12.dp)
                        },
                    style = smallTextStyle
                )
            }
            // The schedule is constrained to both the top and the bottom of the action row, which
            // centers it vertically over the row. It runs from the instructor name's start edge to
            // the 72% guideline, so the end-aligned buttons keep the remaining width. Its zIndex
            // of 100 draws it above the row's background, and a long schedule is cut to one
            // ellipsized line.
            Text(
                text = liveClassData.scheduleString,
                color = MaterialTheme.colors.secondaryTextColor(),
                modifier = Modifier
                    .constrainAs(schedule) {
                        start.linkTo(instructorName.start)
                        top.linkTo(actionRow.top, margin = 6.dp)
                        bottom.linkTo(actionRow.bottom, margin = 6.dp)
                        end.linkTo(scheduleEnd)
                        width = Dimension.fillToConstraints
                    }
                    .zIndex(100f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = smallTextStyle
            )
            // The action row spans the full card width below the instructor name. In the full
            // layout its corners are 0 dp top-end and 12 dp bottom-end and bottom-start. In the
            // compact layout those corners are 4 dp when the watch button is shown and 8 dp
            // otherwise. With all three callbacks null, the row is drawn at zero alpha but still
            // takes up space, so the thumbnail and schedule anchored to it keep their positions.
            // The schedule is a separate child and stays visible.
            Row(
                modifier = Modifier
                    .constrainAs(actionRow) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(instructorName.bottom, margin = 12.dp)
                        width = Dimension.fillToConstraints
                    }
                    .background(
                        MaterialTheme.colors.actionRowBackground(),
                        RoundedCornerShape(
                            topEnd = if (!isCompact) 0.dp else (if (showPlayIcon && onClick != null) 4 else 8).dp,
                            bottomEnd = if (!isCompact) 12.dp else (if (showPlayIcon && onClick != null) 4 else 8).dp,
                            bottomStart = (if (!isCompact) 12 else 8).dp
                        )
                    )
                    .padding(
                        start = 12.dp,
                        top = 0.dp,
                        end = if (isCompact && showPlayIcon) 0.dp else 12.dp,
                        bottom = 0.dp
                    )
                    .wrapContentHeight()
                    .alpha(if (onReminderToggle == null && onClick == null && onJoin == null) 0f else 1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In the compact layout, a watch button replaces the reminder control whenever
                // showPlayIcon is set and onClick exists. Otherwise the reminder control is shown,
                // and its click and enabled state come from onJoin, not from onReminderToggle.
                if (isCompact) {
                    if (showPlayIcon && onClick != null) {
                        Button(
                            onClick = onClick,
                            modifier = Modifier
                                .padding(0.dp)
                                .defaultMinSize(1.dp, 1.dp)
                                .height(28.dp),
                            elevation = null,
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = MaterialTheme.colors.secondary,
                                contentColor = MaterialTheme.colors.onSecondary
                            ),
                            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
                        ) {
                            Text(text = stringResource(id = R.string.watch), style = smallTextStyle)
                        }
                    } else {
                        // Transparent normal and disabled backgrounds keep the control looking the
                        // same when onJoin is null and the button is disabled.
                        TextButton(
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Transparent,
                                disabledBackgroundColor = Color.Transparent
                            ),
                            enabled = onJoin != null,
                            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 6.dp),
                            modifier = Modifier.height(28.dp),
                            onClick = { onJoin?.invoke() }
                        ) {
                            // Only reminderSet == false shows the plain bell, tinted with
                            // secondaryVariant, and the remind-me text. A value of true or null
                            // both fall through to the tick-bell icon and the reminder-set text,
                            // with no tint. For example, reminderSet = null renders the
                            // reminder-set state.
                            Image(
                                painter = painterResource(
                                    if (reminderSet == false) {
                                        if (isDarkTheme()) R.drawable.ic_reminder_bell_black
                                        else R.drawable.ic_bell_blue_white
                                    } else {
                                        if (isDarkTheme()) R.drawable.ic_bell_tick_notification_dark
                                        else R.drawable.ic_bell_tick_notification_light
                                    }
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(14.dp)
                                    .clip(CircleShape)
                                    .background(
                                        if (reminderSet == false) MaterialTheme.colors.actionIconBackground()
                                        else MaterialTheme.colors.surface
                                    ),
                                contentScale = ContentScale.Crop,
                                colorFilter = if (reminderSet == false) {
                                    ColorFilter.tint(MaterialTheme.colors.secondaryVariant)
                                } else null
                            )
                            Spacer(modifier = Modifier.size(3.dp))
                            Text(
                                text = stringResource(
                                    id = if (reminderSet == false) R.string.remind_me else R.string.reminder_set
                                ),
                                color = if (reminderSet == false) MaterialTheme.colors.secondaryVariant
                                else MaterialTheme.colors.secondaryTextColor(),
                                style = smallTextStyle
                            )
                        }
                    }
                } else {
                    // The full-layout join toggle is enabled only when onReminderToggle is
                    // non-null. It passes the current isJoined value, not the flipped one, so the
                    // caller decides the new state. When isJoined is false it shows the add icon
                    // and the join-series text in secondaryVariant. When true it shows the tick
                    // icon and the joined text in the secondary text color.
                    TextButton(
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                            disabledBackgroundColor = Color.Transparent
                        ),
                        enabled = onReminderToggle != null,
                        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 6.dp),
                        modifier = Modifier.height(28.dp),
                        onClick = { onReminderToggle?.invoke(isJoined) }
                    ) {
                        // The icon's tint and its circular background both follow isJoined, so
                        // they switch together with the label text below.
                        Image(
                            painter = painterResource(
                                id = if (!isJoined) R.drawable.ic_add else R.drawable.ic_tick
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(14.dp)
                                .clip(CircleShape)
                                .background(
                                    if (!isJoined) MaterialTheme.colors.actionIconBackground()
                                    else MaterialTheme.colors.surface
                                ),
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(
                                if (!isJoined) MaterialTheme.colors.secondaryVariant
                                else MaterialTheme.colors.secondaryTextColor()
                            )
                        )
                        Spacer(modifier = Modifier.size(3.dp))
                        Text(
                            text = stringResource(
                                id = if (isJoined) R.string.joined_text else R.string.join_series_text
                            ),
                            color = if (!isJoined) MaterialTheme.colors.secondaryVariant
                            else MaterialTheme.colors.secondaryTextColor(),
                            style = smallTextStyle
                        )
                    }
                }
            }
        }
    }
}
