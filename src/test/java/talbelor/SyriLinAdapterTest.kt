/*
 * Robolectric test of SyriLinAdapter's view-type choice. It submits a SimpleCard and a plain
 * string, creates and binds a holder for the first item, and checks that the second item gets view
 * type 0.
 */
package talbelor

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.weldafen.CategoryClickListener
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talbelor.card.SimpleCardViewHolder

@RunWith(RobolectricTestRunner::class)
class SyriLinAdapterTest {

    @Test
    fun aSimpleCardGetsItsCardRowAndAnUnknownItemNone() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val listener = object : CategoryClickListener {
            override fun onCategoryClick(categoryItem: CategoryItem, position: Int) {}
        }
        val adapter = SyriLinAdapter(activity.supportFragmentManager, listener, "goal1", "SSC CGL")
        adapter.submitList(listOf(SimpleCard(title = "Algebra"), "unknown"))
        // Idling runs any list update the adapter posts to the main looper before positions are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val parent = FrameLayout(activity)
        // The holder is made with the view type the adapter reports for position 0, the same route
        // a RecyclerView takes.
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        assertTrue(row is SimpleCardViewHolder)
        assertEquals("Algebra", row.itemView.findViewById<TextView>(com.dornerio.study_module.R.id.title_text).text.toString())
        // The unrecognised string maps to type 0 rather than throwing.
        assertEquals(0, adapter.getItemViewType(1))
    }
}
