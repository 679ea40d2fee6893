package study.verticalcard

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import channels.ChannelRegistry
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.galveVan.components.VerticalCTA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VerticalCtaViewHolderTest {

    @Test
    fun theLibraryButtonAsksTheStudyTabToOpenTheSavedLessons() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = VerticalCtaViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity),
            activity.supportFragmentManager)
        while (ChannelRegistry.study.tryReceive().isSuccess) { }

        holder.bind(VerticalCTA("My library", 1))
        val button = holder.itemView.findViewById<android.widget.Button>(com.dornerio.tbapp.R.id.cta_button)
        button.performClick()
        val request = ChannelRegistry.study.tryReceive().getOrNull()

        assertEquals("My library", button.text.toString())
        assertTrue(request?.second is UserLibraryBundle)
        assertEquals("Lesson", (request?.second as UserLibraryBundle).type)
    }
}
