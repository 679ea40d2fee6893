/*
 * Inflates scholarship_outlier_card_item through DataBindingUtil as an OopsBinding, sets the
 * binding's two texts, and checks that each lands in the view found by its own id, oops_tv and
 * oops_ssubtitle_tv.
 */
package app.testseries.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.dornerio.tbapp.base_test_series_module.R as SeriesR

@RunWith(RobolectricTestRunner::class)
class OopsBindingTest {

    @Test
    fun titleAndSubtitleTextsGoToTheirOwnViews() {
        // The layout is inflated under an AppCompat light theme wrapped around the application
        // context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        // With a null parent and attach set to false, the root is inflated on its own.
        val binding = DataBindingUtil.inflate<OopsBinding>(
            LayoutInflater.from(context), SeriesR.layout.scholarship_outlier_card_item, null, false)

        binding.oopsText.text = "Oops!"
        binding.oopsSubtitleText.text = "Try again later"

        assertEquals("Oops!", binding.root.findViewById<TextView>(SeriesR.id.oops_tv).text.toString())
        assertEquals("Try again later", binding.root.findViewById<TextView>(SeriesR.id.oops_ssubtitle_tv).text.toString())
    }
}
