/*
 * Binds one live-now class through TodayLiveClassAdapter and checks that the row shows the module
 * name, a Live Now status, and an instructor line joining teacher and subject as "By Asha |
 * Maths".
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveClassViewHolder
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TodayLiveClassAdapterTest {

    @Test
    fun aClassThatIsLiveNowShowsItsStatusTeacherAndSubject() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // The rows are inflated with this themed context, and its resources also feed the view
        // model factory.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val viewModel = SelvoLiaDashboardViewModelFactory(context.resources).create(SelvoLiaDashboardViewModel::class.java)
        val adapter = TodayLiveClassAdapter(viewModel)
        adapter.submitList(
            listOf(TodayLiveClasses(moduleName = "Algebra", liveNow = true, instructor = "Asha", isSubjectTagAvailable = true, subjectTag = "Maths"))
        )

        // The parent RecyclerView has a layout manager, and the view type comes from position 0,
        // the way RecyclerView itself asks for a holder; the cast fails if that type does not give
        // a LiveClassViewHolder.
        val holder = adapter.onCreateViewHolder(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }, adapter.getItemViewType(0)) as LiveClassViewHolder
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Algebra", holder.binding.moduleNameTv.text.toString())
        assertEquals("Live Now", holder.binding.statusTv.text.toString())
        assertEquals("By Asha | Maths", holder.binding.instructorTv.text.toString())
    }
}
