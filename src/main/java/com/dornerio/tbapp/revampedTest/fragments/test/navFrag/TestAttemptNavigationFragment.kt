/*
 * Shows the section summary list for a test attempt and controls the section-submit and
 * test-submit buttons. The ViewModel is shared at activity scope. Changes to its
 * `calculatorVisible` value trigger loading the section list for the current question's section.
 * Each successful list result rebuilds the adapter and then re-checks whether the section button
 * should show. Changes to `sectionIndex` can also hide that button.
 */
package com.dornerio.tbapp.revampedTest.fragments.test.navFrag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.question.webview.TestAttemptSharedViewModel
import app.test.items.TestSubmitDialogFragment
import databinding.TestAttemptNavigationBinding
import app.ui.ext.toRefreshable
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.summary.SummaryDataAdapter

class TestAttemptNavigationFragment : BaseFragment() {
    private lateinit var binding: TestAttemptNavigationBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    private lateinit var adapter: SummaryDataAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_attempt_navigation, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Hides the section button when the current question's section number equals the number of
     * keys in `sectionDetailsMap`, e.g. 3 keys and a question in section 3. It returns early when
     * the question details or their section number are null.
     */
    private fun hideSectionButtonIfDone() {
        val absQuestionNumber = testAttemptSharedViewModel.getQuestionDetails(
            testAttemptSharedViewModel.questionLang
        )?.sectionNumber ?: return
        val keys = testAttemptSharedViewModel.sectionDetailsMap.keys
        val size = keys.size
        if (size == absQuestionNumber) {
            binding.submitSectionTv.visibility = View.GONE
        }
    }

    /**
     * The ViewModel must be obtained first, because the adapter and the observers both read it.
     */
    private fun init() {
        initViewModel()
        initRV()
        observeViewModel()
        setupButtons()
    }

    private fun setupButtons() {
        // When online, opens the confirmation dialog with a `sectional_submit` flag. When offline,
        // it only calls `setNormalCalculator(true)` and shows no dialog.
        binding.submitSectionTv.setThrottledClickListener {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                val bundle = Bundle()
                bundle.putBoolean("sectional_submit", true)
                val testAttemptDetailsConfirmationFragment = TestSubmitDialogFragment.FACTORY.newInstance(
                    bundle
                )
                testAttemptDetailsConfirmationFragment.show(
                    childFragmentManager,
                    "TestAttemptDetailsConfirmationFragment"
                )
            } else {
                testAttemptSharedViewModel.setNormalCalculator(true)
            }
        }

        // Mirrors the section button, but sends a `submit_test` flag and calls
        // `setNormalCalculator(false)` when offline.
        binding.submitTestTv.setThrottledClickListener {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                val bundle = Bundle()
                bundle.putBoolean("submit_test", true)
                val testAttemptDetailsConfirmationFragment = TestSubmitDialogFragment.FACTORY.newInstance(
                    bundle
                )
                testAttemptDetailsConfirmationFragment.show(
                    childFragmentManager,
                    "TestAttemptDetailsConfirmationFragment"
                )
            } else {
                testAttemptSharedViewModel.setNormalCalculator(false)
            }
        }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = SummaryDataAdapter(testAttemptSharedViewModel)
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        // Scoped to the activity, so this fragment and others in the same activity share one
        // instance.
        testAttemptSharedViewModel =
            ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
    }

    /**
     * Does nothing if the current question has no details or section number. Otherwise it asks the
     * ViewModel to load that section's list, which later arrives through the `sectionList`
     * observer.
     */
    private fun loadSectionForCurrentQuestion() {
        val absQuestionNumber = testAttemptSharedViewModel.getQuestionDetails(
            testAttemptSharedViewModel.questionLang
        )?.sectionNumber ?: return
        testAttemptSharedViewModel.loadSectionList(absQuestionNumber)
    }

    private fun observeViewModel() {
        // Any emission, whatever its value, reloads the section list for the question currently
        // shown.
        testAttemptSharedViewModel.calculatorVisible.toRefreshable()
            .observe(viewLifecycleOwner) {
                loadSectionForCurrentQuestion()
            }
        testAttemptSharedViewModel.sectionList.toRefreshable()
            .observe(viewLifecycleOwner) { result ->
                result?.let { handleResult(it) }
            }
        testAttemptSharedViewModel.sectionIndex.toRefreshable()
            .observe(viewLifecycleOwner) {
                updateSubmitVisibilityForIndex(it)
            }
    }

    /**
     * Only success results change the screen; any other result type, and null results filtered by
     * the observer, leave the current list in place.
     */
    private fun handleResult(result: RequestResult<out Any>) {
        if (result is RequestResult.Success) {
            showSectionList(result)
        }
    }

    private fun showSectionList(result: RequestResult.Success<out Any>) {
        // Casts the payload to a list without checking its type and copies it, so the adapter
        // receives its own list.
        val finalList = (result.data as MutableList<Any>).toMutableList()
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        adapter = SummaryDataAdapter(testAttemptSharedViewModel)
        binding.recyclerView.adapter = adapter
        adapter.submitList(finalList)

        // The visibility check below runs after this and can hide the button again, so the hide
        // rule wins over the sectional-submit flag.
        if (testAttemptSharedViewModel.isSectionalSubmit) {
            binding.submitSectionTv.visibility = View.VISIBLE
        }
        hideSectionButtonIfDone()
    }

    /**
     * Hides the section button when the index is the last one among `sectionDetailsMap` keys. For
     * example, with 4 keys an index of 3 hides it, while a null index is ignored.
     */
    private fun updateSubmitVisibilityForIndex(it: Int?) {
        if (it == null) return
        val size = testAttemptSharedViewModel.sectionDetailsMap.keys.size
        if (it == size - 1) {
            binding.submitSectionTv.visibility = View.GONE
        }
    }
}
