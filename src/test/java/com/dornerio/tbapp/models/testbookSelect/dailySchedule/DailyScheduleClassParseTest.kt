/*
 * Checks that a DailyScheduleClass parsed by Gson gives its module entries their declared defaults
 * for fields the JSON leaves out.
 */
package com.dornerio.tbapp.models.testbookSelect.dailySchedule

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DailyScheduleClassParseTest {

    @Test
    fun aParsedEntryKeepsItsDefaults() {
        val schedule = Gson().fromJson(
            """{"_id":"k1","titles":"SSC Maths","moduleEntities":[{"_id":"m1","name":"Ratio live","type":"Live Class"}]}""",
            DailyScheduleClass::class.java
        )

        val entry = schedule.moduleEntities!![0]
        // The JSON gives only _id, name and type, so shouldVisible, curTime and isMajor must take
        // the values asserted below from the model's defaults.
        assertEquals("Ratio live", entry.name)
        assertTrue(entry.shouldVisible)
        assertEquals("", entry.curTime)
        assertTrue(entry.isMajor)
    }
}
