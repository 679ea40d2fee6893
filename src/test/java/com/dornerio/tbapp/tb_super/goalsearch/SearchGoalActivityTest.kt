package com.dornerio.tbapp.tb_super.goalsearch

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.goalsearch.GoalSearchFragment
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal
import com.dornerio.tbapp.models.tb_super.search.GoalSearchErrorModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tellaNia.TellaNiaViewModel

@RunWith(RobolectricTestRunner::class)
class SearchGoalActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aQueryAsksForGoalsAndANoResultAnswerShowsItsMessage() {
        val activity = Robolectric.buildActivity(SearchGoalActivity::class.java).setup().get()
        idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as GoalSearchFragment
        val viewModel = ViewModelProvider(activity).get(TellaNiaViewModel::class.java)

        // Typing asks the server (none in tests: the search fails).
        fun find(view: android.view.View, type: Class<*>): android.view.View? =
            if (type.isInstance(view)) view
            else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }
        (find(page.requireView(), EditText::class.java) as EditText).setText("bank po")
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.getSearchResults().value !is RequestResult.Error && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.getSearchResults().value is RequestResult.Error)

        // The repository's answer for no match: its message row and the "can't find" row.
        (viewModel.getSearchResults() as androidx.lifecycle.MutableLiveData).value =
            RequestResult.Success(listOf(GoalSearchErrorModel("No goals found", "Try another name", "bank po"), CantFindGoal()))
        idle()
        val list = find(page.requireView(), RecyclerView::class.java) as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("No goals found", list.getChildAt(0).findViewById<TextView>(R.id.search_error_title).text.toString())
    }
}
