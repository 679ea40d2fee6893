/*
 * Draws one live-class card in Compose: the whole card is the play target, two text rows show the
 * name and schedule, and an optional button row handles reminders. Whether tapping works, the text
 * colour and the reminder label are all decided by the caller's flags, not by the lesson item
 * itself.
 */
package lesson

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

/**
 * One class of a live-class list: its name and schedule (black text for a class that is live or
 * today), a tap on the card plays it, and when showReminderFlag is set a "remind me" / "reminder
 * set" action toggles the reminder.
 */
@Composable
fun LessonCard(
    lessonItem: MasterclassUILessonItem,
    elevation: Dp,
    adjustInMasterClass: Dp,
    height: Dp,
    isEnabled: Boolean,
    shouldTextBlack: Boolean,
    showReminderFlag: Boolean?,
    onPlayClick: () -> Unit,
    onReminderClick: (() -> Unit)?,
    addCompatItems: (() -> Unit)?,
) {
    // Tapping the card calls onPlayClick only while isEnabled is true; adjustInMasterClass adds
    // space above the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = adjustInMasterClass)
            .clickable(enabled = isEnabled, onClick = onPlayClick),
        elevation = elevation,
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // A null lessonName renders as empty text; shouldTextBlack forces black text,
            // otherwise the theme's onSurface colour is used.
            Text(
                text = lessonItem.lessonName ?: "",
                color = if (shouldTextBlack) Color.Black else MaterialTheme.colors.onSurface,
                style = AppTextStyles.subtitle
            )
            Text(text = lessonItem.scheduleString, style = AppTextStyles.caption)
            // The reminder button appears only when both the flag and the callback are given; a
            // null flag hides it even if a callback is passed.
            if (showReminderFlag != null && onReminderClick != null) {
                Row {
                    TextButton(onClick = onReminderClick) {
                        // A true flag shows the reminder_set label and false shows remind_me; the
                        // callback itself decides what a tap changes.
                        Text(
                            text = stringResource(
                                if (showReminderFlag) com.dornerio.tbapp.resource_module.R.string.reminder_set
                                else com.dornerio.tbapp.resource_module.R.string.remind_me
                            ),
                            color = MaterialTheme.colors.secondaryVariant,
                            style = AppTextStyles.label
                        )
                    }
                }
            }
        }
    }
}
