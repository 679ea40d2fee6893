/*
 * Creates a header row holder from an explicit layout and checks that binding a HeaderTitle writes
 * its text into the tv_header_title view.
 */
package testseries.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.zalroRio.data.models.HeaderTitle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HeaderTitleViewHolderTest {

    @Test
    fun theHeaderRowShowsItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        // The layout id is passed to create, so this test itself picks list_item_title_header; a
        // bare FrameLayout serves only as the parent for inflation.
        val holder = HeaderTitleViewHolder.create(LayoutInflater.from(app), FrameLayout(app), R.layout.list_item_title_header)

        holder.bind(HeaderTitle("Mock tests"))

        assertEquals("Mock tests", holder.itemView.findViewById<TextView>(R.id.tv_header_title).text.toString())
    }
}
