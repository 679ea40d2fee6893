package course.practice.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.mcq.html.CytaNoSharedViewModel
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageViewHolderTest {

    @Test
    fun rowOfThePreferredLanguageIsTickedAndATapSelectsItsCode() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppPrefs.preferredPracticeLang = "Hindi"
        val viewModel = CytaNoSharedViewModel(app, CytaNoRepo())
        val holder = LanguageViewHolder.create(LayoutInflater.from(app), FrameLayout(app))

        holder.bind(Lang("Hindi"), viewModel)
        val tick = holder.itemView.findViewById<View>(com.dornerio.tbapp.R.id.tick_iv)
        assertEquals(View.VISIBLE, tick.visibility)

        AppPrefs.preferredPracticeLang = "English"
        holder.bind(Lang("Marathi"), viewModel)
        holder.itemView.performClick()

        assertEquals("Marathi", AppPrefs.preferredPracticeLang)
        assertEquals("en", viewModel.language.value)
        assertEquals(true, viewModel.attemptedInLesson.value)
    }
}
