/*
 * Inflates two course search layouts through DataBindingUtil, each with a themed context. It
 * checks that the generated binding classes expose the expected views and nested include bindings,
 * with the right ids and parent links.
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
class CourseSearchBindingTest {

    @Test
    fun courseSearchScreenBindsItsToolbarAndContainer() {
        // ContextThemeWrapper supplies the theme that the layout's attributes are resolved against
        // during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        // The binding class for activity_course_search is FrameContentBinding, not the name data
        // binding derives from the file name, so the layout must declare that class.
        val binding = DataBindingUtil.inflate<FrameContentBinding>(
            LayoutInflater.from(context), R.layout.activity_course_search, null, false)

        assertEquals(R.id.container_layout, binding.containerLayout.id)
        // The included content layout's root must sit directly under the binding's root.
        assertSame(binding.contentBinding.root.parent, binding.root)
        assertEquals(R.id.back_button, binding.contentBinding.backButton.id)
        assertSame(binding.contentBinding.toolbarTexts.searchView.parent, binding.contentBinding.toolbarTexts.root)
        assertEquals(R.id.menu_button, binding.contentBinding.toolbarTexts.menuButton.id)
    }

    @Test
    fun courseSearchResultsBindTheirTabsFooterAndNextActivityCard() {
        // This layout is inflated with a Material Components theme, unlike the first test.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val binding = DataBindingUtil.inflate<TabsPagerBinding>(
            LayoutInflater.from(context), R.layout.fragment_course_search, null, false)

        assertEquals(R.id.view_pager, binding.viewPager.id)
        assertSame(binding.rootLayout, binding.tabLayout.parent)
        assertEquals(R.id.empty_state_title, binding.footerBinding.emptyStateTitle.id)
        // The resume button's rootView is the binding root, so the next-activity card is part of
        // this hierarchy at some depth.
        assertSame(binding.nextActivityUI.resumeCta.rootView, binding.root)
        assertEquals(R.id.module_name_tv, binding.nextActivityUI.moduleNameTv.id)
    }
}
