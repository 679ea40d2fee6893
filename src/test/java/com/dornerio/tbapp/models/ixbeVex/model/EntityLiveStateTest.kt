/*
 * Checks Entity's live state against its curTime, using a start of 10:00:00 and a duration of 60.
 * The test also checks the duration text shown.
 */
package com.dornerio.tbapp.models.ixbeVex.model

import org.junit.Assert.assertEquals
import org.junit.Test

class EntityLiveStateTest {

    private fun entity(curTime: String, duration: Long) = Entity().apply {
        this.curTime = curTime
        startTime = "2024-03-05T10:00:00.000Z"
        this.duration = duration
    }

    @Test
    fun aClassIsLiveFromItsStartForItsDurationAndShowsThatDuration() {
        // At 30 seconds after the start the entity is LIVE, and setDurationToShow gives "01:00".
        val live = entity("2024-03-05T10:00:30.000Z", 60L)
        live.setDurationToShow()
        assertEquals(Entity.LIVE, live.state)
        assertEquals("01:00", live.durationToShow)

        val over = entity("2024-03-05T10:01:00.000Z", 60L)
        // At exactly start plus 60 seconds the entity is WAITING, so the live window does not
        // include its end.
        over.setState()
        assertEquals(Entity.WAITING, over.state)

        val upcoming = entity("2024-03-05T09:59:00.000Z", 60L)
        upcoming.setDurationToShow()
        // One minute before the start the entity is WAITING, and the text is the plain string
        // "60000" rather than the mm:ss form.
        assertEquals(Entity.WAITING, upcoming.state)
        assertEquals("60000", upcoming.durationToShow)
    }
}
