/*
 * Checks that BlueButtonViewHolder shows the string resource of its BlueButtonViewType as the
 * button text. It also checks that a click posts a ViewClickedEvent for that same item on the
 * default EventBus. The receiver is registered only around the click and unregistered in finally,
 * so it does not stay on the process-wide bus for later tests.
 */
package app.basecourse.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.ViewClickedEvent
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BlueButtonViewHolderTest {

    /**
     * EventBus of this package finds subscriber methods named onEvent, so this class collects
     * every ViewClickedEvent delivered while it is registered.
     */
    class Receiver {
        val events = mutableListOf<ViewClickedEvent>()
        fun onEvent(event: ViewClickedEvent) { events.add(event) }
    }

    @Test
    fun theButtonShowsItsCtaAndATapPostsItsRow() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = BlueButtonViewHolder.create(context, LayoutInflater.from(context), FrameLayout(context))
        val item = BlueButtonViewType(R.string.about_the_course)

        holder.bind(item)
        val receiver = Receiver()
        EventBus.getDefault().register(receiver)
        try {
            holder.itemView.findViewById<android.widget.Button>(R.id.button).performClick()
        } finally {
            EventBus.getDefault().unregister(receiver)
        }

        assertEquals("About the course", holder.itemView.findViewById<android.widget.Button>(R.id.button).text.toString())
        assertEquals(listOf(ViewClickedEvent(item)), receiver.events)
    }
}
