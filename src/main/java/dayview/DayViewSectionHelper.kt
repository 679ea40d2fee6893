package dayview

import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.libs.DateUtils3
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The day-view section a module falls in: the day it becomes available, keyed as the schedule's
 * day keys are ("05-03-2024") and named as the day list shows it ("05 Mar"). An unreadable time
 * gives "".
 */
object DayViewSectionHelper {

    fun getSectionId(availableFrom: String?): String =
        DateUtils3.parseDate(availableFrom)?.let { SimpleDateFormat("dd-MM-yyyy", Locale.US).format(it) } ?: ""

    fun getSectionName(availableFrom: String?): String =
        DateUtils3.parseDate(availableFrom)?.let { DateUtils.getDateFromDate(it) } ?: ""
}
