/*
 * Checks which view the generated TestSeriesTestCardBinding ties to its clockIcon field. The card
 * layout is inflated through DataBindingUtil under a MaterialComponents light theme, the field is
 * hidden, and the two clock views are then read back by id.
 */
package app.testseries.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.dornerio.tbapp.base_test_series_module.R as SeriesR

@RunWith(RobolectricTestRunner::class)
class TestSeriesTestCardBindingTest {

    @Test
    fun hidingTheClockIconHidesThePlainClockAndLeavesTheBlueOne() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val binding = DataBindingUtil.inflate<TestSeriesTestCardBinding>(
            LayoutInflater.from(context), SeriesR.layout.test_series_section_item_test, null, false)

        // The view is hidden through the binding but checked by id, so the asserts show that
        // clockIcon is clock_iv and that clock_blue_iv keeps its own visibility.
        binding.clockIcon.visibility = View.GONE

        assertEquals(View.GONE, binding.root.findViewById<View>(SeriesR.id.clock_iv).visibility)
        assertEquals(View.VISIBLE, binding.root.findViewById<View>(SeriesR.id.clock_blue_iv).visibility)
    }
}
