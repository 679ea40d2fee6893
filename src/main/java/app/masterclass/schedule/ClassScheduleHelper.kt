package app.masterclass.schedule

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

/** The masterclass series row's schedule: its colours and the week's day slots. */
object ClassScheduleHelper {

    private val WEEK = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")

    /** A "#RRGGBB" (or "#AARRGGBB") colour; null when it is missing or can't be read. */
    fun parseColor(color: String?): Int? =
        if (color.isNullOrEmpty()) null else try {
            Color.parseColor(if (color.startsWith("#")) color else "#$color")
        } catch (e: IllegalArgumentException) {
            null
        }

    /** The seven days of the week, each with whether the series has a class that day (days match by their first three letters). */
    fun toPairs(scheduleDays: List<String>): List<Pair<String, Boolean>> {
        val days = scheduleDays.map { it.trim().take(3).lowercase() }.toSet()
        return WEEK.map { it to (it.lowercase() in days) }
    }

    /**
     * One day's slot: its first letter in the given colour; a class day is bold, and a run of class
     * days is joined by the chevron colour under its letters.
     */
    fun createScheduleItemView(
        context: Context, index: Int, day: String, selected: Boolean, prevSelected: Boolean,
        nextSelected: Boolean, textColor: Int, chevronColor: Int
    ): View = TextView(context).apply {
        id = View.generateViewId()
        text = day.take(1)
        gravity = Gravity.CENTER
        setTextColor(textColor)
        if (selected) setTypeface(typeface, android.graphics.Typeface.BOLD)
        if (selected && (prevSelected || nextSelected)) setBackgroundColor(Color.argb(40, Color.red(chevronColor), Color.green(chevronColor), Color.blue(chevronColor)))
        contentDescription = day
        tag = index
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    /** The video overview's series row's names for [toPairs] and [createScheduleItemView]. */
    fun buildSchedule(scheduleDays: List<String>): List<Pair<String, Boolean>> = toPairs(scheduleDays)

    fun createScheduleView(
        context: Context, index: Int, day: String, selected: Boolean, prevSelected: Boolean,
        nextSelected: Boolean, textColor: Int, chevronColor: Int
    ): View = createScheduleItemView(context, index, day, selected, prevSelected, nextSelected, textColor, chevronColor)
}
