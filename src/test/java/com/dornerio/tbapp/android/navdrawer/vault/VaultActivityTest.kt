package com.dornerio.tbapp.android.navdrawer.vault

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.referral.viewmodel2.VaultFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.navdrawer.vault.videos.CyroLiaActivity
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.models.savedItems.vault.VaultItem
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VaultActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    @Test
    fun theRoutersVaultShowsTheSavedKindsAndATileOpensItsPage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        VaultActivity.start(from)
        val activity = Robolectric.buildActivity(VaultActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idle()

        // No network in tests: the page shows the grid with the downloaded videos' tile only.
        val page = activity.supportFragmentManager.fragments.single() as VaultFragment
        assertEquals(View.VISIBLE, page.binding.scrollView.visibility)
        val rows = page.binding.firstListRv
        rows.layOut()
        val tiles = rows.getChildAt(0).findViewById<RecyclerView>(R.id.vault_grid_rv)
        tiles.layOut()
        assertEquals(1, tiles.adapter!!.itemCount)
        tiles.getChildAt(0).performClick()
        idle()
        assertEquals(DownloadCourseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Online the grid has the other kinds; their taps open the saved videos and saved questions.
        EventBus.getDefault().post(EventVaultItem.OnClick(VaultItem(ItemType.SAVED_VIDEOS, "Saved videos", 0)))
        idle()
        assertEquals(CyroLiaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        EventBus.getDefault().post(EventVaultItem.OnClick(VaultItem(ItemType.SAVED_QUESTIONS, "Saved questions", 0)))
        idle()
        assertEquals(NorraRioActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
