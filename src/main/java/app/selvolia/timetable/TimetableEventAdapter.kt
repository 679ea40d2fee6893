package app.selvolia.timetable

import android.graphics.RectF

import com.alamkanak.weekview.DateTimeInterpreter
import com.alamkanak.weekview.MonthLoader
import com.alamkanak.weekview.WeekView
import com.alamkanak.weekview.WeekViewEvent
import com.dornerio.tbapp.models.selvoLia.TimetableEvent

import java.util.Calendar

/**
 * Forwards WeekView taps and visible-range changes to the fragment.
 */
class TimetableEventAdapter(private val fragment: SelvoLiaTimetableFragment) :
    MonthLoader.MonthChangeListener, WeekView.EventClickListener, WeekView.ScrollListener {

    private var weekView: WeekView? = null
    private var events: List<TimetableEvent> = emptyList()
    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null

    /** Makes this the week view's source of events, taps and scrolls. */
    fun attachTo(weekView: WeekView) {
        this.weekView = weekView
        weekView.monthChangeListener = this
        weekView.setOnEventClickListener(this)
        weekView.scrollListener = this
    }

    /** Shows these events in place of the earlier ones. */
    fun submitList(list: List<TimetableEvent>) {
        events = list
        weekView?.notifyDatasetChanged()
    }

    /** The first day the calendar can scroll back to. */
    fun setMinDate(date: Calendar) {
        minDate = date
    }

    /** The last day the calendar can scroll forward to. */
    fun setMaxDate(date: Calendar) {
        maxDate = date
    }

    // The week view asks month by month (its months count from 1).
    override fun onMonthChange(newYear: Int, newMonth: Int): List<WeekViewEvent> =
        events.filter { it.startFrom.get(Calendar.YEAR) == newYear && it.startFrom.get(Calendar.MONTH) + 1 == newMonth }
            .map { toWeekViewEvent(it) }

    // Builds the calendar entry shown for a timetable event. The week view draws every name in
    // bold with its one text colour; the event's own colour fills its box.
    private fun toWeekViewEvent(timetableEvent: TimetableEvent): WeekViewEvent {
        val event = WeekViewEvent(
            timetableEvent.timetableId.toLong(),
            timetableEvent.subjectName,
            timetableEvent.startFrom,
            timetableEvent.endTime
        )
        event.color = timetableEvent.backgroundColor
        return event
    }

    // Called when the first visible day of the calendar changes
    override fun onFirstVisibleDayChanged(newFirstVisibleDay: Calendar, oldFirstVisibleDay: Calendar?) {
        val view = weekView ?: return
        // A scroll past either bound goes back to it before the fragment is told about the range.
        val min = minDate
        val max = maxDate
        if (min != null && newFirstVisibleDay.before(startOfDay(min))) {
            view.goToDate(min)
            return
        }
        if (max != null && newFirstVisibleDay.after(max)) {
            view.goToDate(max)
            return
        }
        fragment.onVisibleRangeChanged(newFirstVisibleDay, view.lastVisibleDay ?: newFirstVisibleDay)
    }

    override fun onEventClick(event: WeekViewEvent, eventRect: RectF) {
        events.firstOrNull { it.timetableId.toLong() == event.id }?.let {
            fragment.bindTimetableEvent(it)
        }
    }

    private fun startOfDay(date: Calendar): Calendar = (date.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

/** Labels the week view's days with [format]; its hours keep their own labels. */
fun WeekView.setDateFormatter(format: (Calendar) -> String) {
    val hours = dateTimeInterpreter
    dateTimeInterpreter = object : DateTimeInterpreter {
        override fun interpretDate(date: Calendar): String = format(date)
        override fun interpretTime(hour: Int): String = hours.interpretTime(hour)
    }
}
