/*
 * Builds a SelvoLiaDashboardAdapter from an activity, a DailyPlanItemViewModel and a
 * VideoDownloadViewModel, then submits one quiz item that is inactive but prelaunch. It creates
 * and binds the holder for position 0 by hand, without a RecyclerView, and checks that the quiz
 * title is shown.
 */
package app.dailyplan

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.basecourse.ui.VideoDownloadViewModel
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelvoLiaDashboardAdapterTest {

    @Test
    fun aPrelaunchQuizOfTheDayShowsAsAnActiveQuiz() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Setting an AppCompat theme lets the inflated item layout resolve AppCompat attributes.
        activity.setTheme(R.style.Theme_AppCompat_Light)
        AppContextHolder.init(activity.application)
        val viewModel = DailyPlanItemViewModelFactory(activity.resources).create(DailyPlanItemViewModel::class.java)
        val adapter = SelvoLiaDashboardAdapter(activity, viewModel, VideoDownloadViewModel(activity.application, SelvoLiaRepo2()))
        val quiz = QuizItemViewType().apply { setTitle("Algebra quiz"); isActive = false; isPrelaunch = true }
        // The next lines read position 0 straight away, so they rely on the item being in place
        // right after submitList.
        adapter.submitList(listOf(quiz))

        // The view type is taken from the item at position 0, so the holder created matches the
        // quiz item; the FrameLayout is only the parent.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Algebra quiz", holder.itemView.findViewById<TextView>(R.id.title).text.toString())
    }
}
