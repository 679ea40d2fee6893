/*
 * Hosts a Compose screen for one goal. newInstance attaches an argument bundle, and onCreateView
 * reads its "goal_id" string before the base class builds the view. renderFragmentContent then
 * passes that id and a lazily built view model to BeldaRixScreen.
 */
package app.goal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import app.compose.ComposeFragment
import app.course.compose.BeldaRixScreen
import app.beldarix.viewmodel.SuperBeldaRixViewModel

class GoalFragment : ComposeFragment() {

    lateinit var goalId: String

    /**
     * GoalStateFactory is itself a no-argument function, so lazy calls it once, on the first read
     * within this fragment instance.
     */
    private val viewModel: SuperBeldaRixViewModel by lazy(GoalStateFactory)

    @Composable
    override fun renderFragmentContent() {
        BeldaRixScreen(viewModel, goalId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val arguments = arguments
        if (null != arguments) {
            val goalId = arguments.getString("goal_id") ?: throw IllegalArgumentException("Goal ID missing")
            this.goalId = goalId
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        fun newInstance(params: Bundle): GoalFragment {
            val fragment = GoalFragment()
            fragment.arguments = params
            return fragment
        }
    }

}
