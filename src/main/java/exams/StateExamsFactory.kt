/*
 * Shows the states that the parent fragment's view model loads as a two-column grid, filtered by a
 * search box, and reports the id of a tapped state to the activity-wide onboarding view model.
 * Data passes through three observed results in order. First, the raw state groups go back to the
 * view model to be sorted by the selected exam ids. Second, the sorted list is kept in states and
 * either shown or searched, depending on whether a term is typed. Third, search results replace
 * the grid while the box is not blank.
 */
package exams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.examprep.AllExamsViewModel
import app.onboarding2.OnboardingSharedViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.versionC.models.StateSupergroup
import databinding.OnboardingStateExamsFragmentBinding
import databinding.StateExamGridCardBinding

/**
 * The state exams list of the exam preparation screen, shown in its exam container: the states that
 * the screen's AllExamsViewModel loads, sorted there (home state, then the states of the chosen exams)
 * and searched by title; a tap reports the state's super group to the onboarding's shared view model,
 * as the all-exams list does for a category.
 */
class StateExamsFactory : Fragment() {

    private lateinit var binding: OnboardingStateExamsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_state_exams_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharedViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(OnboardingSharedViewModel::class, { OnboardingSharedViewModel(resources) })
        ).get(OnboardingSharedViewModel::class.java)
        // Scoped to the parent fragment, so this grid and the all-exams list on the same screen
        // share one view model instance and its loads.
        val viewModel = ViewModelProvider(
            requireParentFragment(),
            ViewModelProviderFactory(AllExamsViewModel::class, { AllExamsViewModel(resources) })
        ).get(AllExamsViewModel::class.java)
        val list = view.findViewById<RecyclerView>(R.id.state_exams_rv)
        val search = view.findViewById<EditText>(R.id.state_search_et)
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        // Holds the latest sorted list. The text watcher and the sorted-data observer both read
        // it, so a search always runs over the full current list rather than over an earlier
        // result. Before the first sorted result arrives it is empty.
        var states = ArrayList<StateSupergroup.SuperGroup>()
        // Every call builds a new adapter, so the whole grid is replaced rather than updated row
        // by row.
        val show = { shown: List<StateSupergroup.SuperGroup> ->
            list.adapter = StateAdapter(shown) {
                sharedViewModel.onCategoryClicked(OnboardingCategoryClickedEvent(it.id.orEmpty()))
            }
        }
        viewModel.stateGroupData.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                val loaded = (result.data as StateSupergroup).superGroup.orEmpty()
                // Passes a fresh ArrayList copy of the loaded list, together with the activity's
                // selected exam ids. An absent superGroup gives an empty list.
                viewModel.sortStateSuperGroup(ArrayList(loaded), sharedViewModel.selectedExamIds)
            }
        }
        viewModel.sortedStateGroupData.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                @Suppress("UNCHECKED_CAST")
                states = ArrayList(result.data as List<StateSupergroup.SuperGroup>)
                // If a term is already typed when a sorted list arrives, the new list is searched
                // instead of shown, so the grid stays filtered. For example, with "ka" in the box,
                // onStateSearchTerm("ka", states) runs and the grid then waits for
                // searchResultData.
                if (search.text.isBlank()) show(states) else viewModel.onStateSearchTerm(search.text.toString(), states)
            }
        }
        // A result of an earlier search (the view model outlives this list) shows only while a term is typed.
        viewModel.searchResultData.observe(viewLifecycleOwner) { result ->
            @Suppress("UNCHECKED_CAST")
            if (result is RequestResult.Success && search.text.isNotBlank()) show(result.data as List<StateSupergroup.SuperGroup>)
        }
        search.doAfterTextChanged {
            // Text that is blank, including text of only spaces, restores the full sorted list.
            // Any other text asks the view model to search the current states.
            if (it.isNullOrBlank()) show(states) else viewModel.onStateSearchTerm(it.toString(), states)
        }
        // Loads the state groups for the type of the shared category; when no category is set, the
        // type passed is an empty string.
        viewModel.getStateGroupData(sharedViewModel.allExamCategory.value?.type.orEmpty())
    }

    private class StateAdapter(
        private val states: List<StateSupergroup.SuperGroup>,
        private val onClick: (StateSupergroup.SuperGroup) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val card: StateExamGridCardBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.state_exam_grid_card, parent, false)
            return object : RecyclerView.ViewHolder(card.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val state = states[position]
            holder.itemView.findViewById<TextView>(R.id.state_title_tv).text = state.properties?.title
            // Set again on every bind, so a recycled card reports the state now at its position.
            holder.itemView.setOnClickListener { onClick(state) }
        }

        override fun getItemCount(): Int = states.size
    }

    companion object Creator {
        @JvmStatic
        fun create(): StateExamsFactory = StateExamsFactory()
    }
}
