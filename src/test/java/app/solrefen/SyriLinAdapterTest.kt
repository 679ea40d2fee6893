/*
 * Checks SyriLinAdapter's notes screen rows. A heading, a row of subject chips and a no-data row
 * each get their own view type. Tapping a chip reports that subject and moves the selection. Each
 * holder is created for its position's view type and bound at once. The tap goes through a
 * CategoryClickListener that records each click as an id and position.
 */
package app.solrefen

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.weldafen.CategoryClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.NoDataComponent
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyriLinAdapterTest {

    @Test
    fun notesRowsShowTheHeadingTheSubjectChipsAndTheNoNotesRowAndAChipTapChoosesItsSubject() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Material Chips need a MaterialComponents theme to inflate, so the theme is set before
        // any row is made.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val clicks = mutableListOf<Pair<String, Int>>()
        val listener = object : CategoryClickListener {
            override fun onCategoryClick(categoryItem: CategoryItem, position: Int) {
                clicks.add(categoryItem.id to position)
            }
        }
        // Maths starts selected and Physics does not.
        val categories = listOf(CategoryItem("maths", "Maths", 0, isSelected = true), CategoryItem("physics", "Physics", 1))
        val items = listOf(SyriLinScreenHeading(R.string.all_notes), CategoryItemHorizontal(categories), NoDataComponent("notes"))
        val adapter = SyriLinAdapter(activity.supportFragmentManager, listener, "g1", "Goal")
        adapter.submitList(items)
        val parent = FrameLayout(activity)

        val views = items.indices.map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
        }

        assertEquals(activity.getString(R.string.all_notes), (views[0] as TextView).text.toString())
        val chips = views[1].findViewById<ChipGroup>(R.id.category_chip_group)
        assertEquals(listOf("Maths", "Physics"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
        // NoDataComponent with notes shows the no-notes string.
        assertEquals(activity.getString(R.string.no_notes_found), (views[2] as TextView).text.toString())

        // Tapping the second chip should report physics at position 1.
        chips.getChildAt(1).performClick()
        assertEquals(listOf("physics" to 1), clicks)
        // The adapter changes the selection flags on the same CategoryItem objects that were
        // passed in, so Physics becomes selected and Maths does not.
        assertTrue(categories[1].isSelected && !categories[0].isSelected)
    }
}
