/*
 * Checks that MasterclassUILessonItem picks its class type from its start and end times measured
 * against the current clock. It also checks that a YouTube flag turns a live class into a live
 * YouTube class, that missing times give DEFAULT, and that the schedule days are joined into one
 * string.
 */
package com.dornerio.tbapp.masterclass.v2.models

import classtype.MasterclassClassType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class MasterclassUILessonItemTest {

    /**
     * Formats now plus the offset as a UTC timestamp ending in a literal Z, so each case sits a
     * fixed distance from the moment the item is built.
     */
    private fun serverTime(offsetMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(System.currentTimeMillis() + offsetMillis))

    /**
     * Only the start time, end time and YouTube flag vary. All other constructor arguments are
     * fixed.
     */
    private fun lesson(start: String?, end: String?, youtube: Boolean = false) = MasterclassUILessonItem(
        "l1", "Lesson", start, end, listOf("Mon", "Wed"), "s1", "Series", false, true, null,
        null, null, null, isYoutubeVideo = youtube
    )

    @Test
    fun classTypeFollowsTheLessonTimes() {
        // One hour is 3,600,000 ms. This wide margin keeps each case clear of its boundary while
        // the test runs.
        val hour = 60 * 60 * 1000L
        assertEquals(MasterclassClassType.LIVE_CLASS, lesson(serverTime(-hour), serverTime(hour)).classType)
        assertEquals(MasterclassClassType.FUTURE_CLASS, lesson(serverTime(hour), serverTime(2 * hour)).classType)
        assertEquals(MasterclassClassType.PAST_CLASS, lesson(serverTime(-2 * hour), serverTime(-hour)).classType)
        assertEquals(MasterclassClassType.LIVE_YOUTUBE_CLASS,
            lesson(serverTime(-hour), serverTime(hour), youtube = true).classType)
        assertEquals(MasterclassClassType.DEFAULT, lesson(null, null).classType)
        // The days Mon and Wed come out as "Mon, Wed", joined by a comma and a space.
        assertEquals("Mon, Wed", lesson(null, null).scheduleString)
    }
}
