/*
 * Shows a vertical question list in a drawer and fills it from two activity-scoped shared view
 * models. Both the re-attempt list and the solution list feed the same adapter, so whichever
 * non-empty list arrives last is the one shown. The fragment also registers with the default
 * EventBus while started, so that it can forward bookmark events to the re-attempt view model.
 * Setup runs from onViewCreated, once the binding exists.
 */
package com.dornerio.tbapp.test.solutions.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zentano.ReAttemptQuestionsSharedViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.test.R
import navdrawer.SolutionNavDrawerAdapter
import app.ui.binding.FragmentSolutionNavDrawerBinding
import de.greenrobot.event.EventBus
import app.solutions.filter.TestSolutionSharedViewModel

class TestSolutionNavDrawerFragment : BaseFragment() {

    companion object {}

    lateinit var binding: FragmentSolutionNavDrawerBinding
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel
    private lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: SolutionNavDrawerAdapter

    /**
     * Both view models are scoped to the hosting activity, so this fragment sees the same
     * instances as any other screen that asks requireActivity() for them.
     */
    private fun initViewModels() {
        reAttemptQuestionsSharedViewModel =
            ViewModelProvider(requireActivity()).get(
                ReAttemptQuestionsSharedViewModel::class.java
            )

        testSolutionSharedViewModel =
            ViewModelProvider(requireActivity()).get(
                TestSolutionSharedViewModel::class.java
            )
    }

    /**
     * The order matters: the adapter is built from both view models, and the observers call
     * updateAdapter, which needs the adapter to exist.
     */
    private fun init() {
        initViewModels()
        initAdapter()
        initViewModelObservers()
    }

    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // If the fragment has no context, let returns null and the !! throws, so this must run
        // while the fragment is attached.
        adapter = context?.let {
            SolutionNavDrawerAdapter(
                reAttemptQuestionsSharedViewModel,
                testSolutionSharedViewModel,
            )
        }!!
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    private fun initViewModelObservers() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        reAttemptQuestionsSharedViewModel.questionListItems.observe(
            viewLifecycleOwner,
            ::onReAttemptListChanged,
        )
        testSolutionSharedViewModel.questionList.observe(
            viewLifecycleOwner,
            ::onSharedListChanged,
        )
    }

    private fun onReAttemptListChanged(
        list: List<Any?>?,
    ) {
        updateAdapter(list)
    }

    private fun onSharedListChanged(
        list: List<Any?>?,
    ) {
        updateAdapter(list)
    }

    private fun updateAdapter(
        list: List<Any?>?,
    ) {
        // A null or empty emission is ignored, so the drawer keeps showing the previous list
        // instead of clearing. For example, an empty re-attempt list after a filled solution list
        // leaves the solution list visible.
        if (!list.isNullOrEmpty()) {
            adapter.submitList(list)
            // This forces a full rebind on top of submitList, so every row redraws even when the
            // diff finds no change.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is assigned here, before onViewCreated calls init, which reads
        // binding.recyclerView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_solution_nav_drawer, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens in onStart but unregistration only in onDestroy, so the fragment
        // keeps receiving events while stopped. The isRegistered check in onStart prevents a
        // second registration after a restart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The EventBus instance is found through this method name and parameter type, and delivers
     * events on the main thread. The view model is expected to be initialised here, since view
     * setup runs before onStart.
     */
    fun onEventMainThread(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent) {
        reAttemptQuestionsSharedViewModel.updateBookmarkState(savedQuestionBookmarkUnbookmarkEvent)
    }

    override fun onStart() {
        super.onStart()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
