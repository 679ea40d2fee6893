package com.dornerio.tbapp.android.navdrawer.vault.videos

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.savedItems.DeleteItemData
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import cyrolia.CyroLiaSharedViewModel
import cyrolia.CyroLiaViewModelFactory
import de.greenrobot.event.EventBus
import dialogs.RemoveSavedItemDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import unnamed.CyroLiaListFragment
import unnamed.CyroLiaSubjectFragment

@RunWith(RobolectricTestRunner::class)
class CyroLiaActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun landing(vm: CyroLiaSharedViewModel) =
        (vm.getSubjectsResult().value as RequestResult.Success<*>).data as List<*>

    @Test
    fun landingPageListsSubjectsOpensOneAndRemovesAVideo() {
        val activity = Robolectric.buildActivity(CyroLiaActivity::class.java).setup().visible().get()
        val vm = ViewModelProvider(activity, CyroLiaViewModelFactory(activity.resources)).get(CyroLiaSharedViewModel::class.java)
        assertEquals("Saved videos", activity.findViewById<TextView>(R.id.title_tv).text.toString())
        val page = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id)
        assertTrue(page is CyroLiaSubjectFragment)
        // The toolbar: back, then the title beside it; under it the page fills the screen.
        val back = activity.findViewById<View>(R.id.back_arrow_iv)
        val title = activity.findViewById<View>(R.id.title_tv)
        val container = activity.binding.fragmentContainer
        assertTrue(back.width > 0 && title.left >= back.right && title.width > 0)
        assertTrue(container.top >= title.bottom && container.width == activity.window.decorView.width && container.height > container.top)

        // The landing request fails here (no hosts): wait for its error, shown with a retry.
        val deadline = System.currentTimeMillis() + 20_000
        while (vm.getSubjectsResult().value !is RequestResult.Error<*> && System.currentTimeMillis() < deadline) {
            Thread.sleep(20); idle()
        }
        assertTrue(vm.getSubjectsResult().value is RequestResult.Error<*>)
        assertEquals(View.VISIBLE, page!!.requireView().findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container).visibility)

        val physics = SubjectGridItem("s1", "Physics", "2 Videos", "Video", 2)
        val video = SavedItemData(id = "v1", title = "Motion", subcategory = listOf("s1"), type = "Video")
        vm.getSubjectsResult().value = RequestResult.Success(
            mutableListOf<Any>(SubjectGridParent().apply { subjectList = mutableListOf(physics) }, DefaultPageTitle("Recently saved"), video)
        )
        idle()
        val rv = page.requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.item_rv)
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 1600)
        assertEquals(3, rv.adapter!!.itemCount)

        // Removing the video (its menu, then the dialog) takes it off the page and lowers its subject's count.
        EventBus.getDefault().post(EventSavedSavedItem.OnDeleteClick(DeleteItemData("v1", listOf("s1"), "saved_video")))
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("RemoveSavedItemDialogFragment") as RemoveSavedItemDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(landing(vm).any { it is SavedItemData })
        assertEquals(1, (landing(vm)[0] as SubjectGridParent).subjectList[0].count)

        // A subject cell opens the subject's list over the grid, titled with the subject.
        val grid = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.rv)
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the cells' click throttle
        grid.getChildAt(0).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) is CyroLiaListFragment)
        assertEquals("Physics", activity.findViewById<TextView>(R.id.title_tv).text.toString())
    }
}
