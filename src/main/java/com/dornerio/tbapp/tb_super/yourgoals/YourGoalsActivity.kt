package com.dornerio.tbapp.tb_super.yourgoals

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalvoza.GoalSelectionAdapter
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import tellaNia.TellaNiaViewModel

/**
 * The student's goals screen: the goals the student joined (TellaNiaViewModel's goal list, as the
 * goals sheet loads it), then the recommended goals and all goals by category, in the goal
 * selection's rows. Picking a goal selects it, and the goal rows close this screen.
 */
class YourGoalsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_your_goals)
        setToolBarTitle(getString(R.string.your_goals_title), null)
        val viewModel = ViewModelProvider(this)[TellaNiaViewModel::class.java]
        val adapter = GoalSelectionAdapter(this, viewModel)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@YourGoalsActivity)
            this.adapter = adapter
        }
        viewModel.getBottomSheetGoals().observe(this) { result ->
            findViewById<View>(R.id.progress_bar).isVisible = result is RequestResult.Loading
            findViewById<View>(R.id.empty_state_tv).isVisible = result is RequestResult.Error
            if (result is RequestResult.Success) adapter.submitList(result.data as? List<Any>)
        }
        if (savedInstanceState == null) viewModel.getGoalsListForBottomSheet()
    }
}
