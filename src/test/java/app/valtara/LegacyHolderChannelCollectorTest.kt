/*
 * Checks that a course resource of type ALL, sent into LegacyHolderChannel's channel paired with
 * the activity that raised it, ends with VaultActivity being started from that activity. The send
 * runs inside runBlocking, and the collector's work runs only once the main looper is idled.
 */
package app.valtara

import android.app.Activity
import android.os.Looper
import bm.LegacyHolderChannel
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.courseResource.ResourceEnum
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyHolderChannelCollectorTest {

    @Test
    fun allResourcesOpenTheVault() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // TBApplication's launcher collects the channel on the main thread.
        runBlocking {
            LegacyHolderChannel.getChannel()
                .send(activity to ResourceEntityModel(ResourceEnum.ALL, "c1", "Course", 0, 0, 0))
        }
        // Idling the main looper runs the collector's queued work. The started intent is read from
        // the activity's shadow, because Robolectric records started activities instead of
        // launching them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VaultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
