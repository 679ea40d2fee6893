/*
 * Builds a VaultViewModel through ReferralViewModelFactory and loads the vault page offline and
 * then online. It drains the main looper between steps. Offline, the top list should be a single
 * grid holding only downloaded videos, with an empty bottom list. Online with no server, the
 * failing request is only logged, and the test checks that the lists loaded earlier are left in
 * place.
 */
package app.referral.viewmodel2

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class VaultViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The view model is created through the factory rather than directly, so it gets the
     * application and resources the factory passes in.
     */
    private val viewModel = ReferralViewModelFactory(app, app.resources).create(VaultViewModel::class.java)

    /**
     * Runs every task posted to the main looper so LiveData updates land before assertions read
     * them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun offlineTheVaultShowsOnlyTheDownloadedVideos() {
        viewModel.loadVaultPage(false)
        idle()

        // The single cast fails the test if the top list holds anything other than exactly one
        // VaultGridParent.
        val grid = viewModel.topItems.value!!.single() as VaultGridParent
        assertEquals(listOf(ItemType.DOWNLOADED_VIDEOS), grid.items.map { it.itemType })
        assertTrue(viewModel.bottomItems.value!!.isEmpty())
    }

    @Test
    fun onlineAPageThatCantBeLoadedKeepsTheListsItHad() {
        viewModel.loadVaultPage(false)
        idle()
        val offlinePage = viewModel.topItems.value

        // No server in tests: the recently saved items' request fails, which is only logged.
        viewModel.loadVaultPage(true)
        // The online request completes on another thread, so this loop idles the main looper and
        // sleeps in 20 ms steps. It stops once a log under TAG starts with getVaultPageData, or
        // after 20 seconds.
        val end = System.currentTimeMillis() + 20_000
        while (ShadowLog.getLogsForTag("TAG").none { it.msg.startsWith("getVaultPageData") } &&
            System.currentTimeMillis() < end
        ) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg.startsWith("getVaultPageData") })
        // After the failure, the top list must be the same value captured from the offline load,
        // with no search item added.
        assertEquals(offlinePage, viewModel.topItems.value)
        assertTrue(viewModel.topItems.value!!.none { it is LandingScreenSearch })
    }
}
