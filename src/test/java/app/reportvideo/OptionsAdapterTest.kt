/*
 * Drives OptionsAdapter rows directly through onCreateViewHolder and onBindViewHolder, and listens
 * on the default EventBus for posted OptionsItem values. One test checks that a row shows its
 * option text and that tapping its checkbox posts a checked copy. The other rebinds a row for an
 * option that is already checked and expects nothing to be posted.
 */
package app.reportvideo

import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.OptionsItem
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionsAdapterTest {

    /**
     * Receives OptionsItem events through an onEvent method, which the imported greenrobot
     * EventBus finds by name.
     */
    class Receiver {
        val posted = mutableListOf<OptionsItem>()
        fun onEvent(item: OptionsItem) { posted.add(item) }
    }

    @Test
    fun aRowShowsItsOptionAndCheckingItPostsACheckedCopy() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = OptionsAdapter()
        val option = OptionsItem(option = "Audio is not clear")
        // Idling the main looper lets any update posted by submitList run before rows are bound.
        adapter.submitList(listOf(option))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // View type 0 is passed directly, and the same holder layout is used for every row here.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        val box = holder.itemView.findViewById<CheckBox>(com.dornerio.tbapp.R.id.checkBox)
        val receiver = Receiver()
        EventBus.getDefault().register(receiver)
        // Registering only around the click catches just the event the tap posts. The finally
        // block unregisters even if the click throws, so the shared bus is not left holding this
        // receiver.
        try {
            box.performClick()
        } finally {
            EventBus.getDefault().unregister(receiver)
        }

        assertEquals("Audio is not clear", box.text.toString())
        // Equality is compared against option.copy(checked = true), so the posted item must match
        // the original in every field except checked.
        assertEquals(listOf(option.copy(checked = true)), receiver.posted)
    }

    @Test
    fun aRowReusedForACheckedOptionReportsNoOtherOption() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = OptionsAdapter()
        adapter.submitList(listOf(OptionsItem(option = "Audio is not clear"), OptionsItem(option = "Video is blurred", checked = true)))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        // Row 0 is bound before the receiver is registered, so the only bind being observed is the
        // rebind to position 1.
        adapter.onBindViewHolder(holder, 0)
        val receiver = Receiver()
        EventBus.getDefault().register(receiver)
        try {
            // Rebinding the holder to the checked option sets its checkbox state, and that must
            // not post an event as if the user had tapped it.
            adapter.onBindViewHolder(holder, 1)
        } finally {
            EventBus.getDefault().unregister(receiver)
        }

        assertEquals(emptyList<OptionsItem>(), receiver.posted)
    }
}
