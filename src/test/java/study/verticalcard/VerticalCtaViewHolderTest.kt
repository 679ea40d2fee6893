/*
 * Robolectric test that binds a VerticalCTA to a VerticalCtaViewHolder built with a
 * FragmentActivity's fragment manager. It clicks the button and expects ZalsaTixActivity to be the
 * next activity started from that host.
 */
package study.verticalcard

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import android.os.Looper
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import com.dornerio.tbapp.models.galveVan.components.VerticalCTA
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerticalCtaViewHolderTest {

    @Test
    fun theLibraryButtonAsksTheStudyTabToOpenTheSavedLessons() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = VerticalCtaViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity),
            activity.supportFragmentManager)
        holder.bind(VerticalCTA("My library", 1))
        val button = holder.itemView.findViewById<android.widget.Button>(com.dornerio.tbapp.R.id.cta_button)
        button.performClick()
        // TBApplication's study collector opens the saved lessons for a "Lesson" library request.
        shadowOf(Looper.getMainLooper()).idle()

        // The text is read after the click, so this also shows the click leaves the label
        // unchanged.
        assertEquals("My library", button.text.toString())
        // The intent is not null-checked before component is read, so no start at all fails with a
        // NullPointerException.
        assertEquals(ZalsaTixActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
