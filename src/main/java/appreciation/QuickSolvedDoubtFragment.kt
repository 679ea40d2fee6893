/*
 * Shows the list a SimilarDoubtSharedViewModel returns for one doubt, with separate loading, error
 * and no-network states. onViewCreated registers with EventBus and runs init. init must get the
 * view model and read the DoubtBundle argument before it builds the adapter and observers. Every
 * onResume then asks the view model to fetch with the bundle's productId and doubtId. Results come
 * back through calteBexResultLiveData as RequestResult values, and handleResult switches the
 * visible state: a success submits the list, and an error shows a view chosen by current
 * connectivity. EventBus events either finish the host activity after a doubt is deleted or show a
 * saved-confirmation snackbar.
 */
package appreciation

import app.ui.util.AlertUtils
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.doubts.SimilarDoubtActionPerformedEvent
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import doubtbinding.DoubtSavedCustomBinding
import doubtbinding.QuickSolvedDoubtBinding
import doubtbinding.SimilarQuestionSavedSnackbarBinding
import lorbefen.LorbeFenEvent
import app.ui.util.ViewUtils
import app.doubt.SimilarDoubtAdapter
import app.doubt.SimilarDoubtItemDecoration
import app.doubt.SimilarDoubtSharedViewModel
import de.greenrobot.event.EventBus

class QuickSolvedDoubtFragment : BaseFragment() {

    lateinit private var binding: QuickSolvedDoubtBinding
    lateinit private var bundle: DoubtBundle
    /**
     * Both fields are nullable so that setupRecyclerView creates the layout manager and adapter
     * only once per fragment instance.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: SimilarDoubtAdapter? = null
    lateinit private var viewModel: SimilarDoubtSharedViewModel
    private var DoubtItemViewTypeCompanion = DoubtItemViewType.Companion


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.doubt.R.layout.quick_solved_doubt_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in onViewCreated, so EventBus events stop reaching this
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here rather than earlier keeps the event handlers, which use the fragment's
        // view, active only while a view exists.
        EventBus.getDefault().register(this)
        init()
    }

    override fun onResume() {
        // This runs on every resume, not just the first, so returning to the screen fetches again.
        // It relies on init having set viewModel and bundle in onViewCreated, which the lifecycle
        // runs first.
        loadDoubtDetails()
        super.onResume()
    }

    private fun init() {
        // Order matters here: the adapter built in initViews takes viewModel, and loadEntityType
        // reads bundle. So initViewModel and readBundleArguments must run before them.
        showLoading()
        initViewModel()
        readBundleArguments()
        initViews()
        initViewModelObservers()
        loadEntityType()
    }

    private fun loadDoubtDetails() {
        viewModel.fetchDoubtAndCalteBex(bundle.productId, bundle.doubtId)
    }

    private fun initViewModel() {
        // Scoped to the activity, so every fragment of the same activity that asks for this class
        // gets this same instance, including the sourceTag set in loadEntityType.
        viewModel = ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Tied to viewLifecycleOwner, so the observer is dropped with the view. A recreated view
        // registers a new observer, which receives the latest stored result.
        viewModel.calteBexResultLiveData.observe(viewLifecycleOwner, {
            //  to observe the live data results that are received as responses
            handleResult(it as RequestResult<*>)
        })

    }

    private fun initViews() {
        setupRecyclerView()
    }

    private fun hideContent() {
        binding.doubtRv.visibility = View.GONE
        binding.placeholderLayout.visibility = View.GONE
    }

    private fun hideNetworkAndErrorStates() {
        // The state views are found by id on the root view rather than through the binding. When
        // the view is null or lacks the id, the call does nothing.
        view?.findViewById<View>(com.dornerio.tbapp.doubt.R.id.empty_state_no_network)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.doubt.R.id.empty_state_error)?.visibility =
            View.GONE
    }

    private fun hideNoDataState() {
        view?.findViewById<View>(com.dornerio.tbapp.doubt.R.id.empty_state_no_data)?.visibility =
            View.GONE
    }

    private fun showContent() {
        binding.doubtRv.visibility = View.VISIBLE
        binding.placeholderLayout.visibility = View.GONE
        hideLoading()
        hideNetworkAndErrorStates()
        hideNoDataState()
    }

    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.doubt.R.id.empty_state_progress_bar)?.visibility =
            View.VISIBLE
        hideNetworkAndErrorStates()
        hideNoDataState()
    }

    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.doubt.R.id.empty_state_progress_bar)?.visibility = View.GONE
    }

    private fun readBundleArguments() {
        val bundleArgs = arguments
        bundleArgs?.let {
            // If the arguments or the parcelable under this key are missing, bundle stays unset,
            // and the later reads in loadEntityType and loadDoubtDetails throw.
            bundleArgs.getParcelable<DoubtBundle>("doubt_bundle")?.run {

                bundle = this
                // productId may be reset to "" here, before onResume passes it to
                // fetchDoubtAndCalteBex.
                if (this.productId == "null") {
                    bundle.productId = ""
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The null checks let the layout manager, the adapter and the configureRecyclerView call
        // each run only once per fragment instance.
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.doubtRv.layoutManager = layoutManager
        }
        if (adapter == null) {
            adapter = SimilarDoubtAdapter(viewModel, requireActivity().supportFragmentManager,false)
            binding.doubtRv.adapter = adapter
            ViewUtils.configureRecyclerView(binding.doubtRv)
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        // Dispatches on the result subtype: only Success carries the list, and Error leads to the
        // connectivity-dependent error view.
        when (result) {
            is RequestResult.Loading -> {
                showLoadingState()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                //  when error is occurred
                handleError()
            }
        }
    }

    private fun showLoadingState() {

    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        result.run {
            // A null data leaves every view state as it was, including any visible loading
            // indicator.
            data?.run {
                showContent()
                ((adapter ?: throw UninitializedPropertyAccessException("adapter")) as ListAdapter<Any, *>).submitList(this as ArrayList<Any>)
                ensureItemDecoration()
                // Makes the RecyclerView recompute item offsets for the newly submitted items.
                binding.doubtRv.invalidateItemDecorations()
            }
        }
    }

    private fun handleError() {
        showNetworkOrErrorState()
    }

    private fun ensureItemDecoration() {
        // A success arrives on every resume, so checking the count stops a second
        // SimilarDoubtItemDecoration from being stacked on the first.
        if (binding.doubtRv.itemDecorationCount == 0) {
            binding.doubtRv.addItemDecoration(SimilarDoubtItemDecoration())
        }
    }


    private fun showNetworkOrErrorState() {
        // The same Error result shows different views: the no-network view when the device is
        // offline, and the generic error view otherwise.
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
        if (!isNetworkAvailable) {
            view?.findViewById<View>(com.dornerio.tbapp.doubt.R.id.empty_state_no_network)?.visibility =
                View.VISIBLE
            // The retry button is looked up by the base_question module's id, and both branches
            // attach onRetry to it.
            view?.findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry)
                ?.setOnClickListener {
                    onRetry()
                }
        } else {
            view?.findViewById<View>(com.dornerio.tbapp.doubt.R.id.empty_state_error)?.visibility =
                View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry)
                ?.setOnClickListener {
                    onRetry()
                }
        }
        // Hides the loading, list and no-data views so that only the chosen error view stays
        // visible.
        hideLoading()
        hideContent()
        hideNoDataState()
    }

    private fun onRetry() {

    }

    private fun loadEntityType() {
        // A null entityType leaves viewModel.sourceTag at whatever value the shared view model
        // already holds.
        bundle.entityType?.let {
            viewModel.sourceTag = it
        }
    }

    /**
     * EventBus delivers events on the main thread to methods named onEventMainThread, choosing the
     * overload by the event's type.
     */
    fun onEventMainThread(lorbeFenEvent: LorbeFenEvent) {

        if (lorbeFenEvent.key == "delete_doubt") {

            // Any delete_doubt event whose bundle has a doubtId finishes the host activity. The id
            // is not compared with this fragment's own doubt.
            if (lorbeFenEvent.bundle != null && lorbeFenEvent.bundle!!.doubtId != null)
                activity?.finish()
        }
    }

