/*
 * Checks that Gson maps the server's snake_case and short keys onto the notification model's field
 * names.
 */
package com.dornerio.tbapp.models.notification

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationResponseParseTest {

    @Test
    fun serverKeysReachTheFieldsTheyAreMappedTo() {
        // foreign_id, createdOn and object in the JSON are expected to land on foreignId, on and
        // objectX.
        val json = """
            {"success":true,"data":{"notifications":{"unread":2,"results":[{"is_read":false,
            "activities":[{"foreign_id":"f-1","createdOn":"2024-01-01","object":"lesson:9","title":"New"}]}]}}}
        """.trimIndent()

        val response = Gson().fromJson(json, NotificationResponse::class.java)

        // Each level is nullable in the model, so !! makes a missing level fail right here rather
        // than at a later assertion.
        val notifications = response.data!!.notifications!!
        assertEquals(2, notifications.unread)
        val activity = notifications.results!![0].activities!![0]
        assertEquals("f-1", activity.foreignId)
        assertEquals("2024-01-01", activity.on)
        assertEquals("lesson:9", activity.objectX)
    }
}
