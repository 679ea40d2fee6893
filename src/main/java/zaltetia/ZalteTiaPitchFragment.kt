/*
 * Builds a bare RecyclerView in code and fills it with goal cards from the parent fragment's
 * ExamScreenViewModel. onViewCreated attaches the adapter, observes superTabList and then requests
 * the list for the supergroup id in its arguments. Each successful result replaces goalCards
 * wholesale and redraws every row. The adapter reads goalCards directly, so that list is the state
 * the two share, and each change to it must be followed by a notify call.
 */
package zaltetia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.examscreen.ExamScreenViewModel
import app.examscreen.ResourcesViewModelFactory
import app.zaltetia.ui.GoalSelectionViewHolder
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.network.RequestResult

/**
 * The exam screen's "Super" tab for a student who holds no goal of the exam: the pitch of the
 * exam's super group, its goal cards (ExamScreenViewModel.superTabList).
 */
class ZalteTiaPitchFragment : Fragment() {

    companion object {
        /**
         * onViewCreated calls requireArguments, which throws if the fragment has no bundle; a
         * bundle without supergroup_id sends an empty id.
         */
        fun newInstance(bundle: Bundle): ZalteTiaPitchFragment = ZalteTiaPitchFragment().apply { arguments = bundle }
    }

    /**
     * Belongs to the fragment instance, not its view, so the cards survive view recreation until
     * the next Success replaces them.
     */
    private val goalCards = mutableListOf<GoalWithSubData>()

    private val adapter = object : RecyclerView.Adapter<GoalSelectionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalSelectionViewHolder =
            GoalSelectionViewHolder.create(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: GoalSelectionViewHolder, position: Int) = holder.bind(goalCards[position])

        override fun getItemCount(): Int = goalCards.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as RecyclerView).adapter = adapter
        // requireParentFragment throws unless this fragment is hosted as a child, and scoping to
        // the parent shares the exam screen's view model instance.
        val viewModel = ViewModelProvider(
            requireParentFragment(), ResourcesViewModelFactory(resources)
        )[ExamScreenViewModel::class.java]
        // Loading and Error results are ignored, so the cards from the last success stay visible.
        viewModel.superTabList.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                goalCards.clear()
                // Entries of other types are dropped, so a result of goal, header, goal gives two
                // cards.
                goalCards.addAll(result.data.filterIsInstance<GoalWithSubData>())
                adapter.notifyDataSetChanged()
            }
        }
        // Requested after the observer is registered, so the response reaches this page's list.
        viewModel.getSuperTabListResponse(requireArguments().getString("supergroup_id").orEmpty())
    }
}
