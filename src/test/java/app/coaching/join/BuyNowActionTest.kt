/*
 * Each BuyNowAction constructor call can fire the click callback, so the list records which of
 * three summaries were handed on: one whose second field is null, a missing one, and a full one.
 */
package app.coaching.join

import coursesummary.CourseSummary
import org.junit.Assert.assertEquals
import org.junit.Test

class BuyNowActionTest {

    @Test
    fun buyNowHandsOnThePackageOnlyWhenItHasAName() {
        val clicks = mutableListOf<Pair<String, String>>()

        BuyNowAction(CourseSummary("p1", null, null)) { id, type -> clicks += id to type }
        BuyNowAction(null) { id, type -> clicks += id to type }
        BuyNowAction(CourseSummary("p1", "SSC", null)) { id, type -> clicks += id to type }

        // Only the full summary gets through, as the pair of its id and name.
        assertEquals(listOf("p1" to "SSC"), clicks)
    }
}
