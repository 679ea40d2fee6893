package com.dornerio.tbapp.tb_super.dalleLixScreen.v2

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.jalvoza.TellaNiaFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.goalsearch.SearchGoalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tellaNia.TellaNiaViewModel

@RunWith(RobolectricTestRunner::class)
class GoalSelectionActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theRoutersGoalSelectionShowsTheGoalsAndOpensTheSearch() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GoalSelectionActivity.start(from, mLParam = "cat-1", mRParam = "Banking")
        val intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(GoalSelectionActivity::class.java, intent).setup().get()
        idle()

        val page = activity.supportFragmentManager.fragments.single() as TellaNiaFragment
        assertEquals("cat-1", page.arguments?.getString("categoryIds"))

        // No server in tests: the category's goals fail first; then the goals arrive.
        val viewModel = ViewModelProvider(activity).get(TellaNiaViewModel::class.java)
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.goalsLiveData.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.goalsLiveData.value is RequestResult.Error)
        viewModel.goalsLiveData.value = RequestResult.Success(mutableListOf<Any>(SyriLinScreenHeading("Banking")))
        idle()

        // The page adds the "can't find your goal" row after the goals.
        val list = activity.findViewById<RecyclerView>(R.id.goals_recycler_view)
        assertEquals(2, list.adapter!!.itemCount)

        activity.findViewById<android.view.View>(R.id.search_view).performClick()
        assertEquals(SearchGoalActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
