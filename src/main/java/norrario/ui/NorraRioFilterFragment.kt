/*
 * Chapter filter bottom sheet backed by an activity-scoped view model. When its view is created it
 * reads the arguments, wires the list and observers, then asks the view model for the subject's
 * chapters. The chaptersState observer switches between loading, error and list views. Errors are
 * sent to network or server handling by a connectivity check, and each path shows its own empty
 * state with a retry that reloads the same subject. Apply sets enabledState to true and dismisses;
 * clear and close only touch selection or the dialog.
 */
package norrario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils
import app.saved.binding.FilterSheetBinding
import app.saved.viewmodel.NorraRioViewModel
import app.ui.util.setThrottledClickListener
import app.ui.util.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base_question.R.id as BaseQuestionIds
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.ui.R.id as UiIds

/**
 * Bottom sheet listing one subject's chapters; the selection and the apply flag live in the
 * activity-scoped NorraRioViewModel.
 */
class NorraRioFilterFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before that call.
     */
    lateinit var binding: FilterSheetBinding
    private lateinit var sharedViewModel: NorraRioViewModel
    private lateinit var adapter: NorraRioAdapter
    /**
     * Set by readArguments; if the key is missing or null, this keeps its default.
     */
    private var subjectId = ""
    private var savedItemType = ""


    companion object {
        /**
         * The keys written here must match the ones readArguments reads back.
         */
        fun newInstance(
            subjectId: String,
            savedItemType: String = ""
        ): NorraRioFilterFragment {
            val fragment = NorraRioFilterFragment()
            val args = Bundle()
            args.putString("subject_id", subjectId)
            args.putString("saved_item_type", savedItemType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_saved_items_filter,
            container,
            false
        )
        return binding.root
    }


    /**
     * init runs before loadSavedItems, so the adapter and observers already exist when the load's
     * Loading and Success states arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadSavedItems()
        setupClickListeners()
    }

    /**
     * readArguments must run first so subjectId is set. The view model must come before initRV,
     * which passes it to the adapter. Observers come last because showSuccess uses the adapter.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
    }

    private fun initRV() {
        binding.filtersRv.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        // Keeps one adapter per fragment instance when its view is recreated.
        if (!this::adapter.isInitialized) {
            adapter = NorraRioAdapter(sharedViewModel)
        }
        binding.filtersRv.adapter = adapter
    }

    private fun initViewModel() {
        // Activity scope lets every fragment of the same activity share this instance, so the
        // selection and enabledState outlive this sheet's dismissal.
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(NorraRioViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner so callbacks stop once the view is destroyed.
        sharedViewModel.chaptersState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> {
                    showLoadingState()
                }

                is RequestResult.Error -> {
                    handleError(result)
                }

                is RequestResult.Success -> {
                    showSuccess(result)
                }
            }
        }

        // For example, three selected ids show "Filters (3 Selected)".
        sharedViewModel.selectedChapterIds.observe(viewLifecycleOwner) { list ->
            binding.filterTv.text = "Filters (${list.size} Selected)"
        }
    }

    private fun readArguments() {
        arguments?.let {
            it.getString("subject_id")?.let { id -> subjectId = id }
            it.getString("saved_item_type")?.let { type -> savedItemType = type }
        }
    }


    private fun setupClickListeners() {
        binding.crossIv.setThrottledClickListener {
            dismiss()
        }
        binding.clearAll.setThrottledClickListener {
            sharedViewModel.clearChapterSelection()
        }
        binding.applyFiltersMb.setThrottledClickListener {
            // Only apply sets this flag; close and clear-all dismiss or reset without touching it.
            sharedViewModel.enabledState.value = true
            dismiss()
        }

    }

    private fun loadSavedItems() {
        sharedViewModel.loadSubjectChapters(
            subjectId
        )
    }

    /**
     * INVISIBLE hides the views but keeps their layout space, so the sheet does not change height.
     */
    private fun disableButtons() {
        binding.applyFiltersMb.visibility = View.INVISIBLE
        binding.clearAll.visibility = View.INVISIBLE
        binding.dividerBottom.divider.visibility = View.INVISIBLE
    }

    /**
     * Shows the no-network empty state, hides the error and progress views, and toasts a fixed
     * resource string.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById(UiIds.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
        disableButtons()

        // setOnClickListener replaces any earlier listener, so repeated errors leave a single
        // retry handler.
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.findViewById<TextView>(
            BaseQuestionIds.retry
        )?.setOnClickListener { retry() }
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        // Mirror of onNetworkError, but the toast text comes from NetworkUtils for this throwable.
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById(UiIds.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(
            requireContext(),
            errorMessage
        )
        disableButtons()

        view?.findViewById<View>(UiIds.empty_state_error_container)?.findViewById<TextView>(
            BaseQuestionIds.retry
        )?.setOnClickListener { retry() }
    }

    private fun retry() {
        sharedViewModel.loadSubjectChapters(subjectId)
    }

    private fun showLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.filtersRv.visibility = View.INVISIBLE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.filtersRv.visibility = View.VISIBLE
    }

    private fun handleError(error: RequestResult.Error<out Any?>) {
        val throwable = error.throwable
        // Connectivity is checked when the error is handled. With a connection, the failure is
        // treated as a server error; with none, as a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        }
        else {
            onNetworkError(throwable)
        }
    }

    private fun showLoadingState() {
        showLoading()
    }

    /**
     * Precondition: success data must be a MutableList, or the cast throws. notifyDataSetChanged
     * forces a full rebind on top of submitList's diff, and hideLoading then shows the list.
     */
    private fun showSuccess(success: RequestResult.Success<out Any?>) {
        val data = success.data as MutableList<Any>
        adapter.submitList(data)
        adapter.notifyDataSetChanged()
        hideLoading()
    }
}
