package com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import saved.notes.SavedNotesViewModel
import savednotes.SavedNotesFragments

@RunWith(RobolectricTestRunner::class)
class SavedNotesActivityTest {

    @Test
    fun aSavedNoteOpensTheLessonVideoItWasTakenOn() {
        val activity = Robolectric.buildActivity(SavedNotesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.saved_notes_fragment_container) as SavedNotesFragments

        val note = StudentNote("c1", null, null, null, "m1", null, "n1", null, null, null, "course", "l1")
        ViewModelProvider(page).get(SavedNotesViewModel::class.java).notesResult.value = RequestResult.Success(listOf(note))
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.requireView().findViewById<RecyclerView>(R.id.saved_notes_rv)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.note_layout).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, started.component!!.className)
        assertEquals("m1", started.getStringExtra("module_id"))
    }
}
