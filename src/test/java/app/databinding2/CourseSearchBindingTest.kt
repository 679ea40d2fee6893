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
class CourseSearchBindingTest {

    @Test
    fun courseSearchScreenBindsItsToolbarAndContainer() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val binding = DataBindingUtil.inflate<FrameContentBinding>(
            LayoutInflater.from(context), R.layout.activity_course_search, null, false)

        assertEquals(R.id.container_layout, binding.containerLayout.id)
        assertSame(binding.contentBinding.root.parent, binding.root)
        assertEquals(R.id.back_button, binding.contentBinding.backButton.id)
        assertSame(binding.contentBinding.toolbarTexts.searchView.parent, binding.contentBinding.toolbarTexts.root)
        assertEquals(R.id.menu_button, binding.contentBinding.toolbarTexts.menuButton.id)
    }
}
