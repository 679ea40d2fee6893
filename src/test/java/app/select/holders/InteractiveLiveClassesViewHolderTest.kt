/*
 * Checks that the title row of InteractiveLiveClassesViewHolder, built through its factory,
 * resolves the string resource it is bound to and shows that text in textView26. The expected text
 * is read from the same resource through the application, so the test does not depend on the
 * resource's wording.
 */
package app.select.holders

import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InteractiveLiveClassesViewHolderTest {

    @Test
    fun theLiveClassesTitleRowShowsItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(app)
        val holder = InteractiveLiveClassesViewHolder.factory.create(android.view.LayoutInflater.from(app), parent)

        holder.bind(InteractiveLiveClasses(com.dornerio.tbapp.resource_module.R.string.free))

        assertEquals(
            app.getString(com.dornerio.tbapp.resource_module.R.string.free),
            holder.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.textView26).text.toString()
        )
    }
}
