/*
 * Robolectric test that creates SuperPurchasedPracticeFragment with a goal id and title, then
 * posts a one-group goals result to the activity-scoped shared view model. It checks that the
 * fragment picks that group and shows its loading state with the list hidden.
 */
package talbelor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.events.Event2
import app.garrirex.SuperPurchasedSharedViewModel
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuperPurchasedPracticeFragmentTest {

    @Test
    fun theGoalsFirstGroupStartsThePracticePageLoad() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SuperPurchasedPracticeFragment.newInstance(Bundle().apply {
            putString("goal_id", "goal1")
            putString("goal_title", "SSC CGL")
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val shared = ViewModelProvider(activity)[SuperPurchasedSharedViewModel::class.java]
        // The value is set on the main thread after commitNow, so it reaches the resumed
        // fragment's observer at once and the assertions need no looper idle. For them to hold,
        // the fragment must observe this activity-scoped instance.
        shared.goalsLiveData.value = Event2(RequestResult.Success(listOf(SimpleRadio("group1", "Maths", "", true))))

        assertEquals("group1", fragment.selectedId)
        assertEquals(View.VISIBLE, fragment.binding.loadingContainer.visibility)
        assertEquals(View.GONE, fragment.binding.parentRecyclerView.visibility)
    }
}
