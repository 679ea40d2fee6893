package app.solvania

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPrefs
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.chapterScreen.ChapterActivity
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChapterFragmentTest {

    @Test
    fun theChapterPageShowsItsPracticeTabAndTheNotesTabListsTheLoadedRows() {
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AppPrefs.init(launcher.application)
        ChapterActivity.start(launcher, ChapterPageBundle(subjectId = "s1", chapterId = "c1"))
        val activity = Robolectric.buildActivity(
            ChapterActivity::class.java, shadowOf(launcher).nextStartedActivity
        ).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        val page = activity.supportFragmentManager.fragments.single() as ChapterFragment
        val practice = page.childFragmentManager.fragments.filterIsInstance<ChapterPracticeFragment>().single()

        // No server answers here: the failed practice load leaves its list hidden.
        awaitError(practice.viewModel.practiceLandingLiveData, looper)
        assertTrue(practice.viewModel.practiceLandingLiveData.value is RequestResult.Error)
        assertEquals(View.GONE, practice.requireView().findViewById<View>(R.id.practice_rv).visibility)

        // The notes tab shares the chapter's view model and lists the rows of its notes load.
        page.requireView().findViewById<ViewPager2>(R.id.chapter_view_pager).setCurrentItem(1, false)
        looper.idle()
        val notes = page.childFragmentManager.fragments.filterIsInstance<ChapterNotesFragment>().single()
        assertTrue(notes.viewModel === practice.viewModel)
        awaitError(notes.viewModel.drariRoLiveData, looper)
        notes.viewModel.drariRoLiveData.value =
            RequestResult.Success(arrayListOf<Any>("Basics", VerticalCard(id = "n1", title = "Note 1")))
        looper.idle()
        val list = notes.requireView().findViewById<RecyclerView>(R.id.notes_recycler_view)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(2, list.adapter!!.itemCount)
    }

    private fun awaitError(data: androidx.lifecycle.LiveData<RequestResult<Any>>, looper: org.robolectric.shadows.ShadowLooper) {
        val deadline = System.currentTimeMillis() + 20_000
        while (data.value !is RequestResult.Error && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            looper.idle()
        }
    }
}
