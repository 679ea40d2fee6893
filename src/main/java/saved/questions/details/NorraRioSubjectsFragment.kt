/*
 * Shows a list of saved subjects taken from a view model scoped to the activity. Once the view
 * exists, init wires the view model, the list layout, the observers and the retry buttons, then
 * starts a load. Each subjectsState emission is routed to a loading, success or error handler.
 * These handlers switch visibility among the progress, no-network, error and empty containers and
 * the list. Success reuses one adapter and may show an undo bar when the shared model reports a
 * removed question.
 */
package saved.questions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils
import app.saved.binding.FragmentSavedQuestionSubjectsBinding
import app.saved.viewmodel.NorraRioSharedViewModel
import app.norrario.list.NorraRioAdapter
import decoration.ItemSpacingDecoration
import app.ui.util.ThrottleListeners
import app.ui.util.ViewUtils
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.R.id.retry
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id.empty_state_error_container
import com.dornerio.tbapp.ui.R.id.empty_state_no_network_container
import com.dornerio.tbapp.ui.R.id.progress_bar_container

class NorraRioSubjectsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every helper below reads it, so none may run before inflation.
     */
    private lateinit var binding: FragmentSavedQuestionSubjectsBinding
    /**
     * Comes from the activity's ViewModelProvider, so it is shared with the activity's other
     * fragments and outlives this fragment's view.
     */
    private lateinit var norraRioSharedViewModel: NorraRioSharedViewModel
    /**
     * Stays null until the first non-empty success; the clearedFlag observer uses null to mean no
     * list has been shown yet.
     */
    private var adapter: NorraRioAdapter? = null
    /**
     * Read once when the fragment is constructed and passed as the id to both load paths.
     */
    private val userId = AppConfig.LanguageManager.getInstance().getLanguage()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.saved_module.R.layout.fragment_saved_question_subjects,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because the helpers find containers through the
        // fragment's view, which is null until onCreateView returns.
        init()
        setupUndoListeners()

    }

    /**
     * Shows only the list; each findViewById is null-safe, so a missing container is simply
     * skipped.
     */
    private fun hideLoading() {
        view?.findViewById<View>(progress_bar_container)?.visibility =
                View.GONE

        view?.findViewById<View>(empty_state_no_network_container)
                ?.visibility = View.GONE
        view?.findViewById<View>(empty_state_error_container)
                ?.visibility = View.GONE

        binding.emptyState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The view model is fetched first because the observers, the retry listeners and loadNorraRio
     * all dereference it.
     */
    private fun init() {
        initViewModel()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        loadNorraRio()
    }

    /**
     * Both failure containers hold a child with the same retry id, so each needs its own listener
     * to reload.
     */
    private fun initNetworkContainer() {

        view?.findViewById<View>(empty_state_no_network_container)
                ?.findViewById<TextView>(retry)?.setOnClickListener {
            retry()
        }

        view?.findViewById<View>(empty_state_error_container)
                ?.findViewById<TextView>(retry)?.setOnClickListener {
            retry()
        }
    }


    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
    }

    private fun initViewModel() {
        norraRioSharedViewModel = ViewModelProvider(requireActivity()).get(NorraRioSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; a value
        // already held is delivered when observation starts.
        norraRioSharedViewModel.subjectsState.observe(viewLifecycleOwner, Observer {
            handleRequestResult(it)
        })
        // Scrolls to the top only if a list has been shown, then resets the flag so each signal
        // scrolls once.
        norraRioSharedViewModel.clearedFlag.observe(viewLifecycleOwner) { cleared ->
            if (cleared && adapter != null) {
                binding.recyclerView.scrollToPosition(0)
                norraRioSharedViewModel.clearedFlag.value = false
            }
        }
    }

    /**
     * Both the icon and the text of the undo bar call commitPendingChanges.
     */
    private fun setupUndoListeners() {
        ThrottleListeners.setThrottledClickListener(
            binding.snackbarUndo.undoIv
        ) { norraRioSharedViewModel.commitPendingChanges() }
        ThrottleListeners.setThrottledClickListener(
            binding.snackbarUndo.undoTv
        ) { norraRioSharedViewModel.commitPendingChanges() }
    }

    /**
     * With a network, results come back through subjectsState. Without one, the no-network state
     * shows first and selectLanguage is still called with the same id.
     */
    private fun loadNorraRio() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            norraRioSharedViewModel.loadSavedSubjectsOnline(userId)
        } else {
            onNetworkError(Throwable("No Network"))
            norraRioSharedViewModel.selectLanguage(userId)
        }
    }

    /**
     * Of the state containers, only the no-network one is shown; the list's visibility is left as
     * it is.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(empty_state_no_network_container)
                ?.visibility = View.VISIBLE
        view?.findViewById<View>(empty_state_error_container)
                ?.visibility = View.GONE
        view?.findViewById<View>(progress_bar_container)
                ?.visibility =
                View.GONE
        ViewUtils.showView(view?.findViewById<View>(empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * Works like onNetworkError but for the error container; the toast text comes from the error
     * handler for this throwable.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(empty_state_error_container)
                ?.visibility = View.VISIBLE
        view?.findViewById<View>(empty_state_no_network_container)
                ?.visibility = View.GONE
        view?.findViewById<View>(progress_bar_container)
                ?.visibility =
                View.GONE
        ViewUtils.showView(view?.findViewById<View>(empty_state_error_container))
        ToastUtils.showToast(
                requireContext(),
                NetworkUtils.NetworkErrorHandler.getErrorMessage(
                        requireContext(),
                        e
                )
        )
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }


    /**
     * The error is treated as a network failure only if no connection exists when it arrives;
     * otherwise it is a server error.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(throwable)
        else onNetworkError(throwable)
    }

    private fun onLoading() {
        showLoading()
    }

    private fun retry() {
        loadNorraRio()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The cast throws if data is null or is not a list.
        val items = result.data as MutableList<*>

        // An empty result shows the empty state and leaves the adapter and the list untouched.
        if (items.isEmpty()) {
            showEmptyState()
        } else {
            // The adapter and the spacing decoration are each created once, so later successes
            // reuse them and spacing does not stack.
            if (adapter == null) {
                adapter = NorraRioAdapter(norraRioSharedViewModel)
                binding.recyclerView.adapter = adapter
            }

            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
            }

            @Suppress("UNCHECKED_CAST")
            adapter?.submitList(result.data as MutableList<Any>)
            adapter?.notifyDataSetChanged()
            hideLoading()
        }

        // The undo bar is hidden on every success and shown again only when questionRemoved is
        // true. That flag is reset first, so the next success does not show the bar again.
        binding.snackbarUndo.root.visibility = View.GONE
        norraRioSharedViewModel.questionRemoved.value?.let { removed ->
            if (removed) {
                norraRioSharedViewModel.questionRemoved.value = false
                binding.snackbarUndo.messageTv.text = getString(R.string.you_removed_saved_question)
                binding.snackbarUndo.root.visibility = View.VISIBLE
                // After 3000 ms the bar is hidden, but only if it is still visible.
                binding.snackbarUndo.root.postDelayed(
                    { hideUndoSnackbar() },
                    3000
                )
            } else {
                binding.snackbarUndo.root.visibility = View.GONE
            }
        }
    }

    private fun hideUndoSnackbar() {
        if (binding.snackbarUndo.root.visibility == View.VISIBLE) {
            binding.snackbarUndo.root.visibility = View.GONE
        }
    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        view?.findViewById<View>(progress_bar_container)
                ?.visibility =
                View.GONE
        view?.findViewById<View>(empty_state_no_network_container)
                ?.visibility = View.GONE
        view?.findViewById<View>(empty_state_error_container)
                ?.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
    }

    /**
     * Shows the progress container and hides the list and both failure containers.
     */
    private fun showLoading() {
        view?.findViewById<View>(progress_bar_container)
                ?.visibility =
                View.VISIBLE

        view?.findViewById<View>(empty_state_no_network_container)
                ?.visibility = View.GONE
        view?.findViewById<View>(empty_state_error_container)
                ?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    companion object {
        /**
         * Takes no arguments, since the fragment reads its id from AppConfig and its data from the
         * shared view model.
         */
        fun create(): NorraRioSubjectsFragment {
            return NorraRioSubjectsFragment()
        }
    }
}
