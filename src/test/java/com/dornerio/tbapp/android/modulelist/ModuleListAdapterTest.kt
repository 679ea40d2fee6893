/*
 * Checks under Robolectric that ModuleListAdapter shows a SectionItemViewType row and passes a tap
 * on to the dashboard view model. The test submits a one-item list, then creates and binds the
 * holder by hand without a RecyclerView, so the title text and the click effect are read straight
 * from itemView.
 */
package com.dornerio.tbapp.android.modulelist

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModelFactory
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModuleListAdapterTest {

    /** A course dashboard's schedule lists its sections through this adapter; a section row shows its name and a tap opens it. */
    @Test
    fun aScheduleSectionShowsItsNameAndATapOpensIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before any row view is inflated from this activity.
        activity.setTheme(R.style.Theme_AppCompat_Light)
        AppContextHolder.init(activity.application)
        val viewModel = SelvoLiaDashboardViewModelFactory(activity.resources).create(SelvoLiaDashboardViewModel::class.java)
        val adapter = ModuleListAdapter(activity, viewModel, null, viewModel)
        adapter.submitList(listOf(SectionItemViewType().apply {
            title = "Algebra"; sectionId = "s1"; sectionName = "Algebra"; parentCourseId = "c1"
        }))

        // A bare FrameLayout is the inflation parent, and the view type is taken from position 0
        // so the holder matches the section item.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Algebra", holder.itemView.findViewById<TextView>(R.id.title_tv).text.toString())
        // The click goes to the whole row view rather than a child, and it must set both the flag
        // and the bundle's section id.
        holder.itemView.performClick()

        assertEquals(true, viewModel.onSectionClicked.value)
        assertEquals("s1", viewModel.sectionBundle.sectionId)
    }
}
