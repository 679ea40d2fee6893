/*
 * Checks that ExamCategoriesViewHolder turns a list of Target objects into an inner RecyclerView
 * with one card per target. Each card is headed by the target's title and subheaded by its student
 * count. The targets are parsed by Gson from minimal JSON. The test creates and binds the second
 * card through the adapter itself rather than waiting for a layout pass.
 */
package app.search

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.search.binding.CourseItemBaseBinding
import com.dornerio.tbapp.models.common.Target
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExamCategoriesViewHolderTest {

    @Test
    fun rowListsEachExamWithItsName() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val holder = ExamCategoriesViewHolder.create(activity, LayoutInflater.from(activity), parent)
        // Each pair yields a Target whose _id and title are the same string and whose stats carry
        // the count, e.g. "RRB NTPC" with 800.
        val exams = listOf("SSC CGL" to 12000, "RRB NTPC" to 800).map { (title, students) ->
            Gson().fromJson(
                """{"_id":"$title","properties":{"title":"$title"},"stats":{"studentCount":$students}}""",
                Target::class.java
            )
        }

        holder.bind(ArrayList(exams))

        val adapter = holder.itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(
            com.dornerio.tbapp.ui.R.id.recycler_view
        ).adapter!!
        assertEquals(2, adapter.itemCount)
        val card = adapter.createViewHolder(parent, adapter.getItemViewType(1))
        adapter.bindViewHolder(card, 1)
        val binding = androidx.databinding.DataBindingUtil.getBinding<CourseItemBaseBinding>(card.itemView)!!
        assertEquals("RRB NTPC", binding.heading.text.toString())
        assertEquals("800 Students Preparing", binding.subHeading.text.toString())
    }
}