    fun onEventMainThread(doubtsEventBus: SimilarDoubtActionPerformedEvent) {

        if (doubtsEventBus.type == "add_to_my_doubts") {
            // The snackbar is anchored on the fragment's view, so nothing is shown while that view
            // is null.
            view?.let {
                // fromQuestion picks between the saved-question and saved-doubt layouts. Each is
                // inflated with no parent, and its root is handed to
                // AlertUtils.showCustomSnackbar.
                if (doubtsEventBus.fromQuestion) {
                    val questionSavedSnackbarLayoutBinding: SimilarQuestionSavedSnackbarBinding =
                        DataBindingUtil.inflate<SimilarQuestionSavedSnackbarBinding>(
                            layoutInflater,
                            R.layout.similar_question_saved_snackbar_layout,
                            null,
                            false
                        ).apply {
                            // Html.fromHtml lets the trailing navigation path render in its own
                            // font colour.
                            messageText.text = Html.fromHtml(
                                "Question added to Saved " + "<font color='#89959b'>(Dashboard >> Saved >> Questions)</font>"
                            )
                        }
                    AlertUtils.showCustomSnackbar(it, questionSavedSnackbarLayoutBinding.root)
                } else {
                    val doubtSavedSnackbarLayoutBinding: DoubtSavedCustomBinding =
                        DataBindingUtil.inflate<DoubtSavedCustomBinding>(
                            layoutInflater,
                            R.layout.doubt_saved_custom_layout,
                            null,
                            false
                        ).apply {
                            messageText.text = Html.fromHtml(
                                "Doubt added to My Doubts " + "<font color='#89959b'>(Doubts >> My Doubt)</font>"
                            )
                        }
                    AlertUtils.showCustomSnackbar(it, doubtSavedSnackbarLayoutBinding.root)
                }
            }

        }
    }

    companion object {

        private val className = QuickSolvedDoubtFragment::class.java.name

        /**
         * Stores the bundle under the same key that readBundleArguments later reads.
         */
        fun newInstance(doubtBundle: DoubtBundle): QuickSolvedDoubtFragment{
            return QuickSolvedDoubtFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("doubt_bundle",doubtBundle)
                }
            }
        }
    }

}
