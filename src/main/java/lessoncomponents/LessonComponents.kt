/*
 * Holds two timeline pieces for the masterclass landing. LessonItem stacks the live tag, series,
 * lesson, instructor and schedule over a right-aligned button row. ClassDateLayout draws the time
 * block beside it, and both use LiveAccentColor for the live state.
 */
package lessoncomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.resource_module.R
import palette.LiveAccentColor

/**
 * A masterclass lesson on the landing timeline: its series, lesson, instructor and schedule, a
 * join-series toggle (onToggle gets whether the series is joined now) and a watch button, which
 * is the live-class button while the class can be joined.
 */
@Composable
fun LessonItem(
    item: MasterclassUILessonItem,
    isCompact: Boolean,
    isJoinable: Boolean,
    onToggle: (Boolean) -> Unit,
    onPlay: () -> Unit,
    onShareClick: (() -> Unit)?,
    enrolled: Boolean,
) {
    // The whole column and the watch button both call onPlay, so a tap anywhere on the lesson
    // plays it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onPlay() }
            .padding(12.dp)
    ) {
        // The live_now tag is shown only when the item itself is live, independent of isJoinable.
        if (item.isLive) {
            Text(text = stringResource(R.string.live_now), color = LiveAccentColor, style = AppTextStyles.chipTitle())
        }
        item.mcSeriesName?.let {
            Text(text = it, style = AppTextStyles.titleTextStyle(), maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        // Compact mode drops the lesson name and keeps the series name, instructor and schedule.
        if (!isCompact) {
            item.lessonName?.let { Text(text = it, style = AppTextStyles.subtitleTextStyle(), maxLines = 2) }
        }
        // An empty instructor name is skipped like a null one, so no blank line is drawn.
        item.instructorName?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, style = AppTextStyles.caption())
        }
        Text(text = item.scheduleString, style = AppTextStyles.caption(), maxLines = 1)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The callback receives the current enrolled value, not its inverse; with enrolled
            // false, the label reads join_series_text and onToggle(false) is called.
            TextButton(onClick = { onToggle(enrolled) }) {
                Text(
                    text = stringResource(if (enrolled) R.string.joined_text else R.string.join_series_text),
                    color = MaterialTheme.colors.secondaryVariant,
                    style = AppTextStyles.chipTitle()
                )
            }
            // No share button is drawn when onShareClick is null.
            onShareClick?.let { share ->
                TextButton(onClick = share) {
                    Text(text = stringResource(R.string.share), style = AppTextStyles.chipTitle())
                }
            }
            // isJoinable switches both label and colour: true gives live_now in LiveAccentColor,
            // and false gives watch in the theme's secondary colour.
            TextButton(onClick = onPlay) {
                Text(
                    text = stringResource(if (isJoinable) R.string.live_now else R.string.watch),
                    color = if (isJoinable) LiveAccentColor else MaterialTheme.colors.secondary,
                    style = AppTextStyles.chipTitle()
                )
            }
        }
    }
}

/**
 * The timeline header beside a lesson: the main text over the smaller one (time and AM/PM, or,
 * in the joined-series list, day and month), in the live colour while the class is live.
 */
@Composable
fun ClassDateLayout(
    modifier: Modifier = Modifier,
    text: String,
    subText: String,
    isEnrolled: Boolean,
    isLive: Boolean,
) {
    // isLive colours both lines with LiveAccentColor; otherwise they use the theme's onSurface
    // colour.
    val color = if (isLive) LiveAccentColor else MaterialTheme.colors.onSurface
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // isEnrolled only changes the main text's style, to heading instead of chipTitle; the sub
        // text is always a caption.
        Text(text = text, color = color, style = if (isEnrolled) AppTextStyles.heading() else AppTextStyles.chipTitle())
        Text(text = subText, color = color, style = AppTextStyles.caption())
    }
}
