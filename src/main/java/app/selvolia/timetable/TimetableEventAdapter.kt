package app.selvolia.timetable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan

import com.alamkanak.weekview.WeekView
import com.dornerio.tbapp.models.selvoLia.TimetableEvent

import java.util.Calendar

import v5.d1_2

/**
 * Forwards WeekView taps and visible-range changes to the fragment.
 */
class TimetableEventAdapter(private val fragment: SelvoLiaTimetableFragment) : WeekView.b_2<TimetableEvent>() {

    // Builds the calendar entry shown for a timetable event
    override fun l(timetableEvent: TimetableEvent): d1_2 {
        val style = d1_2.c_2.a_2()
                .b(timetableEvent.backgroundColor)
                .c(timetableEvent.textColor)
                .a()
        val name = SpannableStringBuilder(timetableEvent.subjectName)
        // The medium typeface covers the whole subject name. EXCLUSIVE_EXCLUSIVE stops it
        // spreading to text inserted at either edge.
        name.setSpan(TypefaceSpan("sans-serif-medium"), 0, timetableEvent.subjectName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return d1_2.b_2.a_2(timetableEvent)
                .c(timetableEvent.timetableId.toLong())
                .f(name)
                .d(timetableEvent.startFrom)
                .b(timetableEvent.endTime)
                .e(style)
                .a()
    }

    // Called when the visible date range of the calendar changes
    override fun s(firstVisibleDate: Calendar, lastVisibleDate: Calendar) {
        // super runs before the fragment is told about the new range.
        super.s(firstVisibleDate, lastVisibleDate)
        fragment.onVisibleRangeChanged(firstVisibleDate,lastVisibleDate)
    }

    override fun onEventClick(data: TimetableEvent) {
        super.onEventClick(data)
        fragment.bindTimetableEvent(data)

    }

}
