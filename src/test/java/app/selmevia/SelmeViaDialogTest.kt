package app.selmevia

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.selmeViaDialog.SelmeViaDialogFragmentParams
import com.dornerio.tbapp.models.tests.TestPausedFromSelmeViaDialog
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SelmeViaDialogTest {

    class Receiver {
        val events = mutableListOf<Any>()
        fun onEvent(event: TestPausedFromSelmeViaDialog) { events.add(event) }
    }

    @Test
    fun showsTheQuestionsLeftAndContinueResumesTheTest() {
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SelmeViaDialog.newInstance(SelmeViaDialogFragmentParams("c1", "Test", "1"))
        dialog.show(activity.supportFragmentManager, "left")
        ShadowLooper.idleMainLooper()

        val root = dialog.view!!
        assertEquals("1 question left", root.findViewById<TextView>(R.id.selme_via_text).text.toString())
        assertEquals("Test", root.findViewById<TextView>(R.id.entity_title).text.toString())

        val receiver = Receiver()
        EventBus.getDefault().register(receiver)
        try {
            root.findViewById<View>(R.id.continue_button).performClick()
        } finally {
            EventBus.getDefault().unregister(receiver)
        }
        assertEquals(1, receiver.events.size)
    }
}
