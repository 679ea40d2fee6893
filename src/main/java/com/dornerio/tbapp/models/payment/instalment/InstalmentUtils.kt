package com.dornerio.tbapp.models.payment.instalment

import com.dornerio.tbapp.libs.DateUtils3
import java.util.concurrent.TimeUnit

/** Reads the due dates of a product's instalments. */
object InstalmentUtils {

    /**
     * Hours from now until the earliest due instalment of the product is due (negative once it is
     * overdue); Long.MAX_VALUE when none of its due instalments has a date.
     */
    fun findNumberOfHoursDue(details: InstalmentDetails): Long {
        val due = details.instalmentPayments
            .filter { it.instalmentId in details.duePayments }
            .mapNotNull { DateUtils3.parseDate(it.dueOn)?.time }
            .minOrNull() ?: return Long.MAX_VALUE
        return TimeUnit.MILLISECONDS.toHours(due - System.currentTimeMillis())
    }

    /**
     * Whether the course will be taken away unless the student pays: one of the product's due
     * instalments is past its due date.
     */
    fun isUnenrollPending(details: InstalmentDetails): Boolean = findNumberOfHoursDue(details) < 0
}
