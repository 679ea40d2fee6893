/*
 * Shows a vertical list of feed items whose data comes from a view model shared with the host
 * activity. onViewCreated sets the layout manager, creates the adapter and only then observes the
 * view model's result, so the adapter exists before the first result arrives. Each RequestResult
 * decides which of four views is visible: the loading layout, the network-error layout, the
 * server-error layout or the list.
 */
package app.decoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ListWithRecyclerBinding
import app.ui.util.ToastUtils
import app.bradelin.VideoSelectFromGalveVanViewModel
import app.ui.util.ViewUtils
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R

class SelectGalveVanFragment : BaseFragment() {

    /**
     * Attaches the given bundle as the fragment's arguments, which Android restores with the
     * fragment after recreation.
     */
    companion object{
        fun newInstance(
            bundle: Bundle
        ): SelectGalveVanFragment {

            val fragment = SelectGalveVanFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the activity, so the result outlives this fragment's view and is shared with other
     * fragments of that activity.
     */
    private val viewModel: VideoSelectFromGalveVanViewModel by activityViewModels()
    private lateinit var binding: ListWithRecyclerBinding
    private lateinit var adapter1:SelectFeedAdapter

    private fun setupAdapter(){
        // Course holders receive this fixed source-screen label.
        adapter1 = SelectFeedAdapter(requireContext(), parentFragmentManager,"Testbook Select")
        binding.recyclerView.adapter = adapter1
        binding.recyclerView.addItemDecoration(CourseItemDecoration())
    }

    private fun observeResult() {
        // Tied to the view lifecycle, so callbacks stop after the view is destroyed and a
        // recreated view registers a fresh observer.
        viewModel.result.observe(viewLifecycleOwner){
            handleResult(it)
        }
    }

    private fun hideLoading(){
        binding.loadingLayout.root.visibility = View.GONE
        binding.networkErrorLayout.root.visibility = View.GONE
        binding.serverErrorLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * A Success result's data is cast to a list without a check, so data that is not a list would
     * throw ClassCastException.
     */
    private fun handleResult(result: RequestResult<Any>){
        when (result) {
            is RequestResult.Success -> {
                showList(result.data as List<Any>)
            }

            is RequestResult.Loading -> {
                onLoading()
            }

            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun initViews(){
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(),RecyclerView.VERTICAL,false)
    }

    private fun onLoading(){
        showLoading()
    }

    private fun showList(list: List<Any>){
        // Clearing the pool discards cached row holders, so rows for the new list are created
        // fresh instead of being reused from the previous list.
        binding.recyclerView.recycledViewPool.clear()
        adapter1.submitList(list)
        hideLoading()
    }

    private fun handleError(errorResult: RequestResult.Error<Any>){
        val throwable = errorResult.throwable
        // The error kind comes from connectivity at handling time, not from the throwable. With no
        // network it is treated as a network error. Otherwise it is a server error, and its
        // message is derived from the throwable.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            onNetworkError(throwable)
        } else {
            onServerError(throwable)
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.loadingLayout.root.visibility = View.GONE
        binding.networkErrorLayout.root.visibility = View.VISIBLE
        binding.serverErrorLayout.root.visibility = View.GONE
        ViewUtils.showErrorView(binding.networkErrorLayout.errorView)
        ToastUtils.show(requireContext(), getString(R.string.network_not_found))
    }


    private fun onServerError(throwable: Throwable) {
        binding.loadingLayout.root.visibility = View.GONE
        binding.networkErrorLayout.root.visibility = View.GONE
        binding.serverErrorLayout.root.visibility = View.VISIBLE
        ViewUtils.showErrorView(binding.serverErrorLayout.errorView)
        val errorMessage = NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), errorMessage)
    }

    private fun showLoading(){
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.networkErrorLayout.root.visibility = View.GONE
        binding.serverErrorLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding =
            DataBindingUtil.inflate(inflater,
                com.dornerio.tbapp.R.layout.fragment_video_select_from_study_tab,container,false)
        return binding.root
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?){
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupAdapter()
        observeResult()
    }

}
