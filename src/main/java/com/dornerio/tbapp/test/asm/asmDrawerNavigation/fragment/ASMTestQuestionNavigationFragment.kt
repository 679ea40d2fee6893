/*
 * Shows a vertical list of question navigation items backed by an activity-scoped shared view
 * model, and switches between loading, no-network, server-error and list states. Control starts
 * from the view model's page index: each emitted index is stored in questionIndex and triggers a
 * navigation-data request, whose results come back through navigationDataLiveData into
 * dispatchResult. A successful result fills the adapter and scrolls near the current question. The
 * retry buttons repeat the request for the stored index. The submit button opens a dialog built
 * from that index and the current section index.
 */
package com.dornerio.tbapp.test.asm.asmDrawerNavigation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.questionnavigation.ASMTestQuestionNavigationAdapter
import app.asmtest.AsmTestSharedViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.ui.binding.FragmentTestQuestionNavigationBinding
import app.ui.util.ToastUtils
import asm.test.submit.AsmTestSubmitDialog
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener

class ASMTestQuestionNavigationFragment : BaseFragment() {

    private lateinit var binding: FragmentTestQuestionNavigationBinding
    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var adapter: ASMTestQuestionNavigationAdapter
    /**
     * Holds the last index passed to selectQuestion, starting at 0. It is readable from outside
     * but written only here. The submit dialog, retry and the post-load scroll all read it.
     */
    var questionIndex = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_question_navigation,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun setupSubmitButton() {
        binding.submitTestMb.setThrottledClickListener {
            // The indexes are read when the button is clicked, not when the listener is set, so
            // the dialog gets the latest page and section.
            AsmTestSubmitDialog.newInstance(questionIndex, asmTestSharedViewModel.getCurrentSectionIndex(), true)
                .show(childFragmentManager, "ASMTestSubmitDialogFragment")
        }
    }

    private fun init() {
        // The order matters: initViewModel must run before setupRecyclerView and observeViewModel,
        // because both read the lateinit asmTestSharedViewModel and would throw if it were unset.
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
        setupSubmitButton()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setThrottledClickListener {
            retry()
        }

        binding.errorState.retry.setThrottledClickListener {
            retry()
        }
    }

    private fun initViewModel() {
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }

    private fun selectQuestion(index: Int) {
        // The index is stored before the request so that handleSuccess scrolls, and retry asks,
        // for this page.
        questionIndex = index
        asmTestSharedViewModel.getASMTestNavigationData(index)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The fragment instance can outlive its view, so an existing adapter is reattached to the
        // new RecyclerView instead of being rebuilt.
        if (!::adapter.isInitialized) {
            adapter = ASMTestQuestionNavigationAdapter(asmTestSharedViewModel, null)
        }
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // The observers are tied to viewLifecycleOwner, so the callbacks that touch binding run
        // only while the view exists.
        asmTestSharedViewModel.navigationDataLiveData.observe(
            viewLifecycleOwner
        ) { result: RequestResult<*> ->
            dispatchResult(
                result
            )
        }

        // Each page index emitted here starts a new request, whose outcome then arrives through
        // navigationDataLiveData.
        asmTestSharedViewModel.pageIndexLiveData.observe(viewLifecycleOwner) {
            selectQuestion(it)
        }
    }

    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleErrorResult(result)
        }
    }

    private fun onNetworkError(exception: Throwable) {
        exception.printStackTrace()
        // The recyclerView visibility is left as is, so it stays GONE from the preceding
        // showLoading while the no-network view shows.
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        ViewUtils.setUpStateView(binding.noNetworkState.stateView)
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(exception: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        ViewUtils.setUpStateView(binding.errorState.stateView)
        // The toast text comes from NetworkUtils mapping the exception, not from a fixed string.
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), exception)
        ToastUtils.showToast(requireContext(), errorMessage)
    }

    private fun handleErrorResult(errorResult: RequestResult.Error<*>) {
        val exception = errorResult.error
        // With a connection the failure came from the server, otherwise from the network
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(exception)
        } else {
            onNetworkError(exception)
        }
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(successResult: RequestResult.Success<*>) {
        // The data is cast to MutableList, so any non-list payload throws ClassCastException here.
        adapter.submitList(successResult.data as MutableList<*>)
        // The target is one before the stored index, for example questionIndex 5 scrolls to
        // position 4. The list is still GONE at this point, and the scroll is applied at its next
        // layout.
        binding.recyclerView.layoutManager?.scrollToPosition(questionIndex - 1)
        hideLoading()
    }

    private fun retry() {
        // The stored index is unchanged, so a retry re-requests the same page.
        selectQuestion(questionIndex)
    }

    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }
}
