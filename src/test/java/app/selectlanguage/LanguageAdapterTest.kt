package app.selectlanguage

import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LanguageAdapterTest {

    @Test
    fun tappingALanguageSelectsItAloneWithoutTouchingTheOldRows() {
        val app = RuntimeEnvironment.getApplication()
        val english = Language(id = "1", code = "en", name = "English", isSelected = true)
        val hindi = Language(id = "2", code = "hi", name = "Hindi")
        val adapter = LanguageAdapter(SelectLangViewModel())
        adapter.submitList(listOf(english, hindi))
        val parent = FrameLayout(app)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Hindi", holder.itemView.findViewById<TextView>(R.id.lang_name_tv).text.toString())
        assertFalse(holder.itemView.findViewById<RadioButton>(R.id.lang_rb).isChecked)

        holder.itemView.performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (adapter.currentList[1].isSelected.not() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        // The pick is sent as a profile update; its failure (no server here) ends in a toast, which
        // is waited for so that its delivery does not land in the next test.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        assertEquals(listOf(false, true), adapter.currentList.map { it.isSelected })
        // The rows are copies: the list handed in keeps its old selection.
        assertTrue(english.isSelected)
        assertFalse(hindi.isSelected)
    }
}
