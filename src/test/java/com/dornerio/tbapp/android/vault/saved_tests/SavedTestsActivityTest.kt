/*
 * Follows the vault's tests tile from end to end. A plain activity starts VaultActivity, and the
 * vault is built from that intent. An EventVaultItem.OnClick for a TESTS item is then posted on
 * the default EventBus, and the main looper is idled. Finally the activity the vault started is
 * built and its title and subtitle are checked.
 */
package com.dornerio.tbapp.android.vault.saved_tests

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SavedTestsActivityTest {

    @Test
    fun theVaultsTestsTileOpensTheSavedTestsUnderTheirTitle() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        VaultActivity.start(from)
        val vault = Robolectric.buildActivity(VaultActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Posted only after the vault has been set up. The intent read from the vault's shadow
        // below is the one started while handling this event.
        EventBus.getDefault().post(EventVaultItem.OnClick(VaultItem(ItemType.TESTS, "Saved tests", 0)))
        // Runs any work posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(SavedTestsActivity::class.java, shadowOf(vault).nextStartedActivity).setup().get()

        assertEquals("Saved tests", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        assertEquals("Tests you save show up here", activity.findViewById<TextView>(R.id.subtitle_tv).text.toString())
    }
}
