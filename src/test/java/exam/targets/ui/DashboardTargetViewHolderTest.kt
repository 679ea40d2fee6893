/*
 * Binds a StudentTarget into a DashboardTargetViewHolder. Checks that its visible add button
 * passes the target's id to onItemSelected and that the explore button is shown as well.
 */
package exam.targets.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.examscreen.OnItemActionListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.students.StudentTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DashboardTargetViewHolderTest {

    @Test
    fun tappingAddOnAStudentTargetCardAddsThatExam() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = DashboardTargetViewHolder.create(context, LayoutInflater.from(context), FrameLayout(context))
        val selected = mutableListOf<String>()
        val listener = object : OnItemActionListener {
            override fun onActionClicked(any: String, position: Int) {}
            override fun onItemSelected(any: String) { selected += any }
        }

        holder.bind(StudentTarget(id = "ssc-cgl", title = "SSC CGL"), listener, null)
        val add = holder.itemView.findViewById<View>(R.id.add_btn)
        assertEquals(View.VISIBLE, add.visibility)
        // performClick runs the click listener at once, so selected is filled before the
        // assertions.
        add.performClick()

        // Exactly one selection, carrying the target's id rather than its title.
        assertEquals(listOf("ssc-cgl"), selected)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.explore_btn).visibility)
    }
}
