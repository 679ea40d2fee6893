/*
 * Shows one doubt with its answers and comments in a RecyclerView, fed by two LiveData streams
 * from DoubtViewModel and kept current through EventBus events. Everything starts in
 * onViewCreated, where init registers on EventBus, builds the view models and observers, reads the
 * DoubtBundle arguments, attaches the adapter, fetches the doubt and sets up the toolbar. Doubt
 * results are sorted by AnswerComparator and can switch the screen between list, empty, error and
 * loading states. Comment results only replace the list. A qualifying posted answer stores a
 * pending item, and onResume later turns it into an appreciation dialog.
 */
package appreciation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.answerDoubt.AddAnswerActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import databinding.DoubtFragmentBinding
import lorbefen.LorbeFenEvent
import doubt.moderation.ModerationEvent
import app.ui.util.ViewUtils
import app.doubt.SimilarDoubtSharedViewModel
import app.ui.util.DimensionUtils
import de.greenrobot.event.EventBus

class DoubtFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    lateinit var binding: DoubtFragmentBinding

    /**
     * Blocks a second paging request while one is in flight; only handleListSuccess clears it,
     * when a doubt result with data arrives.
     */
    private var isRequesting: Boolean = false
    /**
     * Filled by readArguments, which must run before setupAdapter, fetchDoubtDetails and
     * setupToolbar because each of them reads it.
     */
    private lateinit var bundle: DoubtBundle
    private var showAppBar: Boolean = false
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: DoubtAdapter
    private lateinit var viewModel: DoubtViewModel
    lateinit var sharedViewModel: SimilarDoubtSharedViewModel
    private var appreciationDialog: AppreciationDialogFragment? = null
    /**
     * Set by a qualifying post event and cleared by showAppreciationDialog, so each stored item
     * opens at most one dialog.
     */
    private var pendingAppreciation = false
    private var pendingDoubtItem: DoubtItemViewType = DoubtItemViewType()

    companion object {

        private val TAG = DoubtFragment::class.java.name
        // Returns the fully qualified class name.
        fun getTag() = TAG

        fun newInstance(doubtBundle: DoubtBundle): DoubtFragment {
            val bundle = Bundle()
            // This key must match the one readArguments reads, or the bundle is never set.
            bundle.putParcelable("doubt_bundle", doubtBundle)
            val fragment = DoubtFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Handles comment results: data is not sorted, and decorations are invalidated so the spacing
     * is recomputed for the new rows.
     */
    private fun handleSuccess(result: RequestResult.Success<*>){
        result.data?.let {
            showList()
            (adapter).submitList(it as ArrayList<Any>)
            addItemDecorationOnce()
            binding.doubtRv.invalidateItemDecorations()
        }
    }

    private fun handleResult(result: RequestResult<*>) = when(result){
        is RequestResult.Loading -> handleLoading()
        is RequestResult.Success -> handleListSuccess(result)
        is RequestResult.Error -> handleError()
        else -> {}
    }

    private fun handleError() {
        showErrorState()
    }

    private fun handleLoading() {
        showLoading()
    }

    /**
     * Handles doubt results: the empty check runs on the unsorted size, then the list is sorted in
     * place before it is submitted.
     */
    private fun handleListSuccess(result: RequestResult.Success<*>) {
        result.data?.let {
            isRequesting = false
            val data = it as ArrayList<*>
            if (data.size > 0) showList() else showEmptyState()
            (it as MutableList<Any>).sortWith(AnswerComparator(it))
            adapter.submitList(data)
            addItemDecorationOnce()
        }
    }

    private fun loadDoubts() {
        // Asks for more only when the last row is visible and no request is pending.
        if (ViewUtils.isLastItemVisible(layoutManager) && !isRequesting) {
            isRequesting = true
            viewModel.reloadDoubt(bundle.isFromExamScreen)
        }
    }

    private fun refreshDoubt() {
        viewModel.refreshPage(bundle.productId, bundle.doubtId, bundle.isFromExamScreen)
    }

    private fun showErrorState() {
        // Shows the no-network view when the network is down, otherwise the generic error view;
        // both wire the shared retry view to refreshDoubt.
        when (!NetworkUtils.isNetworkAvailable(context)) {
            true -> {
                view?.findViewById<View>(R.id.empty_state_no_network)?.visibility = View.VISIBLE
                view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.retry)?.setOnClickListener(::onNoNetworkRetryClick)
            }

            false -> {
                view?.findViewById<View>(R.id.empty_state_error)?.visibility = View.VISIBLE
                view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.retry)?.setOnClickListener(::onErrorRetryClick)
            }
        }

        hideLoading()
        hideRecyclerView()
        hideNoDataState()
    }

    private fun onNoNetworkRetryClick(view: View) {
        refreshDoubt()
    }

    private fun onErrorRetryClick(view: View) {
        refreshDoubt()
    }

    private fun showList() {
        binding.doubtRv.visibility = View.VISIBLE
        // The add-answer button is hidden here as well as in hideRecyclerView, so no state shown
        // by this class makes it visible.
        binding.addAnswerButton.visibility = View.GONE
        hideLoading()
        hideEmptyStates()
        hideNoDataState()
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.empty_state_progress_bar)?.visibility = View.GONE
    }

    private fun init() {
        // Paired with the unregister in onDestroyView, so the registration lasts exactly as long
        // as the view.
        EventBus.getDefault().register(this)
        initViewModel()
        initViewModelObservers()
        readArguments()
        initViews()
        setupListeners()
        fetchDoubtDetails()
        setupToolbar()
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders
            .of(this, DoubtViewModelFactory())
            .get(DoubtViewModel::class.java)
        // Scoped to the activity, so other fragments in the same activity get this same instance.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Both observers use viewLifecycleOwner, so they are dropped when the view is destroyed
        // and re-added by the next init.
        viewModel.doubtResult.observe(viewLifecycleOwner){
                onDoubtsChanged(it)
        }
        viewModel.commentResult.observe(viewLifecycleOwner){
                onAnswersChanged(it)
        }
    }

    private fun initViews() {
        setupAdapter()
    }

    private fun addItemDecorationOnce() {
        // Results arrive many times; without this check each one would stack another decoration
        // and add the spacing again.
        if (binding.doubtRv.itemDecorationCount == 0)
            binding.doubtRv.addItemDecoration(DoubtItemDecoration())
    }

    private fun fetchDoubtDetails() {
        viewModel
            .getDoubt(bundle.productId, bundle.doubtId, bundle.isFromExamScreen)
    }

    private fun hideNoDataState() {
        view?.findViewById<View>(R.id.empty_state_no_data)?.visibility = View.GONE
    }

    private fun hideEmptyStates() {
        view?.findViewById<View>(R.id.empty_state_no_network)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error)?.visibility = View.GONE
    }

    private fun hideRecyclerView() {
        binding.doubtRv.visibility = View.GONE
        binding.addAnswerButton.visibility = View.GONE
    }

    private fun readArguments() {
        arguments?.let {
            it.getParcelable<DoubtBundle>("doubt_bundle")?.let {
                bundle = it
                // A product id received as the text "null" is treated as no product
                if (bundle.productId.contains("null")) {
                    bundle.productId = ""
                }
                showAppBar = it.showAppBar
                if (!it.showAppBar) {
                    // Without the app bar the embedded empty-state layout is hidden as a whole.
                    binding.emptyState.root.visibility = View.GONE
                }
            }
        }
    }

    private fun setupAdapter() {
        // The adapter is created only once per fragment instance; each new view gets a new layout
        // manager and is attached to that adapter.
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.doubtRv.layoutManager = layoutManager
        if (!this::adapter.isInitialized) {
            adapter = DoubtAdapter(
                parentFragmentManager, bundle.fromDashboard,
                bundle.fromSimilarDoubt,
                showAppBar)
        }
        binding.doubtRv.adapter = adapter
        ViewUtils.setupRecyclerView(binding.doubtRv)
    }

    private fun showEmptyState() {
        view?.findViewById<View>(R.id.empty_state_no_data)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.nodata_subtitle)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.nodata_subtitle)?.text = "No Data Found!"
        hideRecyclerView()
        hideEmptyStates()
        hideLoading()
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.empty_state_progress_bar)?.visibility = View.VISIBLE
        hideEmptyStates()
        hideNoDataState()
    }

    private fun setupToolbar() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar_actionbar)
        // The string resource goes through StringUtil.stringSwitcher with isFromExamScreen before
        // it is looked up.
        val title=  getString(
            StringUtil.stringSwitcher(
                com.dornerio.tbapp.resource_module.R.string.doubt_and_discussion_title,
                bundle.isFromExamScreen
            )
        )
        val subtitle = ""
        // The !! throws if the layout has no toolbar_actionbar view, and the cast below needs the
        // host to be a BaseActivity.
        DimensionUtils.initToolbar(toolbar!!, title, subtitle).setOnClickListener(::onToolbarBackClick)

        (activity as BaseActivity).setSupportActionBar(toolbar)

    }

    private fun onToolbarBackClick(view: View) {
        activity?.onBackPressed()

    }

    private fun setupListeners() {
        binding.doubtRv.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    when {
                        // Only downward scrolls (dy > 0) can trigger paging; upward and horizontal
                        // scrolls are ignored.
                        dy > 0 -> onRecyclerScrolled()
                    }
                }
            }
        )

        binding.addAnswerButton.setOnClickListener(::onAddAnswerClick)
    }

    private fun onRecyclerScrolled() {
        loadDoubts()
    }

    private fun onAddAnswerClick(view: View) {
        AddAnswerActivity.start(requireContext(), bundle)
    }

    /**
     * Keeps the doubt's row first, then moderator answers, then other answers; each comment goes
     * with its answer, and rows of the same rank keep their order (the sort is stable).
     */
    class AnswerComparator(rows: List<Any>) : Comparator<Any> {
        /**
         * Ids of answers flagged as moderator answers. Comments whose answerId is in this set rank
         * with those answers.
         */
        private val moderatorAnswerIds = rows.filterIsInstance<DoubtItemViewType>()
            .filter { it.type == "answers" && it.isModeratorAns }.map { it.answerId }.toSet()

        override fun compare(first: Any, second: Any): Int =
            rank(first).compareTo(rank(second))

        /**
         * Example: rows [doubt, moderator answer A, comment on B, answer B, comment on A] rank
         * 0,1,2,2,1 and sort to [doubt, A, comment on A, comment on B, B].
         */
        private fun rank(item: Any): Int = when {
            item !is DoubtItemViewType || (item.type != "answers" && item.type != "comment") -> 0
            item.answerId in moderatorAnswerIds -> 1
            else -> 2
        }
    }

    private fun onDoubtsChanged(result: RequestResult<*>){
        handleResult(result)
    }

    private fun onAnswersChanged(result: RequestResult<*>){
        dispatchResult(result)
    }

    /**
     * For comment results, Loading and Error do nothing, so the list already shown stays as it is.
     */
    private fun dispatchResult(result: RequestResult<*>) = when(result){
        is RequestResult.Loading -> handleLoadingEmpty()
        is RequestResult.Success -> handleSuccess(result)
        is RequestResult.Error -> handleErrorEmpty()
        else -> {

        }
    }

    private fun handleErrorEmpty() {

    }

    private fun handleLoadingEmpty() {

    }

    fun showAppreciationDialog(fromDeepLink: Boolean) {
        // A dialog already attached under this tag stops a second one from being shown.
        val isAppreciationDialogVisible = childFragmentManager.findFragmentByTag("AppreciationScreenDialogFragment")
        if (pendingAppreciation && isAppreciationDialogVisible == null) {
            // The flag is cleared before the dialog is built, so a missing user name or tag id
            // drops this pending item and shows nothing.
            pendingAppreciation = false
            appreciationDialog = null
            // The dialog is created only when both the user's name and the doubt tag id are
            // non-null.
            if(pendingDoubtItem.user != null && pendingDoubtItem.user?.name != null){
                appreciationDialog = if(pendingDoubtItem.doubtTag?.id != null){
                    AppreciationDialogFragment.newInstance(pendingDoubtItem.user?.name ?: "",
                        pendingDoubtItem.doubtTag?.id ?: "",
                        fromDeepLink,
                        "",
                        bundle.productId,
                        pendingDoubtItem.subjectId,
                        true,
                        true)
                } else null
            }
            appreciationDialog?.show(childFragmentManager, "AppreciationScreenDialogFragment")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.doubt_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so the view model and adapter
     * are touched there.
     */
    fun onEventMainThread(event: ModerationEvent) {
        when (event.key) {
            "mark_as_best_answer" -> {
                viewModel.updateAnswerItem(event.doubtItem)
            }
            "unMark_as_best_answer" -> {
                viewModel.updateAnswerItem(event.doubtItem)
            }
            "show_comment" -> {
                event.doubtItem?.answerId?.let { viewModel.getComment(it) }
            }
            "upvote_doubt", "downVote_doubt" -> {
                viewModel.updateAnswerItem(event.doubtItem)
            }
            "post_answer",
            "post_comment",
            "post_answer_feedback" -> {
                // Clears the list before the refresh, so the old rows are not shown while new data
                // loads.
                adapter.submitList(ArrayList())
                refreshDoubt()

                // The explicit == false and == true checks mean a null flag never qualifies; all
                // four flags must match before a dialog is queued.
                if (event.isVisible == false
                    && event.isPinned == false){
                    if(event.isResolved == true && event.isHighlighted == true){
                        if (event.doubtItem != null) {
                            pendingAppreciation = true
                            // Stored until the next onResume, where showAppreciationDialog(true)
                            // reads it.
                            pendingDoubtItem = event.doubtItem as DoubtItemViewType
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume tries the pending dialog, and it is shown only if a post event set
        // pendingAppreciation.
        showAppreciationDialog(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun onEventMainThread(event: LorbeFenEvent) {
        when (event.key) {
            "delete_doubt" -> {
                // Finishes only when the event bundle carries a doubt id; doubt_reported below
                // finishes without checking anything.
                event.bundle?.doubtId?.let { activity?.finish() }
            }
            "delete_answer" -> {
                event.bundle?.let { viewModel.lorbeFen(it) }
            }
            "delete_comment" -> {
                refreshDoubt()
            }
            "doubt_reported" -> {
                activity?.finish()
            }
            "doubt_answer_reported" -> {
                event.bundle?.let { viewModel.lorbeFen(it) }
            }
            "doubt_comment_reported" -> {
                refreshDoubt()
            }

            "doubt_user_blocked" -> {
                event.bundle?.let {
                    // A blocked user on the doubt itself closes the screen. For answers the bundle
                    // is passed to lorbeFen, then the screen finishes if the blocked user is this
                    // bundle's user and refreshes otherwise. Any other type just refreshes.
                    when (it.type) {
                        "doubt" -> activity?.finish()
                        "answers" -> {
                            viewModel.lorbeFen(it)
                            if(it.userId == bundle.userId) {
                                activity?.finish()
                            } else {
                                refreshDoubt()
                            }
                        }
                        else -> refreshDoubt()
                    }
                }
            }
        }
    }

}
