/*
 * Shows a date of birth as a read-only text field and edits it through a Material date picker
 * dialog. DateOfBirthField renders the selected epoch-millisecond value as dd/MM/yyyy. An
 * invisible overlay over the field clears focus and opens the picker through openDatePicker and
 * showDatePicker. The picker allows only today or earlier, and on confirmation it passes the
 * chosen value to updatedDate. The caller must store that value and pass it back as selectedDate
 * before the field shows it.
 */
package app.pager

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.bodyTextStyle
import app.compose.fieldTextStyle
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@Composable
fun DateOfBirthField(selectedDate: Long?, updatedDate: (Long?) -> Unit, label: String = "Date Of Birth", focusManager: FocusManager) {
    // The cast requires an AppCompatActivity host, because the dialog needs its
    // supportFragmentManager. Any other context throws ClassCastException here.
    val context = LocalContext.current as AppCompatActivity
    Box {
        // A null date shows an empty field, so the label and placeholder appear instead.
        val selectedDateString = formatDate(selectedDate) ?: ""
        val textStyle = fieldTextStyle
        // onValueChange ignores input, so the displayed text comes only from selectedDate.
        TextField(
            value = selectedDateString,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            textStyle = textStyle,
            label = { Text(text = label, style = bodyTextStyle) },
            placeholder = { Text(text = label) },
            trailingIcon = {
                Icon(imageVector = Icons.Default.DateRange, contentDescription = "Open Calendar")
            },
        )
        // Transparent overlay that catches taps over the whole field
        Box(
            modifier = Modifier
                .matchParentSize()
                .alpha(0f)
                .clickable {
                    // Clearing focus first takes focus away from any other field before the dialog
                    // opens.
                    focusManager.clearFocus()
                    openDatePicker(context, updatedDate)
                }
        )
    }
}

fun openDatePicker(activity: AppCompatActivity, updatedDate: (Long?) -> Unit) {
    showDatePicker(activity, updatedDate)
}

private fun formatDate(selectedDate: Long?): String? {
    return selectedDate?.let {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        // Formatting in UTC matches the picker, which returns midnight UTC for the chosen day.
        // Read in a local zone west of UTC, that value would show the previous day.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.timeInMillis = it
        dateFormat.format(selectedCalendar.time)
    }
}

private fun showDatePicker(activity: AppCompatActivity, updatedDate: (Long?) -> Unit) {
    val calendarConstraints = CalendarConstraints.Builder()
    // Ending the constraints at today keeps future dates from being chosen.
    calendarConstraints.setEnd(MaterialDatePicker.todayInUtcMilliseconds())
    val datePicker = MaterialDatePicker.Builder.datePicker()
        .setTheme(com.dornerio.ui_kit.R.style.MaterialCalendarTheme)
        .setCalendarConstraints(calendarConstraints.build())
        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
        .build()
    datePicker.show(activity.supportFragmentManager, "Date Picker")
    // The listener gets the selection as UTC milliseconds. Cancelling or dismissing the dialog
    // never calls updatedDate.
    datePicker.addOnPositiveButtonClickListener {
        updatedDate(it)
    }
}
