/*
 * Compose UI for one lesson entry in a schedule. LessonCard parses the start-time string once,
 * derives a day label, a time label and a two-part label from ClassScheduleHelper, and picks a
 * class-type icon for the current theme. It then lays out a day/time LabelPair beside a
 * PlayableLessonRow. PlayableLessonRow draws the icon, the title, a secondary line and a play
 * button inside a rounded row. Both the whole row and the play button invoke the same onPlayClick
 * callback.
 */
package lesson

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.masterclass.R
import designsystem.captionStyle
import app.compose.swatch12
import designsystem.swatch1Style
import designsystem.textPrimary
import designsystem.textSecondary
import classtype.MasterclassClassType
import masterclassui.dividerColorAlt
import schedule.ClassScheduleHelper
import app.ui2.isDarkTheme

@Composable
fun PlayableLessonRow(
    modifier: Modifier,
    lessonTitle: String,
    startTime: String,
    @DrawableRes icon: Int,
    onPlayClick: () -> Unit
) {
    // The Box paints an accent color: dividerColorAlt in dark theme, swatch12 otherwise. It pads
    // only its start side by 2dp, and the inner Row covers the rest with the surface color, so the
    // accent shows as a thin strip on the leading edge. The clip keeps the click ripple inside the
    // 4dp rounded corners.
    Box(modifier = modifier
        .background(
            color = when {
                isDarkTheme() -> dividerColorAlt()
                else -> swatch12
            },
            shape = RoundedCornerShape(4.dp)
        )
        .clip(RoundedCornerShape(4.dp))
        .padding(start = 2.dp)
        .clickable(enabled = true) { onPlayClick() }) {
        // Class type icon, title with start time, then the play button
        Row(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colors.surface,
                    shape = RoundedCornerShape(4.dp)
                )
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The class-type icon is given the same start-lesson content description as the play
            // button.
            Image(
                painter = painterResource(id = icon),
                contentDescription = stringResource(id = com.dornerio.tbapp.resource_module.R.string.start_lesson)
            )
            // weight(1f) gives the text column all width left after the two images, which keeps
            // the play button pinned to the end of the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = lessonTitle,
                    color = MaterialTheme.colors.textPrimary,
                    style = swatch1Style,
                )
                // This line shows startTime exactly as passed in. LessonCard passes the joined
                // time-pair label here, not its raw start-time string.
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    text = startTime,
                    color = MaterialTheme.colors.textSecondary,
                    style = captionStyle
                )
            }

            // The play button has its own clickable on top of the row's, so a tap on the 16dp
            // circle is handled by the button. Either way the same onPlayClick runs.
            Image(
                painter = painterResource(id = R.drawable.ic_play_outlined_16dp),
                contentDescription = stringResource(id = com.dornerio.tbapp.resource_module.R.string.start_lesson),
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .clickable { onPlayClick() },
                contentScale = ContentScale.Fit
            )
        }
    }
}


@Composable
fun LessonCard(
    modifier: Modifier,
    lessonTitle: String,
    startTime: String,
    classType: MasterclassClassType,
    onPlayClick: () -> Unit
) {
    // These remember blocks are keyed on their inputs, so a later startTime or classType in the
    // same slot recomputes the values.
    val date = remember(startTime) {
        // Parsing is keyed on startTime, so it runs again only when the string changes. The day,
        // time and time-pair values below are keyed on the parsed date.
        DateUtils3.parseDate(startTime)
    }
    val day = remember(date) {
        ClassScheduleHelper.formatDay(date)
    }
    val time = remember(date) {
        ClassScheduleHelper.formatTime(date)
    }
    val pastTimePair = remember(date) {
        ClassScheduleHelper.getTimePair(date)
    }
    // The when is used as a value, so it must cover every MasterclassClassType. Both YouTube types
    // share one drawable, and PAST_CLASS and DEFAULT share the past-lesson icon.
    val rightImage = remember(classType) {
        when (classType) {
            MasterclassClassType.LIVE_YOUTUBE_CLASS,
            MasterclassClassType.YOUTUBE_CLASS -> R.drawable.ic_youtube_svg
            MasterclassClassType.PAST_CLASS,
            MasterclassClassType.DEFAULT -> R.drawable.ic_lesson_past_light_36dp
            MasterclassClassType.LIVE_CLASS -> R.drawable.ic_lesson_live_light_36dp
            MasterclassClassType.FUTURE_CLASS -> R.drawable.ic_lesson_future_light_36dp
        }
    }
    // This mirrors the light-theme mapping with dark variants, except the YouTube icon, which is
    // the same in both themes.
    val rightImageDarkMode = remember(classType) {
        when (classType) {
            MasterclassClassType.LIVE_YOUTUBE_CLASS,
            MasterclassClassType.YOUTUBE_CLASS -> R.drawable.ic_youtube_svg
            MasterclassClassType.PAST_CLASS,
            MasterclassClassType.DEFAULT -> R.drawable.ic_lesson_past_dark_36dp
            MasterclassClassType.LIVE_CLASS -> R.drawable.ic_lesson_live_dark_36dp
            MasterclassClassType.FUTURE_CLASS -> R.drawable.ic_lesson_future_dark_36dp
        }
    }

    Row(modifier = modifier.fillMaxWidth()) {
        LabelPair(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 8.dp,
                end = 8.dp,
                bottom = 0.dp
            ), leftText = day, rightText = time, addSeparator = true
        )
        PlayableLessonRow(
            modifier = Modifier,
            lessonTitle = lessonTitle,
            startTime = "${pastTimePair.first} ${pastTimePair.second}",
            icon = when {
                // The theme is checked on every composition rather than inside remember, so both
                // icon choices are kept and switching theme needs no recomputation.
                isDarkTheme() -> rightImageDarkMode
                else -> rightImage
            },
            onPlayClick = onPlayClick
        )
    }
}
