/*
 * Checks that markSelectedTag returns a list in which only the tag matching the argument is
 * selected, and leaves the original list's flags unchanged.
 */
package app.subscription.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import tags.TagStatsModel

class TagStatsUtilsTest {

    @Test
    fun onlyTheTappedTagStaysSelected() {
        val tags = listOf(TagStatsModel("All", "", true), TagStatsModel("Maths", "m", false))

        val updated = tags.markSelectedTag(TagStatsModel("Maths", "m"))

        assertEquals(listOf(false, true), updated.map { it.isSelected })
        assertEquals(listOf(true, false), tags.map { it.isSelected })
    }
}
