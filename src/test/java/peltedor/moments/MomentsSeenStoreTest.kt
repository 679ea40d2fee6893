/*
 * Covers two parts of the moments feature. MomentsSeenStore writes the seen flags of story layers
 * into shared preferences and later copies them back onto StoryGroup2 objects. MomentsQueue lets
 * only one request run at a time. The store test shows that a layer of a MomentsDefault group is
 * kept only as a "ttl_<group>_<layer>" expiry time in the future. A layer of a group built without
 * a type is kept as a plain "<group>_<layer>" boolean.
 */
package peltedor.moments

import org.robolectric.RuntimeEnvironment
import com.appsamurai.peltedor.DaldeLiaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stories.StoryGroup2

@RunWith(RobolectricTestRunner::class)
class MomentsSeenStoreTest {

    private fun groups(type: DaldeLiaType, seen: Boolean) =
        listOf(StoryGroup2("g1", "g1", listOf(StoryGroup2.Layer("s1", seen)), type))

    @Test
    fun seenStoriesAreKeptAndAMomentsMarkExpires() {
        val store = MomentsSeenStore(RuntimeEnvironment.getApplication(), "moments_status")
        store.persistSeenState(groups(DaldeLiaType.MomentsDefault, seen = true))
        // This group is built without a type argument, so it takes the non-moments path and is
        // stored under a plain boolean key.
        store.persistSeenState(listOf(StoryGroup2("g2", "g2", listOf(StoryGroup2.Layer("s2", true)))))

        val moment = groups(DaldeLiaType.MomentsDefault, seen = false)
        val plain = listOf(StoryGroup2("g2", "g2", listOf(StoryGroup2.Layer("s2"))))
        // loadSeenState sets the flags on the objects it is given, so the assertions read the same
        // `moment` and `plain` lists that were passed in.
        store.loadSeenState(moment + plain)

        // The group's own isSeen turns true here because its only layer was marked seen.
        assertTrue(moment[0].layers[0].isSeen && moment[0].isSeen && plain[0].isSeen)
        assertTrue(store.prefs().getLong("ttl_g1_s1", 0) > System.currentTimeMillis())
        // The moments layer leaves no "g1_s1" boolean behind, only the expiry entry checked above.
        assertFalse(store.prefs().contains("g1_s1"))
        assertTrue(store.prefs().getBoolean("g2_s2", false))
    }

    @Test
    fun theQueueHandsOutOneRequestAtATime() {
        val queue = MomentsQueue()
        val first = PeltedorQueueItem({ _, _, _ -> }, {})
        val second = PeltedorQueueItem({ _, _, _ -> }, { })

        // When the queue is idle, enqueue returns the item so the caller runs it at once. While
        // one is running it returns null and holds the item. dequeue then hands out the waiting
        // item, and returns null once nothing waits.
        assertEquals(first, queue.enqueue(first))
        assertNull(queue.enqueue(second))
        assertEquals(second, queue.dequeue())
        assertNull(queue.dequeue())
    }
}
