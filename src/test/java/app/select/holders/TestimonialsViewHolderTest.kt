/*
 * Checks that TestimonialsViewHolder, bound with a list of StudentTestimonial items, fills its
 * inner RecyclerView with one card per item and formats each card's exam line. The holder is made
 * against a parent inside a real, set-up activity and then bound. After that, the test drives the
 * nested adapter by hand to create and bind the first card.
 */
package app.select.holders

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestimonialsViewHolderTest {

    @Test
    fun theTestimonialsRowListsEachStudentsCard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = TestimonialsViewHolder.create(activity, activity.layoutInflater, parent)
        parent.addView(holder.itemView)

        // The second item leaves rank and year empty, and here it only counts toward the item
        // total.
        holder.bind(arrayListOf<Any?>(
            StudentTestimonial("SSC CGL", "2023", "", "Asha", "Rank 12", "Clear notes"),
            StudentTestimonial("Bank PO", "", "", "Ravi", "", "Good tests")
        ))

        val list = holder.itemView.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.recycler_view)
        assertEquals(2, list.adapter?.itemCount)
        // The first card is created and bound by calling the nested adapter directly, without
        // laying out the list.
        val row = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(0))
        list.adapter!!.bindViewHolder(row, 0)
        // For the first item, rank, exam and year are joined with " | " in that order.
        assertEquals("Rank 12 | SSC CGL | 2023", row.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.exam_details_tv).text.toString())
    }
}
