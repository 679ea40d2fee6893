/*
 * Shows a test's leaderboard list and the user's own rank card. It draws on two view models: one
 * scoped to this fragment, which fetches the whole leaderboard and receives section clicks from
 * the adapter, and one scoped to the activity and shared, which holds question, analysis, rank and
 * per-section leaderboard state. Both list sources end in handleSectonResult, which switches
 * between the list, an empty state, a progress container and two error containers. Loading begins
 * when the shared questions response succeeds, and both retry buttons rerun the same loadData
 * decision.
 */
package leaderboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.solutions.filter.TestSolutionSharedViewModel
import databinding.LeaderBoardBinding
import app.ui.util.ImageUtils
import app.ui.util.ViewUtils
import app.ui.util.ToastUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.R.id as BaseQuestionIds
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIds
import leaderboard.adapter.LeaderboardAdapter
import retrofit2.HttpException

class LeaderBoardFragment : BaseFragment() {

    lateinit var binding: LeaderBoardBinding

    /**
     * Scoped to this fragment; the factory builds a new TestLeaderBoardViewModel with no
     * arguments, which also serves as the adapter's section click listener.
     */
    private val viewModel: TestLeaderBoardViewModel by viewModels<TestLeaderBoardViewModel>(
        factoryProducer = { ViewModelProviderFactory(TestLeaderBoardViewModel::class) { TestLeaderBoardViewModel() } }
    )

    /**
     * Stays empty unless readArguments finds "key_test_id"; it is passed unchanged to both load
     * paths.
     */
    private var testId: String = ""

    /**
     * Assigned in initViewModel from the activity's ViewModelProvider, so its state is shared with
     * other fragments of the same activity; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var adapter: LeaderboardAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, com.dornerio.tbapp.test.R.layout.fragment_test_leaderboard, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Order matters: observeViewModel reads the lateinit shared model, so initViewModel must run
     * first, and testId must be read before any observer can trigger loadData.
     */
    private fun init() {
        readArguments()
        initAdapter()
        initViewModelObservers()
        initViewModel()
        observeViewModel()
        initNetworkContainer()
    }

    private fun initAdapter() {
        // The adapter survives view recreation because the fragment instance outlives its view, so
        // only the layout manager and RecyclerView bindings are rebuilt; the !! throws if the
        // fragment has no context.
        if (!::adapter.isInitialized) {
            adapter = context?.let { LeaderboardAdapter(it, viewModel) }!!
        }
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.leaderboardRv.adapter = adapter
        binding.leaderboardRv.layoutManager = linearLayoutManager
        // With no item animator, submitted list changes appear without change animations.
        binding.leaderboardRv.itemAnimator = null
    }

    private fun initNetworkContainer() {
        // Both state containers use the same retry id, and each click reruns loadData; if the view
        // or container is absent, no listener is set.
        with(view?.findViewById<View>(UiIds.empty_state_no_network_container)) {
            this?.findViewById<TextView>(BaseQuestionIds.retry)?.setOnClickListener { retry() }
        }
        with(view?.findViewById<View>(UiIds.empty_state_error_container)) {
            this?.findViewById<TextView>(BaseQuestionIds.retry)?.setOnClickListener { retry() }
        }
    }

