/*
 * Inflates the trending exams item layout through data binding in a themed Robolectric context. It
 * checks that the binding mappers return a TestCardBinding whose fields point at the layout's
 * views by id, and that the binding is recorded on its root.
 */
package binding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestCardBindingInflateTest {

    @Test
    fun inflatedLayoutGetsItsBindingFromTheMappersWithItsViews() {
        // The layout is inflated under an AppCompat light theme, not the bare application context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_pyp_trending_exams_item, null, false)

        assertTrue(binding is TestCardBinding)
        val card = binding as TestCardBinding
        // The root view is the one bound as rootLayout.
        assertSame(card.root, card.rootLayout)
        assertEquals(R.id.test_title_tv, card.testTitleTv.id)
        assertEquals(R.id.tests_count_tv, card.testsCountTv.id)
        assertEquals(R.id.goAheadButton_IV, card.goAheadButtonIV.id)
        // Looking up the binding from the root returns this same instance, not a new one.
        assertSame(card, DataBindingUtil.getBinding<ViewDataBinding>(card.root))
    }
}
