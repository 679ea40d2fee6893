/*
 * Builds the goal search page in code: a vertical LinearLayout with a query EditText above a
 * RecyclerView backed by a GoalSelectionAdapter. Each edit trims the text and, if anything
 * remains, asks the activity-scoped TellaNiaViewModel to search goals by that name. onViewCreated
 * observes the view model's search results and submits each successful result's list to the
 * adapter. Because the view model belongs to the activity, the last results outlive this
 * fragment's view and are shared with the activity's other users of it.
 */
package app.goalsearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalvoza.GoalSelectionAdapter
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import tellaNia.TellaNiaViewModel

/**
 * The goal search (SearchGoalActivity's page): a query box and the matching goal cards, or the
 * "nothing found" row with the recommended passes; each change of the query asks again.
 */
class GoalSearchFragment : Fragment() {

    private lateinit var viewModel: TellaNiaViewModel
    private lateinit var adapter: GoalSelectionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Set here so the lateinit field is ready before onViewCreated reads it.
        viewModel = ViewModelProvider(requireActivity()).get(TellaNiaViewModel::class.java)
        adapter = GoalSelectionAdapter(context, viewModel)
        val query = EditText(context).apply { setHint(R.string.search_goals_hint) }
        val results = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // This names the fragment's field, since a plain adapter inside apply would be the
            // RecyclerView's own property.
            adapter = this@GoalSearchFragment.adapter
        }
        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim().orEmpty()
                // An empty or all-space query sends no search, so the list keeps the last results
                // shown.
                if (text.isNotEmpty()) viewModel.searchGoalsByName(text)
            }
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(query)
            addView(results)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the observer ends with the view. Results other than
        // Success are ignored, and data that is not a List is passed on as null.
        viewModel.getSearchResults().observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) adapter.submitList(result.data as? List<Any>)
        }
    }

    companion object {
        fun create(): GoalSearchFragment = GoalSearchFragment()

        fun tag(): String = "GoalSearchFragment"
    }
}
