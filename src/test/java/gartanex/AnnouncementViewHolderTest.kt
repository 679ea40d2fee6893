/*
 * Binds one AnnouncementItem into an AnnouncementViewHolder. Checks that the date text appears as
 * given and that tapping read more hands the same item to onReadMoreClicked. The dismiss callback
 * is left empty.
 */
package gartanex

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.listeners.AnnouncementClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnnouncementViewHolderTest {

    @Test
    fun announcementRowShowsItsDateAndHandsReadMoreTapsToTheListener() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val tapped = mutableListOf<AnnouncementItem>()
        val listener = object : AnnouncementClickListener {
            override fun onReadMoreClicked(announcementItem: AnnouncementItem) { tapped.add(announcementItem) }
            override fun onDismissClicked(announcementItem: AnnouncementItem) {}
        }
        // The second argument is the text the date view must show unchanged.
        val item = AnnouncementItem("a1", "05 Mar 2024", "Classes move to 6 pm")

        val holder = AnnouncementViewHolder.create(context, LayoutInflater.from(context), FrameLayout(context))
        holder.bind(item, listener)
        // The click runs at once, so tapped is filled before the assertions.
        holder.itemView.findViewById<TextView>(R.id.read_more_tv).performClick()

        assertEquals("05 Mar 2024", holder.itemView.findViewById<TextView>(R.id.date_tv).text.toString())
        assertEquals(listOf(item), tapped)
    }
}
