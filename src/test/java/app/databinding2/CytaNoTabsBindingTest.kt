/*
 * Inflates course_practice_fragment through DataBindingUtil as a CytaNoTabsBinding. It checks the
 * navigation buttons, the included summary layout and where the tabs pager sits in the view tree.
 */
package app.databinding2

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CytaNoTabsBindingTest {

    @Test
    fun practiceScreenBindsItsButtonsAndTheIncludedSummary() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val binding = DataBindingUtil.inflate<CytaNoTabsBinding>(
            LayoutInflater.from(context), R.layout.course_practice_fragment, null, false)

        assertEquals(R.id.next_text, binding.nextText.id)
        // The previous-button text must be a direct child of the previous button.
        assertSame(binding.previousText.parent, binding.previousButton)
        assertEquals(R.id.speed_text, binding.draroToLayout.speedText.id)
        // The included summary root must sit directly under summaryLayout.
        assertSame(binding.draroToLayout.root.parent, binding.summaryLayout)
        assertSame(binding.tabsPager.parent, binding.practiceLayout)
    }
}
