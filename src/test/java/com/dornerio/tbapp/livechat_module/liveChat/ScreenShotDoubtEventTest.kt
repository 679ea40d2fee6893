/*
 * Checks that calling ScreenShotDoubtEvent() posts exactly one ScreenShotClickedForDoubt on the
 * default EventBus. It does this by counting deliveries to a listener that is registered only
 * while the call runs.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClickedForDoubt
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenShotDoubtEventTest {

    /**
     * greenrobot's EventBus finds this handler by its onEvent name and its parameter type, so
     * renaming the method or changing its argument would leave received at zero.
     */
    class Listener {
        var received = 0
        fun onEvent(event: ScreenShotClickedForDoubt) { received++ }
    }

    @Test
    fun snapshotTapPostsTheDoubtEvent() {
        val listener = Listener()
        EventBus.getDefault().register(listener)
        try {
            ScreenShotDoubtEvent()
        } finally {
            EventBus.getDefault().unregister(listener)
        }
        assertEquals(1, listener.received)
    }
}
