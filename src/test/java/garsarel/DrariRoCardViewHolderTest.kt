/*
 * Binds a completed super study note card into DrariRoCardViewHolder. Checks its title, that the
 * seen mark shows while the read count is hidden, and that the share icon is hidden.
 */
package garsarel

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrariRoCardViewHolderTest {

    @Test
    fun aReadNoteShowsItsSeenMarkAndASuperCardHasNoShareIcon() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = DrariRoCardViewHolder.create(LayoutInflater.from(context), FrameLayout(context), null)

        // isCompleted is expected to bring up the seen mark, and isSuper to hide the share icon.
        holder.bind(StudyNoteCard(id = "n1", title = "Polity notes", subTitle = "Read", isCompleted = true, isSuper = true))

        val view = holder.itemView
        assertEquals("Polity notes", view.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.seen_iv).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.total_read_tv).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.share_iv).visibility)
    }
}
