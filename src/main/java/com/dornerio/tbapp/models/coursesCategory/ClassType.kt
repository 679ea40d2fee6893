package com.dornerio.tbapp.models.coursesCategory

import android.content.Context
import androidx.annotation.Keep
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils3
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

/**
 * When a course's classes run and until when it can be joined. startsInDays and isPrevIxbeVex are
 * worked out by the app, not sent.
 */
@Keep
data class ClassType(
    @SerializedName("classFrom")
    val classFrom: String? = null,
    @SerializedName("classTill")
    val classTill: String? = null,
    @SerializedName("lastEnrollmentDate")
    val lastEnrollmentDate: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("curTime")
    var curTime: String? = null,
    var startsInDays: String? = null,
    var isPrevIxbeVex: Boolean = false
) {
    /**
     * The length of the program from classFrom to classTill: whole months from 30 days on, else
     * whole weeks (at least one). Empty when either date is missing or the end is not after the
     * start.
     */
    fun getTotalProgramDuration(context: Context): String {
        val from = DateUtils3.parseDate(classFrom)
        val till = DateUtils3.parseDate(classTill)
        if (from == null || till == null || !till.after(from)) return ""
        val days = TimeUnit.MILLISECONDS.toDays(till.time - from.time).toInt()
        return if (days >= 30) {
            val months = days / 30
            context.resources.getQuantityString(R.plurals.program_duration_months, months, months)
        } else {
            val weeks = maxOf(1, days / 7)
            context.resources.getQuantityString(R.plurals.program_duration_weeks, weeks, weeks)
        }
    }
}
