/*
 * A Robolectric test that shows the course-language bottom sheet in a bare FragmentActivity and
 * drives the sheet's own CourseLanguageViewModel. It waits until loading ends and checks that no
 * languages arrived. It then selects a language and calls applySelection. The pick must reach the
 * activity-scoped ObreDexLandingSharedViewModel as a pair of the selected language and the goal
 * id, be stored in CourseLanguageCache under that goal, and leave the sheet dismissed.
 */
package languagedialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.prefs.AppPrefs
import app.prefs.CourseLanguageCache
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import courselanguage.CourseLanguageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseLanguagesBottomSheetDialogFragmentTest {

    @Test
    fun theGoalsLanguagesLoadAndThePickedOneBecomesTheGoalsCourseLanguageWhenTheSheetCloses() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = CourseLanguagesBottomSheetDialogFragment.newInstance("goal-1", "SSC", "3")
        sheet.show(activity.supportFragmentManager, "CourseLanguagesBottomSheetDialogFragment")
        // DialogFragment.show commits its transaction asynchronously, so the main looper is idled
        // before the sheet's view model is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // The screen asks for the goal's languages, marking the one in use; none come without a server.
        val languages = ViewModelProvider(sheet as ViewModelStoreOwner).get(CourseLanguageViewModel::class.java)
        languages.initCourseLanguage("goal-1", "")
        // This waits up to 20 seconds of real time, idling the main looper each round so work
        // posted back to it can run. If loading never ends, the assertFalse below fails instead of
        // the test hanging.
        val end = System.currentTimeMillis() + 20_000
        while (languages.state.value.isLoading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(languages.state.value.isLoading)
        assertEquals(emptyList<DalteViaLanguage>(), languages.state.value.languages)

        // A pick is kept until the sheet closes; closing makes it the goal's course language.
        val hindi = DalteViaLanguage(language = "Hindi", id = "hi")
        languages.selectLanguage(hindi, "goal-1")
        // The selection made above is only held until this call, which is what passes it on and
        // closes the sheet.
        sheet.applySelection()
        // Idling lets the dismissal and any posted LiveData update take effect before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val landing = ViewModelProvider(activity).get(ObreDexLandingSharedViewModel::class.java)
        // The expected language is a copy with isSelected set, so data-class equality fails unless
        // the flag was set on the way through.
        assertEquals(Pair(hindi.copy(isSelected = true), "goal-1"), landing.courseLanguageLiveData.value)
        assertEquals("hi", CourseLanguageCache.get("goal-1")?.id)
        assertFalse(sheet.isAdded)
    }
}
