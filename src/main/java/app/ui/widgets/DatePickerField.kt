/*
 * Shows a date in a read-only text field covered by a clickable layer. The caller owns the value:
 * it passes selectedDate in and gets each pick back through onDateSelected. A tap on the layer
 * opens the platform DatePickerDialog, and its callback turns the chosen day into epoch millis.
 */
package app.ui.widgets

import android.app.DatePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A read-only date field (dd/MM/yyyy; empty when selectedDate is null). A tap clears the focus and
 * opens the system date picker, up to today; the picked day comes back as epoch millis.
 */
@Composable
fun DatePickerField(
    selectedDate: Long?,
    onDateSelected: (Long?) -> Unit,
    label: String,
    focusManager: FocusManager,
) {
    val context = LocalContext.current
    // Calendar months start at 0 while the MM pattern starts at 1, so month index 2 shows as "03".
    // The formatter and the picker's Calendar both use the default time zone, so the millis built
    // below show the same day.
    val text = selectedDate?.let { SimpleDateFormat("dd/MM/yyyy", Locale.US).format(it) }.orEmpty()
    Box(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
        TextField(
            value = text,
            onValueChange = {},
            readOnly = true,
            modifier = Modifier.fillMaxWidth(),
            textStyle = AppTextStyles.textFieldStyle(),
            label = { Text(text = label, style = AppTextStyles.labelStyle()) },
        )
        // This overlay sits on top of the read-only field and takes the taps, so they reach this
        // handler rather than the field.
        Box(
            modifier = Modifier.matchParentSize().clickable {
                // Dropping focus first means no other field keeps focus while the dialog is up.
                focusManager.clearFocus()
                val calendar = Calendar.getInstance()
                // The dialog opens on the current pick, or on today when nothing is picked yet.
                selectedDate?.let { calendar.timeInMillis = it }
                // Setting maxDate to the current time makes every day after today unpickable.
                DatePickerDialog(
                    context,
                    { _, year, month, day ->
                        val picked = Calendar.getInstance()
                        // clear() zeroes the hour, minute, second and millisecond that getInstance
                        // filled from the current time. The result is local midnight of the picked
                        // day, so the same day always gives the same millis.
                        picked.clear()
                        // The picker reports a zero-based month, and Calendar also counts months
                        // from 0, so the month passes through unchanged.
                        picked.set(year, month, day)
                        onDateSelected(picked.timeInMillis)
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                ).apply { datePicker.maxDate = System.currentTimeMillis() }.show()
            },
        )
    }
}
