/*
 * Binds a ViewAllViewHolder to a titled section at position 3. It checks that the title is shown
 * and that a click on view_more passes that position to onViewMoreClicked.
 */
package app.ui.studylanding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.base_study_module.ui.components.title.StudyLandingScreenTitleListener
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewAllViewHolderTest {

    @Test
    fun viewMoreAsksForTheSectionAtTheTitlesPosition() {
        val app = RuntimeEnvironment.getApplication()
        val holder = ViewAllViewHolder.create(LayoutInflater.from(app), FrameLayout(app))
        // -1 is never a list position, so reading 3 later proves the listener ran with the bound
        // value.
        var asked = -1

        // The third argument, e1, plays no part in either assert.
        holder.bind(LandingScreenTitleWithPosition("Chapters", 3, "e1"), object : StudyLandingScreenTitleListener {
            override fun onViewMoreClicked(position: Int) { asked = position }
        })
        holder.itemView.findViewById<android.view.View>(com.dornerio.tbapp.R.id.view_more).performClick()

        assertEquals("Chapters", holder.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.title).text.toString())
        assertEquals(3, asked)
    }
}