    private fun initViewModelObservers() {
        // Results from the fragment's own fetch pass true, so its Loading shows the progress
        // container; the shared section results at the observer below pass false, so a section
        // reload keeps the current content on screen.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            handleSectonResult(result, true)
        }
        // A section click in the adapter reaches here and reloads the list for that section
        // through the shared model.
        viewModel.sectionLiveData.observe(viewLifecycleOwner) {
            onSectionSelected(it)
        }
    }

    private fun initViewModel() {
        testSolutionSharedViewModel =
            ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
    }

    private fun observeViewModel() {
        // Only a successful questions response starts loadData, so the leaderboard waits for the
        // shared model to finish that request.
        testSolutionSharedViewModel.questionsResponseData.observe(viewLifecycleOwner) {
            handleState(it)
        }
        testSolutionSharedViewModel.analysisData.observe(viewLifecycleOwner) {
            // A successful analysis triggers the rank fetch, whose result arrives through
            // leaderBoardRank; an error hides the rank card.
            handleRankResult(it)
        }
        testSolutionSharedViewModel.leaderBoardRank.observe(viewLifecycleOwner) {
            bindRankItem(it)
        }
        testSolutionSharedViewModel.leaderBoardDataState.observe(viewLifecycleOwner) { result ->
            handleSectonResult(result, false)
        }

    }

    private fun handleState(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> loadData()
            is RequestResult.Error -> handleError(result)
            null -> {}
        }
    }

    private fun handleSectonResult(result: RequestResult<Any?>?, shouldShowLoading: Boolean) {
        when (result) {
            is RequestResult.Loading -> {
                if (shouldShowLoading) {
                    showLoading()
                }
            }
            is RequestResult.Success -> showSectionList(result)
            is RequestResult.Error -> {
                handleError(result)
            }
            null -> {}
        }
    }

    private fun handleRankResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> { }
            is RequestResult.Success -> refreshRankData()
            is RequestResult.Error -> binding.userRankLayout.visibility = View.GONE
            null -> {}
        }
    }

    private fun refreshRankData() {
        testSolutionSharedViewModel.loadLeaderBoardRank()
    }

    /**
     * Rank and marks come from the item, while the picture and name come from AppPrefs; for
     * example, marksSecured 45 and totalMarks 60 show "45/60", and the name is followed by the
     * localized "you" string in parentheses. This method only ever hides the card and never sets
     * it visible.
     */
    private fun bindRankItem(item: LeaderBoardRankItem?) {
        if (item != null) {
            ImageUtils.loadImage(
                requireContext(), binding.userImageIv,
                ImageUtils.buildImageUrl(AppPrefs.getDpUrl())
            )
            binding.userRankTv.text = item.rank.toString()
            binding.userMarksTv.text =
                "${item.marksSecured}/${item.totalMarks}"

            val userName = AppPrefs.getName()
            binding.userNameTv.text =
                "$userName(${requireContext().getString(R.string.test_rank_you)})"
        } else {
            binding.userRankLayout.visibility = View.GONE
        }
    }

    private fun showSectionList(success: RequestResult.Success<Any?>) {
        hideLoading()
        // The data must be a list; any other type makes the cast throw ClassCastException.
        if ((success.data as MutableList<Any>).isNotEmpty()) {
            binding.leaderboardRv.visibility = View.VISIBLE
            binding.emptyStateLayout.visibility = View.GONE
            adapter.submitList(success.data as MutableList<Any>)
        } else {
            // An empty list hides the rank card as well, not only the RecyclerView.
            binding.userRankLayout.visibility = View.GONE
            binding.leaderboardRv.visibility = View.GONE
            binding.emptyStateLayout.visibility = View.VISIBLE
        }
    }

    private fun onSectionSelected(it: SectionViewData) {
        testSolutionSharedViewModel.loadLeaderBoardData(testId, it)
    }

    private fun showLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * The branch depends on connectivity at the moment the error is handled, not on the error
     * type, so a server failure that happens while offline shows the no-network state.
     */
    private fun handleError(result: RequestResult.Error<Any?>) {
        val context = requireContext()
        if (NetworkUtils.isNetworkAvailable(context).not()) {
            hideLoading()
            onNetworkError(result.error)
        } else {
            hideLoading()
            onServerError(result.error)
        }
    }

    private fun retry() {
        loadData()
    }

    /**
     * If solutions exist and a percentile section is present, the first section is loaded through
     * the shared model with SectionViewData(null, 0), and the result arrives with no progress
     * shown. Otherwise the whole leaderboard is fetched through the fragment's model, and its
     * Loading shows progress.
     */
    private fun loadData() {
        if (testSolutionSharedViewModel.isSolutionsAvailable()) {
            if (testSolutionSharedViewModel.getPercentileSection() != null) {
                testSolutionSharedViewModel.loadLeaderBoardData(testId, SectionViewData(null, 0))
                binding.userRankLayout.visibility = View.GONE
            } else {
                viewModel.getLeaderBoardData(testId)
            }
        } else {
            viewModel.getLeaderBoardData(testId)
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // Shows the no-network container and hides the other two, then a toast; unlike server
        // errors, nothing is sent to analytics.
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setupStateView(view?.findViewById<View>(UiIds.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setupStateView(view?.findViewById<View>(UiIds.empty_state_error_container))
        val error = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), error)
        // Only server errors are reported to analytics.
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val properties = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (throwable is HttpException) {
                throwable.let {
                    // -1 and an empty string are used when the helper cannot extract a code or
                    // URL.
                    errorCode = RetrofitErrorHelper.getErrorCode(it) ?: -1
                    api = RetrofitErrorHelper.getApiUrl(it) ?: ""
                }
            }
        }
        postErrorEvent(properties, throwable)
    }

    // Simple class name, method and line of the caller, for error reporting
    private fun getFileLineNo(): String {
        // The frame index is fixed, so the reported caller depends on the exact call depth at
        // which this method runs; calling it from elsewhere changes which frame is reported.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className = fullClassName.substring(
            fullClassName.lastIndexOf(".") + 1
        )
        val methodName: String = Thread.currentThread().stackTrace[3].methodName
        val lineNumber: Int = Thread.currentThread().stackTrace[3].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    private fun readArguments() {
        if (arguments?.containsKey("key_test_id") == true) {
            // If the key is present but mapped to null, the !! throws.
            testId = arguments?.getString("key_test_id")!!
        }
    }

    companion object {

        /**
         * The bundle should carry "key_test_id"; without it, testId stays empty.
         */
        fun newInstance(bundle: Bundle): LeaderBoardFragment {
            val fragment = LeaderBoardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
