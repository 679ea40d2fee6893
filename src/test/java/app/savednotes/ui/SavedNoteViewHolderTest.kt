/*
 * Parses StudentNote values from JSON with Gson and binds them in turn to one SavedNoteViewHolder,
 * as a recycled row would be. The second note has no class or entity names, so both name texts
 * must end up empty rather than keep the first note's values.
 */
package app.savednotes.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SavedNoteViewHolderTest {

    /**
     * Gson builds the note from the JSON, so fields absent from the string are left at whatever
     * Gson assigns when a key is missing.
     */
    private fun note(json: String) = Gson().fromJson(json, StudentNote::class.java)

    @Test
    fun aRowReusedForANoteWithoutNamesShowsNoneOfTheEarlierNames() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = SavedNoteViewHolder.create(LayoutInflater.from(context), FrameLayout(context))
        // The first note fills className and entityName with one value each.
        holder.bind(note("""{"parentType":"course","lessonId":"l1","className":[{"value":"Polity class 3"}],"entityName":[{"value":"Fundamental rights"}]}"""))
        // The second note omits both arrays, so the bind has nothing to show for either name.
        holder.bind(note("""{"parentType":"course","lessonId":"l2"}"""))

        val texts = listOf(com.dornerio.tbapp.saved_module.R.id.class_name_text, com.dornerio.tbapp.saved_module.R.id.entity_name_text)
            .map { holder.itemView.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("", ""), texts)
    }
}
