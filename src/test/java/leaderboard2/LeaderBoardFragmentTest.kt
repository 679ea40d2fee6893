/*
 * Attaches LeaderBoardFragment to an activity and drives it only through the activity-scoped
 * TestSolutionSharedViewModel: each test writes a RequestResult.Success into leaderBoardDataState
 * and reads the fragment's RecyclerView. The first test checks that a section header plus two rank
 * rows give three items, that the header row is a Spinner on the selected section, and that
 * picking another section replaces the state's value. The second checks that a view recreated by
 * detach and attach still lists whatever the shared state holds next. Both tests set up the app
 * context and preferences before building the activity.
 */
package leaderboard2

import android.os.Bundle
import android.os.Looper
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.solutions.filter.TestSolutionSharedViewModel
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderBoardFragmentTest {

    @Test
    fun theBoardListsItsRowsAndChoosingAnotherSectionReloadsIt() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // The test id travels in the fragment's arguments under key_test_id.
        val fragment = LeaderBoardFragment.newInstance(Bundle().apply { putString("key_test_id", "t1") })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val shared = ViewModelProvider(activity).get(TestSolutionSharedViewModel::class.java)

        // onEach flags only s1 as selected, so the Spinner is expected to start on "Maths".
        val sections = listOf(SectionData("s1", "Maths"), SectionData("s2", "English")).onEach { it.isSelected = it.id == "s1" }
        val shown = RequestResult.Success<Any>(mutableListOf<Any>(
            SectionListData(sections, 0),
            LeaderBoardRankItem("Asha", "90", 100f, "", 1, true, false, false),
            LeaderBoardRankItem("Ravi", "80", 100f, "", 2, false, true, false)
        ))
        // Setting value directly is allowed because the test runs on the main thread.
        shared.leaderBoardDataState.value = shown
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.binding.leaderboardRv
        // RecyclerView creates view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(3, list.adapter!!.itemCount)
        // Position 0 is the SectionListData item, drawn as a Spinner that serves as the whole row
        // view.
        val selector = list.findViewHolderForAdapterPosition(0)!!.itemView as Spinner
        assertEquals("Maths", selector.selectedItem)

        // The listener is called directly with position 1, "English", as a user's pick would call
        // it.
        selector.onItemSelectedListener!!.onItemSelected(selector, null, 1, 1L)
        shadowOf(Looper.getMainLooper()).idle()
        // assertNotSame checks identity only, so any new value passes, whether Loading or a fresh
        // result; its content is not checked.
        assertNotSame(shown, shared.leaderBoardDataState.value)
    }

    @Test
    fun aRecreatedViewListsTheBoardAgain() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = LeaderBoardFragment.newInstance(Bundle().apply { putString("key_test_id", "t1") })
        val manager = activity.supportFragmentManager
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Back from another page: the fragment keeps its instance and makes a new view.
        manager.beginTransaction().detach(fragment).commitNow()
        // Attach builds a new view and binding for the same fragment instance, so the final check
        // reads the list in the new binding.
        manager.beginTransaction().attach(fragment).commitNow()

        // The value is set only after the view was recreated, so only an observer tied to the new
        // view can put it into the list.
        val shared = ViewModelProvider(activity).get(TestSolutionSharedViewModel::class.java)
        shared.leaderBoardDataState.value = RequestResult.Success<Any>(mutableListOf<Any>(
            LeaderBoardRankItem("Asha", "90", 100f, "", 1, true, false, false)
        ))
        shadowOf(Looper.getMainLooper()).idle()

        // The safe call turns a missing adapter into null, which fails the equality with 1.
        assertEquals(1, fragment.binding.leaderboardRv.adapter?.itemCount)
    }
}
