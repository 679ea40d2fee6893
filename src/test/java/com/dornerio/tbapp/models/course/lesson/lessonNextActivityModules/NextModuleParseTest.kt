/*
 * Checks that Gson maps the "nextModule" object of an answer onto the nextActivity field of this
 * package's Activity model, with its id, type, name, same-lesson flag and extra days.
 */
package com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NextModuleParseTest {

    @Test
    fun nextModuleOfTheAnswerBecomesTheNextActivity() {
        // The "draroTo" stats are present only to show that a full answer still parses. None of
        // them is asserted.
        val json = """
            {"nextModule":{"_id":"m-2","type":"Notes","name":"Chapter notes",
            "availableFrom":"2024-02-01T10:00:00Z","isSameLesson":true,"extraDays":2},
            "draroTo":{"timeTaken":"60","correct":"3","incorrect":"1","totalStudents":"10",
            "rank":"2","accuracy":"75"}}
        """.trimIndent()

        // Activity here is the model class in this package, not the Android Activity.
        val activity = Gson().fromJson(json, Activity::class.java)

        val next = activity.nextActivity
        assertEquals("m-2", next.id)
        assertEquals("Notes", next.type)
        assertEquals("Chapter notes", next.name)
        // isSameLesson and extraDays come from the JSON values true and 2.
        assertTrue(next.isSameLesson)
        assertEquals(2, next.extraDays)
    }
}
