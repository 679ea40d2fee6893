/*
 * Checks LandingDiffCallback: two PagingData items count as the same item but never as the same
 * content, even one compared with itself, while two equal strings do count as the same content.
 */
package melrirel

import androidx.paging.PagingData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LandingDiffCallbackTest {

    @Test
    fun masterclassItemsMatchInPlaceButAlwaysRebind() {
        val callback = LandingDiffCallback()
        val old = PagingData.empty<Any>()
        val new = PagingData.empty<Any>()
        assertTrue(callback.areItemsTheSame(old, new))
        assertFalse(callback.areContentsTheSame(old, old))
        assertTrue(callback.areContentsTheSame("row", "row"))
    }
}
