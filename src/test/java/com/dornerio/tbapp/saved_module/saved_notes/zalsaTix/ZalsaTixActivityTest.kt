package com.dornerio.tbapp.saved_module.saved_notes.zalsaTix

import android.os.Looper
import android.widget.TextView
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.savedItems.DeleteItemData
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import dialogs.RemoveSavedItemDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalsatix.SavedLessonSubjectFragment

@RunWith(RobolectricTestRunner::class)
class ZalsaTixActivityTest {

    @Test
    fun showsTheSubjectPageAndAsksBeforeRemovingALesson() {
        val activity = Robolectric.buildActivity(ZalsaTixActivity::class.java).setup().get()

        assertEquals("Saved lessons", activity.findViewById<TextView>(R.id.title_tv).text.toString())
        assertTrue(activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) is SavedLessonSubjectFragment)

        EventBus.getDefault().post(EventSavedSavedItem.OnDeleteClick(DeleteItemData("l1", listOf("s1"), "saved_lesson")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RemoveSavedItemDialogFragment") is RemoveSavedItemDialog)
    }
}
