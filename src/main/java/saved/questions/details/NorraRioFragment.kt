/*
 * Shows one subject's saved questions in a paged RecyclerView, fed by a
 * SavedQuestionsSharedViewModel that belongs to the host activity. Once the view exists, the
 * subject id and name are read from the arguments, the view model is fetched and its LiveData are
 * observed, and a load is requested. Every result from questionsState, searchState or a
 * loadingFlag replay goes through dispatchResult, which switches between the list, the progress
 * container and the two empty states. Scrolling to the last row asks for the next page, guarded by
 * the paginating flag that each success or error clears. Chapter filter changes arrive through
 * enabledState and trigger a fresh load.
 */
package saved.questions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.R.id as BaseQuestionIds
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.resource_module.R.string
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import com.dornerio.tbapp.ui.R.id as ids
import app.saved.binding.SubjectListBinding
import decoration.ItemSpacingDecoration
import norrario.ui.NorraRioFilterFragment
import app.ui.ext.toRefreshable
import app.norrario.list.NorraRioAdapter
import app.ui.ext.showToast
import app.ui.util.setThrottledClickListener
import util.showView
import viewmodel.SavedQuestionsSharedViewModel

class NorraRioFragment : BaseFragment() {

    private lateinit var binding: SubjectListBinding
    private lateinit var norraRioSharedViewModel: SavedQuestionsSharedViewModel
    private lateinit var adapter: NorraRioAdapter
    /**
     * Stays empty if the "subject_id" argument is missing, and is still passed to every load and
     * to the filter sheet.
     */
    private var subjectId = ""
    private var subjectName = ""
    /**
     * Read once, when the fragment instance is constructed, not on each load.
     */
    private val userId: String = AppConfig.getInstance().getUserId()
    /**
     * Copy of the last successful list, used only by the scroll listener to find the end; it
     * starts empty, so no page request fires before the first success.
     */
    private var items = mutableListOf<Any>()
    /**
     * Set to true when a next-page request goes out and back to false in showSuccess or showError,
     * so repeated scroll callbacks at the end send one request at a time.
     */
    var paginating = false
    /**
     * Set by onFilterListChanged: true when at least one chapter is selected.
     */
    var filtersApplied = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.saved_module.R.layout.fragment_saved_question_list,
            container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the removal snackbar on pause, so it is not still showing when the fragment
        // resumes before its delayed hide has run.
        binding.removedQuestionSnackbar.root.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first because fetchNorraRio needs the view model and the loaded
        // subject id.
        init()
        fetchNorraRio()
        setupClickListeners()
        initNetworkContainer()
        // Runs after init, so subjectName already holds the argument value.
        passSubjectToActivity()
    }

    /**
     * Throws ClassCastException if the host activity is not NorraRioActivity.
     */
    private fun passSubjectToActivity() {
        (activity as NorraRioActivity).subjectName = subjectName
    }

    /**
     * loadArguments comes first so every later step sees the subject. initViewModel must precede
     * initRV because the adapter is built with the view model. Observers attach after the adapter
     * exists, since LiveData that already hold a value dispatch at once.
     */
    private fun init() {
        loadArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        handleRVScroll()
    }

    private fun initNetworkContainer() {
        // Both empty-state containers use the same retry id, and either retry repeats the load
        // with the view model's current chapterIds.
        view?.findViewById<View>(ids.empty_state_no_network_container)?.findViewById<TextView>(BaseQuestionIds.retry)?.setOnClickListener { retry() }
        view?.findViewById<View>(ids.empty_state_error_container)?.findViewById<TextView>(BaseQuestionIds.retry)?.setOnClickListener { retry() }
    }

    private fun retry() {
        fetchNorraRio()
    }

    private fun setupClickListeners() {
        binding.savedQuestionFilter.setThrottledClickListener {
            // The chosen chapters come back through the shared view model's selectedChapterIds and
            // enabledState, which onFilterListChanged handles.
            NorraRioFilterFragment.newInstance(subjectId)
                .show(childFragmentManager, "SavedItemsFilterBottomSheetFragment")
        }
        binding.removedQuestionSnackbar.undoIv.setThrottledClickListener {
            norraRioSharedViewModel.commitPendingChanges()
        }
        binding.removedQuestionSnackbar.undoTv.setThrottledClickListener {
            norraRioSharedViewModel.commitPendingChanges()
        }

        binding.root.setThrottledClickListener {
            // Consumes clicks on the root view.
        }
    }

    fun fetchNorraRio() {
        // Both branches make the same load call; connectivity only matters later, in showError, to
        // pick which empty state to show.
        when (NetworkUtils.isNetworkConnected(requireContext())) {
            true -> norraRioSharedViewModel.loadSavedSubjectQuestions(
                userId,
                subjectId,
                chapterIds = norraRioSharedViewModel.chapterIds,
                subjectName = subjectName
            )
            false -> norraRioSharedViewModel.loadSavedSubjectQuestions(
                userId,
                subjectId,
                chapterIds = norraRioSharedViewModel.chapterIds,
                subjectName = subjectName
            )
        }
    }

    private fun initViewModel() {
        // Activity scope means the filter sheet, the adapter and this fragment share one instance,
        // and its state outlives this view.
        norraRioSharedViewModel = ViewModelProvider(requireActivity()).get(SavedQuestionsSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        norraRioSharedViewModel.questionsState.observe(viewLifecycleOwner) { result ->
            result?.let { dispatchResult(it) }
        }
        // When loadingFlag turns true, the last questionsState is dispatched again and the flag is
        // set back to false, so one trigger gives one replay.
        norraRioSharedViewModel.loadingFlag.toRefreshable().observe(viewLifecycleOwner) { isUndo ->
            if (isUndo) {
                norraRioSharedViewModel.questionsState.value?.let { dispatchResult(it) }
                norraRioSharedViewModel.loadingFlag.value = false
            }
        }
        norraRioSharedViewModel.searchState.toRefreshable().observe(viewLifecycleOwner) { result ->
            dispatchResult(result)
        }
        norraRioSharedViewModel.enabledState.toRefreshable().observe(viewLifecycleOwner) {
            onFilterListChanged()
        }
        // A page-loading emission only reveals containerLl; the next success hides it again in
        // hideLoading.
        norraRioSharedViewModel.pageLoading.toRefreshable().observe(viewLifecycleOwner) {
            binding.containerLl.visibility = View.VISIBLE
        }
        norraRioSharedViewModel.searchQuery.observe(viewLifecycleOwner) { updateSearchHeader(it) }
    }

    private fun initRV() {
        binding.listRv.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        // The adapter is built only on the first call; later calls keep the existing one.
        if (!::adapter.isInitialized) {
            adapter = NorraRioAdapter(norraRioSharedViewModel)
            binding.listRv.adapter = adapter
        }
        // Prevents a second spacing decoration from stacking when initRV runs again on the same
        // RecyclerView.
        if (binding.listRv.itemDecorationCount == 0) {
            binding.listRv.addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
    }

    private fun handleRVScroll() {
        binding.listRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.listRv.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Compares against the last successful list. With 20 items, reaching position 19
                // requests the next page; an empty list never triggers one.
                if (items.size > 0 && lastVisibleItemPosition == items.size - 1) {
                    if (!paginating) {
                        paginating = true
                        norraRioSharedViewModel.reloadSavedSubjectQuestions()
                    }
                }
            }
        })
    }

    private fun showError(it: RequestResult.Error<Any?>) {
        paginating = false
        val error = it.error
        // Connectivity is checked at failure time: no network shows the no-network state and
        // toast, otherwise the error is treated as a server error.
        when (NetworkUtils.isNetworkConnected(requireContext())) {
            true -> onServerError(error)
            false -> onNetworkError(error)
        }
    }

    private fun showSuccess(it: RequestResult.Success<Any?>) {
        paginating = false
        // The cast throws ClassCastException if the data is not an ArrayList.
        val list = it.data as ArrayList<*>
        // The adapter and items each get their own shallow copy, so replacing or resizing the view
        // model's list changes neither.
        adapter.submitList(list.clone() as MutableList<*>)
        items = list.clone() as MutableList<Any>
        hideLoading()
        binding.savedQuestionFilter.visibility = View.VISIBLE
        binding.removedQuestionSnackbar.root.visibility = View.GONE
        // A true questionRemoved shows the snackbar once, because the flag is cleared straight
        // away and later successes keep it hidden.
        norraRioSharedViewModel.questionRemoved.value?.let {
            if (it) {
                norraRioSharedViewModel.questionRemoved.value = false
                binding.removedQuestionSnackbar.messageTv.text =
                    getString(R.string.you_removed_saved_question)
                binding.removedQuestionSnackbar.root.visibility = View.VISIBLE

                // After 3000 ms the snackbar is hidden only if it is still visible.
                binding.removedQuestionSnackbar.root.postDelayed({
                    if (binding.removedQuestionSnackbar.root.visibility == View.VISIBLE) {
                        binding.removedQuestionSnackbar.root.visibility = View.GONE
                    }
                }, 3000)
            } else {
                binding.removedQuestionSnackbar.root.visibility = View.GONE
            }
        }
    }

    private fun showLoading() {
        view?.findViewById<View>(ids.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(ids.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(ids.empty_state_error_container)?.visibility = View.GONE
        binding.listRv.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(ids.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(ids.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(ids.empty_state_error_container)?.visibility = View.GONE
        // containerLl stays hidden until pageLoading emits again.
        binding.containerLl.visibility = View.GONE
        binding.listRv.visibility = View.VISIBLE
    }

    private fun loadArguments() {
        arguments?.let { bundle ->
            bundle.getString("subject_id")?.let {
                subjectId = it
            }
            bundle.getString("subject_name")?.let {
                subjectName = it
            }
        }
    }

    private fun dispatchResult(state: RequestResult<Any?>) {
        when (state) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                showSuccess(state)
            }

            is RequestResult.Error -> {
                showError(state)
            }
        }
    }

    /**
     * Runs on every enabledState emission and does nothing when selectedChapterIds is null. With
     * three chapters selected the button reads the filters_cap text followed by " (3)". The search
     * state is reset and then a fresh load is made with the selected chapters.
     */
    private fun onFilterListChanged() {
        norraRioSharedViewModel.selectedChapterIds.value?.let { chapterIds ->
            when {
                chapterIds.isEmpty() -> {
                    binding.savedQuestionFilter.text = getString(R.string.filters_cap)
                    filtersApplied = false
                }
                else -> {
                    binding.savedQuestionFilter.text = getString(R.string.filters_cap) + " (" + chapterIds.size + ")"
                    filtersApplied = true
                }
            }
            norraRioSharedViewModel.resetSearchState()
            // Passes the selected chapter ids directly, whereas fetchNorraRio passes the view
            // model's chapterIds property.
            norraRioSharedViewModel.loadSavedSubjectQuestions(userId, subjectId, chapterIds = chapterIds, subjectName)
        }
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(ids.empty_state_no_network_container)?.visibility =
                View.VISIBLE
        view?.findViewById<View>(ids.empty_state_error_container)?.visibility =
                View.GONE
        view?.findViewById<View>(ids.progress_bar_container)?.visibility =
                View.GONE
        showView(view?.findViewById<View>(ids.empty_state_no_network_container))
        showToast(
            requireContext(),
            getString(string.network_not_found)
        )
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(ids.empty_state_error_container)?.visibility =
                View.VISIBLE
        view?.findViewById<View>(ids.empty_state_no_network_container)?.visibility =
                View.GONE
        view?.findViewById<View>(ids.progress_bar_container)?.visibility =
                View.GONE
        showView(view?.findViewById<View>(ids.empty_state_error_container))
        showToast(
            requireContext(),
            NetworkUtils.getErrorMessage(
                requireContext(),
                e
            )
        )
    }

    private fun updateSearchHeader(query: String?) {
        when {
            // A null or empty query hides the header.
            query.isNullOrEmpty() -> {
                binding.titleTv.visibility = View.GONE
            }
            else -> {
                val text = getString(R.string.search_result_query)
                // Replaces every literal "{query}" in the resource text; for example, the query
                // cell puts cell in each of those places.
                val newText = text.replace("{query}", query)
                binding.titleTv.text = newText
                binding.titleTv.visibility = View.VISIBLE
            }
        }
    }

    companion object
}
