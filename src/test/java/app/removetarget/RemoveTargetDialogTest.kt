/*
 * Shows a RemoveTargetDialog for note 7 in a FragmentActivity, taps its remove button, and listens
 * on the default EventBus. Exactly one NotesChangedEvent must be posted, carrying the note's id,
 * its image URL and the delete flag. The dialog must no longer be found in the fragment manager
 * afterwards.
 */
package app.removetarget

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.android.ui.common.dialog.removeTarget.RemoveDialogParams
import com.dornerio.tbapp.models.courseVideo.notes.models.NotesChangedEvent
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoveTargetDialogTest {

    /**
     * The EventBus imported here, from de.greenrobot.event, delivers events to public methods
     * named onEvent, which is how this plain class receives NotesChangedEvent without annotations.
     */
    class Listener {
        val removed = mutableListOf<NotesChangedEvent>()
        fun onEvent(event: NotesChangedEvent) { removed.add(event) }
    }

    @Test
    fun confirmingAScreenshotsRemovalPostsItAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        // AppContextHolder and AppPrefs are initialised before the dialog is created, as the
        // dialog's code may read them.
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val listener = Listener()
        // Registration comes before the click so the posted event is caught, and unregistering
        // afterwards keeps this listener off the shared default bus in later tests.
        EventBus.getDefault().register(listener)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RemoveTargetDialog.newInstance(RemoveDialogParams(isNoteTarget = true, noteId = 7, imageUrl = "https://img.example/7.png"))
        dialog.show(activity.supportFragmentManager, RemoveTargetDialog.getDialogTag())
        // Idling commits the show transaction, so requireView has a view to search.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<android.view.View>(com.dornerio.tbapp.R.id.remove_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(listener)

        // The single pair checks both that exactly one event was posted and that it carries noteId
        // 7 with isNoteDelete true.
        assertEquals(listOf(7 to true), listener.removed.map { it.note.noteId to it.isNoteDelete })
        assertEquals("https://img.example/7.png", listener.removed.single().note.imageUrl)
        // A null lookup under the dialog's tag shows the dialog was dismissed after confirming.
        assertNull(activity.supportFragmentManager.findFragmentByTag(RemoveTargetDialog.getDialogTag()))
    }
}
