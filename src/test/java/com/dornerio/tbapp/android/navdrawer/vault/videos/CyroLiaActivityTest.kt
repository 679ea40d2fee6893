/*
 * Robolectric tests for CyroLiaActivity's saved-videos pages. The activity is built and shown
 * without a server, so its first landing request fails. Tests wait for the Error on
 * CyroLiaSharedViewModel.getSubjectsResult, then set a Success list themselves: a
 * SubjectGridParent, a DefaultPageTitle heading and SavedItemData videos. Removal is driven
 * through tap and RemoveSavedItemDialog, and checks are made on the view model's list and on the
 * grid. The last two tests detach and reattach a page, then push videosResult to check that the
 * rebuilt view shows it.
 */
package com.dornerio.tbapp.android.navdrawer.vault.videos

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.events.vault.EventSubjectGridItemClick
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import unnamed.CyroLiaFragment
import unnamed.CyroLiaListFragment
import unnamed.CyroLiaSubjectFragment

@RunWith(RobolectricTestRunner::class)
class CyroLiaActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the landing list from the current value; the cast throws if the value is not a
     * Success.
     */
    private fun landing(vm: CyroLiaSharedViewModel) =
        (vm.getSubjectsResult().value as RequestResult.Success<*>).data as List<*>

    /** Taps the middle of [target] as a finger would: down and up on [root] at that point. */
    private fun tap(root: View, target: View) {
        val r = IntArray(2).also { root.getLocationInWindow(it) }
        val t = IntArray(2).also { target.getLocationInWindow(it) }
        val x = (t[0] - r[0] + target.width / 2).toFloat()
        val y = (t[1] - r[1] + target.height / 2).toFloat()
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun landingPageListsSubjectsOpensOneAndRemovesAVideo() {
        val activity = Robolectric.buildActivity(CyroLiaActivity::class.java).setup().visible().get()
        // Obtained from the activity's ViewModelStore with the activity's resources; the test
        // reads and writes this instance as the one the pages use.
        val vm = ViewModelProvider(activity, CyroLiaViewModelFactory(activity.resources)).get(CyroLiaSharedViewModel::class.java)
        assertEquals("Saved videos", activity.findViewById<TextView>(R.id.title_tv).text.toString())
        val page = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id)
        assertTrue(page is CyroLiaSubjectFragment)
        // The toolbar: back, then the title beside it; under it the page fills the screen.
        val back = activity.findViewById<View>(R.id.back_arrow_iv)
        val title = activity.findViewById<View>(R.id.title_tv)
        val container = activity.binding.fragmentContainer
        // The back icon must have a width, and the title must start at or after its right edge.
        assertTrue(back.width > 0 && title.left >= back.right && title.width > 0)
        // The container must sit below the title and span the decor view's full width.
        assertTrue(container.top >= title.bottom && container.width == activity.window.decorView.width && container.height > container.top)

        // The landing request fails here (no hosts): wait for its error, shown with a retry.
        val deadline = System.currentTimeMillis() + 20_000
        while (vm.getSubjectsResult().value !is RequestResult.Error<*> && System.currentTimeMillis() < deadline) {
            Thread.sleep(20); idle()
        }
        assertTrue(vm.getSubjectsResult().value is RequestResult.Error<*>)
        // The error container's id comes from the app's R, while the toolbar ids come from the
        // imported ui R.
        assertEquals(View.VISIBLE, page!!.requireView().findViewById<View>(com.dornerio.tbapp.R.id.empty_state_error_container).visibility)

        val physics = SubjectGridItem("s1", "Physics", "2 Videos", "Video", 2)
        val video = SavedItemData(id = "v1", title = "Motion", subcategory = listOf("s1"), type = "Video")
        val other = SavedItemData(id = "v2", title = "Force", subcategory = listOf("s1"), type = "Video")
        // The list holds four items: the grid at 0, the heading at 1, and the videos Motion and
        // Force at 2 and 3.
        vm.getSubjectsResult().value = RequestResult.Success(
            mutableListOf<Any>(SubjectGridParent().apply { subjectList = mutableListOf(physics) }, DefaultPageTitle("Recently saved"), video, other)
        )
        idle()
        val rv = page.requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.item_rv)
        // An exact 480×1600 layout, so the rows exist as children to find and tap.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 1600)
        assertEquals(4, rv.adapter!!.itemCount)

        // Removing the video (its menu, then the dialog) takes it off the page and lowers its subject's count.
        // The row's menu is hidden until its options icon (a picture, not 0 px) is tapped; its remove row holds the label.
        val row = rv.findViewHolderForAdapterPosition(2)!!.itemView
        val menu = row.findViewById<View>(com.dornerio.tbapp.R.id.options_menu)
        val options = row.findViewById<View>(com.dornerio.tbapp.R.id.option_iv)
        assertEquals(View.GONE, menu.visibility)
        assertTrue(options.width > 0 && options.height > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click throttle
        tap(rv, options)
        assertEquals(View.VISIBLE, menu.visibility)
        // The menu is visible now, so a new measure and layout gives its label a size.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 1600)
        val label = row.findViewById<TextView>(com.dornerio.tbapp.R.id.delete_text)
        val remove = row.findViewById<View>(com.dornerio.tbapp.R.id.remove_question_ll)
        assertEquals("Remove item", label.text.toString())
        // The label must sit inside remove_question_ll and end within it, so a tap at its centre
        // hits the remove row.
        assertTrue(label.height > 0 && label.parent === remove && remove.height >= label.bottom)
        tap(rv, label)
        val dialog = activity.supportFragmentManager.findFragmentByTag("RemoveSavedItemDialogFragment") as RemoveSavedItemDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Only Force (v2) remains among the videos.
        assertEquals(listOf("v2"), landing(vm).filterIsInstance<SavedItemData>().map { it.id })
        // Physics's count goes from 2 to 1.
        assertEquals(1, (landing(vm)[0] as SubjectGridParent).subjectList[0].count)

        // A subject cell opens the subject's list over the grid, titled with the subject.
        val grid = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.rv)
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 800)
        // The first cell is Physics, the only subject.
        grid.getChildAt(0).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) is CyroLiaListFragment)
        assertEquals("Physics", activity.findViewById<TextView>(R.id.title_tv).text.toString())
    }

    /** Lays out [rv] and removes its row at [position] as a student does: its menu, Remove item, the dialog's yes. */
    private fun remove(activity: CyroLiaActivity, rv: RecyclerView, position: Int) {
        // The list is laid out three times: before the tap, after the menu opens so the label has
        // a size, and after removal so the next row sits at the tapped position.
        val layout = { rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 480, 1600) }
        layout()
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click throttle and the list's animations
        tap(rv, row.findViewById(com.dornerio.tbapp.R.id.option_iv))
        layout()
        tap(rv, row.findViewById(com.dornerio.tbapp.R.id.delete_text))
        val dialog = activity.supportFragmentManager.findFragmentByTag("RemoveSavedItemDialogFragment") as RemoveSavedItemDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // A second second of looper time lets removal animations finish before the final layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        layout()
    }

    @Test
    fun removingTheLastVideoOfTwoSubjectsInTurnLeavesTheGridWithTheSubjectStillSaved() {
        val activity = Robolectric.buildActivity(CyroLiaActivity::class.java).setup().visible().get()
        val vm = ViewModelProvider(activity, CyroLiaViewModelFactory(activity.resources)).get(CyroLiaSharedViewModel::class.java)
        val page = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id)!!
        // The landing request fails here (no hosts): its error is awaited, then the landing page is given.
        val deadline = System.currentTimeMillis() + 20_000
        while (vm.getSubjectsResult().value !is RequestResult.Error<*> && System.currentTimeMillis() < deadline) {
            Thread.sleep(20); idle()
        }
        // Three subjects with ids s0 to s2, each with a count of 1; video vN belongs to subject
        // sN.
        val subjects = listOf("Physics", "Chemistry", "Biology").mapIndexed { i, title -> SubjectGridItem("s$i", title, "1 Video", "Video", 1) }
        val videos = (0..2).map { SavedItemData(id = "v$it", title = "Video $it", subcategory = listOf("s$it"), type = "Video") }
        vm.getSubjectsResult().value = RequestResult.Success(
            (listOf(SubjectGridParent().apply { subjectList = subjects.toMutableList() }, DefaultPageTitle("Recently saved")) + videos).toMutableList()
        )
        idle()
        val rv = page.requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.item_rv)
        // The Physics video, then the Chemistry one: each was its subject's last.
        remove(activity, rv, 2)
        remove(activity, rv, 2)

        val grid = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.rv)
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 800)
        val shown = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(com.dornerio.tbapp.R.id.tv_title).text.toString() }
        // Physics and Chemistry lost their only video, and only Biology is left in the grid.
        assertEquals(listOf("Biology"), shown)
    }

    /** Builds [page]'s view again (as coming back from the back stack does), loads one video and counts the rows shown. */
    private fun rowsAfterItsViewIsBuiltAgain(activity: CyroLiaActivity, vm: CyroLiaSharedViewModel, page: Fragment): Int? {
        // commitNow runs each step at once, so the view is destroyed and built again before
        // videosResult is set.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        // Set after the rebuild, so the count below is 1 only if the new view observes
        // videosResult.
        vm.videosResult.value = RequestResult.Success(arrayListOf<Any>(SavedItemData(id = "v1", title = "Motion", subcategory = listOf("s1"), type = "Video")))
        idle()
        // Null when the list has no adapter, which fails the comparison with 1.
        return page.requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.item_rv).adapter?.itemCount
    }

    @Test
    fun aSubjectsVideoListShowsItsVideosAgainWhenItsViewIsBuiltAgain() {
        val activity = Robolectric.buildActivity(CyroLiaActivity::class.java).setup().visible().get()
        val vm = ViewModelProvider(activity, CyroLiaViewModelFactory(activity.resources)).get(CyroLiaSharedViewModel::class.java)
        // Posts the event a grid cell tap would, which opens CyroLiaListFragment for Physics.
        EventBus.getDefault().post(EventSubjectGridItemClick(SubjectGridItem("s1", "Physics", "2 Videos", "Video", 2)))
        idle()
        val page = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as CyroLiaListFragment

        assertEquals(1, rowsAfterItsViewIsBuiltAgain(activity, vm, page))
    }

    @Test
    fun theVideoSearchShowsItsVideosAgainWhenItsViewIsBuiltAgain() {
        val activity = Robolectric.buildActivity(CyroLiaActivity::class.java).setup().visible().get()
        val vm = ViewModelProvider(activity, CyroLiaViewModelFactory(activity.resources)).get(CyroLiaSharedViewModel::class.java)
        // A subject picked and left again arms the toolbar search; searching from the grid opens the search page.
        EventBus.getDefault().post(EventSubjectGridItemClick(SubjectGridItem("s1", "Physics", "2 Videos", "Video", 2)))
        idle()
        // Back returns from the subject's list to the landing grid.
        activity.findViewById<View>(R.id.back_arrow_iv).performClick()
        idle()
        activity.findViewById<SearchView>(R.id.action_search).isIconified = false
        idle()
        val page = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as CyroLiaFragment

        assertEquals(1, rowsAfterItsViewIsBuiltAgain(activity, vm, page))
    }
}
