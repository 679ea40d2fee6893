/*
 * Binds two story-row holders to one UriViewModel and checks that each hides its PeltedorView bar.
 * Both holders are named PeltedorViewHolder: one comes from this package and one from
 * app.select.holders, imported under an alias.
 */
package exam.targets.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.appsamurai.peltedor.PeltedorView
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zenvedor.UriViewModel
import app.select.holders.PeltedorViewHolder as SelectPeltedorViewHolder

@RunWith(RobolectricTestRunner::class)
class PeltedorViewHolderTest {

    @Test
    fun theTestListsAndSelectStoryRowsStartTheStoryBarAndHideItWhenNoStoriesLoad() {
        val app = RuntimeEnvironment.getApplication()
        // The preference and context holders are initialised from the application before the view
        // model and holders are built.
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        // One config instance is handed to both holders, so both bars are bound to the same
        // settings.
        val config = UriViewModel(app)
        val tests = PeltedorViewHolder.create(inflater, FrameLayout(activity))
        val select = SelectPeltedorViewHolder.create(inflater, FrameLayout(activity))

        tests.bind(config)
        select.bind(config, false)

        // The stories service can't be reached: each bar reports its load failed and is hidden.
        assertEquals(View.GONE, tests.itemView.findViewById<PeltedorView>(R.id.story_view).visibility)
        assertEquals(View.GONE, select.itemView.findViewById<PeltedorView>(R.id.story_view).visibility)
    }
}
