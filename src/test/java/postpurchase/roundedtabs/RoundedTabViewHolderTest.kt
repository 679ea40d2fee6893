/*
 * Checks RoundedTabViewHolder. Binding it to a RoundedTabModel with two tabs shows the tab card
 * and gives the view pager one page per tab. The tab titles come from the model's string
 * resources, in the order of the pages.
 */
package postpurchase.roundedtabs

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import com.dornerio.tbapp.tb_super.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tabmodel.RoundedTabModel

@RunWith(RobolectricTestRunner::class)
class RoundedTabViewHolderTest {

    @Test
    fun bothTabsGetAPageAndTheirTitlesInTheOrderOfThePages() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The activity is given a MaterialComponents theme, because Material widgets such as the
        // tab layout expect one.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val parent = FrameLayout(activity)
        val holder = RoundedTabViewHolder.create(LayoutInflater.from(activity), parent)

        // The keys are string resource ids and each page list is empty. mapOf keeps insertion
        // order, so test_series comes before pyp.
        holder.bind(RoundedTabModel(mapOf(R.string.test_series to listOf(), R.string.pyp to listOf())), true, "goal1", "SSC CGL")

        assertEquals(View.VISIBLE, holder.binding.tabCard.visibility)
        assertEquals(2, holder.binding.viewpager.adapter!!.itemCount)
        val titles = listOf(R.string.test_series, R.string.pyp).map(activity::getString)
        // getTabAt(it)!! fails the test if fewer than two tabs were created.
        assertEquals(titles, (0 until 2).map { holder.binding.studyPlanTl.getTabAt(it)!!.text.toString() })
    }
}
