package melrirel

import markers.CourseDataMarker
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LandingDiffCallbackTest {

    @Test
    fun masterclassItemsMatchInPlaceButAlwaysRebind() {
        val callback = LandingDiffCallback()
        val old = object : CourseDataMarker {}
        val new = object : CourseDataMarker {}
        assertTrue(callback.areItemsTheSame(old, new))
        assertFalse(callback.areContentsTheSame(old, old))
        assertTrue(callback.areContentsTheSame("row", "row"))
    }
}
