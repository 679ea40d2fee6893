/*
 * Loads a goal's help stories through PelvaLinViewModel and rebuilds a LinearLayout of
 * SuperStoryViewHolder rows each time resultLiveData emits. newInstance supplies the goal id and
 * title. onViewCreated sends the request, and onResult toggles the progress bar and the
 * empty-state text around the rows.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.pelvaLin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.obredex.landing2.SuperPurchasedDashboardRepo
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import pelvalin.PelvaLinViewModel
import pelvalin.PelvaLinViewModelFactory
import pelvalin.SuperStoryViewHolder

/**
 * The help page's content: the goal's stories (PelvaLinViewModel.getPeltedorData), each as the
 * options menu's story row (always open, under the option menu's title).
 */
class SuperHelpFragment : Fragment() {

    /**
     * This is assigned in onViewCreated before resultLiveData is observed, so onResult can always
     * use it to bind rows.
     */
    private lateinit var viewModel: PelvaLinViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_super_help, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key becomes an empty string. requireArguments throws if there is no bundle at
        // all.
        val goalId = requireArguments().getString("goal_id") ?: ""
        val goalTitle = requireArguments().getString("goal_title") ?: ""
        // Scoped to the activity: the story rows observe its story links with the activity as owner.
        viewModel = ViewModelProvider(
            requireActivity(),
            PelvaLinViewModelFactory(SuperPurchasedDashboardRepo(resources))
        )[PelvaLinViewModel::class.java]
        // The observer ends with the view. Because the view model outlives it, a new view is first
        // given the last result.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { onResult(view, it, goalTitle) }
        // The request is sent on every view creation, including when the fragment comes back from
        // the back stack.
        viewModel.getPeltedorData(SuperRequestBundle(goalId, goalTitle))
    }

    private fun onResult(view: View, result: RequestResult<Any>, goalTitle: String) {
        val stories = view.findViewById<LinearLayout>(R.id.stories_ll)
        view.findViewById<View>(R.id.progress_bar).isVisible = result is RequestResult.Loading
        // While loading, only the spinner changes, and the rows already shown stay.
        if (result is RequestResult.Loading) return
        // An error, or data that is not a list, gives an empty list, and elements that are not
        // PeltedorData are dropped. For example, a Success holding [story, "x", story] gives two
        // rows.
        val items = ((result as? RequestResult.Success)?.data as? List<*>).orEmpty().filterIsInstance<PeltedorData>()
        // The rows are cleared first so that a repeated result replaces them instead of appending.
        stories.removeAllViews()
        items.forEach { story ->
            val holder = SuperStoryViewHolder.create(layoutInflater, stories)
            holder.bind(story, viewModel, isOptionMenu = true, eventTitle = goalTitle)
            stories.addView(holder.itemView)
        }
        // The empty state also shows after an error, since an error produces an empty list.
        view.findViewById<View>(R.id.empty_state_tv).isVisible = items.isEmpty()
    }

    companion object {
        /**
         * Both values go into the arguments that onViewCreated reads back.
         */
        fun newInstance(goalId: String, goalTitle: String) = SuperHelpFragment().apply {
            arguments = bundleOf("goal_id" to goalId, "goal_title" to goalTitle)
        }
    }
}
