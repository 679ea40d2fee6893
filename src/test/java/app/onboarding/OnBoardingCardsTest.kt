/*
 * Opens two onboarding flows in a Robolectric activity and checks their cards. The first shows
 * DrariRoOnBoardingDialogFragment through its show helper and reads the first page of its
 * ViewPager2. The second feeds OnBoardingAdapter the list from OnBoardingViewModel, then taps the
 * last card's button, which is expected to set the dismissed LiveData to true. Both tests lay
 * views out by hand with layOut, since RecyclerView and ViewPager2 create child views only during
 * layout.
 */
package app.onboarding

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.repo.repositories.OnBoardingRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import select.viewmodels.OnBoardingViewModel

@RunWith(RobolectricTestRunner::class)
class OnBoardingCardsTest {

    /**
     * Measures and lays out at a fixed 1080 by 1920 so that list children get created; calling it
     * again after a scroll lays out the rows that have come into view.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun theStudyNotesOnboardingDialogPagesThroughItsCards() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DrariRoOnBoardingDialogFragment.show(activity.supportFragmentManager)
        // Runs pending main-looper work so the dialog is added and its view exists before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DrariRoOnBoardingDialogFragment") as DrariRoOnBoardingDialogFragment
        val pager = dialog.requireView().findViewById<ViewPager2>(R.id.view_pager)
        pager.layOut()

        assertEquals(3, pager.adapter!!.itemCount)
        // ViewPager2's first child is its internal RecyclerView, whose first child is the first
        // page.
        val firstPage = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals("Notes for every chapter", firstPage.findViewById<TextView>(R.id.heading).text.toString())
    }

    @Test
    fun theSelectOnboardingShowsItsCardsAndItsLastCardsButtonEndsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = OnBoardingViewModel(OnBoardingRepo())
        val adapter = app.adapter.OnBoardingAdapter(viewModel)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(list) })
        list.adapter = adapter
        adapter.submitList(viewModel.getOnBoardingListLiveData().value)
        // The main looper is idled after submitList so that any posted list update has landed
        // before layout.
        shadowOf(Looper.getMainLooper()).idle()
        list.layOut()

        assertEquals(5, adapter.itemCount)
        assertEquals("Live classes", list.getChildAt(0).findViewById<TextView>(R.id.headingTv).text.toString())
        // Position 4 is the last of the five cards; scrolling there and laying out again makes its
        // view holder exist.
        list.scrollToPosition(4)
        list.layOut()
        list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.enrollBtn).performClick()
        // Comparing with true also fails if the value is still null.
        assertTrue(viewModel.getDismissedLiveData().value == true)
    }
}
