/*
 * Feeds MelriRel one item of each of four landing types. It creates and binds a view holder for
 * each position directly, without a layout pass, and checks that each type gets its own view
 * holder class. It also checks that the search hint and the card title are bound from the items.
 * The adapter is given the activity as context and lifecycle owner, its fragment manager, and a
 * GalveVanViewModel over a repository built from the activity's resources. The RecyclerView serves
 * only as the parent for inflation.
 */
package melrirel

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.GalveVanRepository
import app.ui.studylanding.LandingScreenTitleViewHolder
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import header.GoToOldPracticeTitleViewHolder
import header.LandingScreenSearchViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import talbelor.card.SimpleCardViewHolder

@RunWith(RobolectricTestRunner::class)
class MelriRelTest {

    @Test
    fun eachLandingItemIsDrawnByTheRowOfItsKind() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = GalveVanViewModel(GalveVanRepository(activity.resources))
        val adapter = MelriRel(activity, activity.supportFragmentManager, viewModel, activity, activity.lifecycle)
        // The landing list as GalveVanRepository builds it: search bar, a section title, a card, the old-practice link.
        val items = listOf<Any>(
            LandingScreenSearch("Search chapters", type = 1),
            LandingScreenTitle("Continue"),
            SimpleCard(id = "s1", title = "Algebra"),
            GoToOldPracticeTitleWithSubtitle("Go to old practice", "")
        )
        adapter.submitList(items)
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }

        // Each position is created with the type getItemViewType reports for it and bound at once,
        // as RecyclerView itself would during layout.
        val holders = items.indices.map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }

        assertTrue(holders[0] is LandingScreenSearchViewHolder)
        assertTrue(holders[1] is LandingScreenTitleViewHolder)
        assertTrue(holders[2] is SimpleCardViewHolder)
        assertTrue(holders[3] is GoToOldPracticeTitleViewHolder)
        // The hint text comes from the LandingScreenSearch item, so binding must have run and not
        // just inflation.
        assertEquals("Search chapters", holders[0].itemView.findViewById<TextView>(R.id.search_hint_tv).text.toString())
        assertEquals("Algebra", holders[2].itemView.findViewById<TextView>(R.id.title_text).text.toString())
    }
}
