/*
 * Shows a test series leaderboard with a rank card and a ranker list. On each resume it asks an
 * activity-scoped view model for exam stages; a stage result arrives through
 * stagesSectionLiveData, and each selected stage chip triggers a leaderboard request. That result
 * arrives through leaderboardLiveData and fills the "my rank" card and the ranker list. Loading,
 * error and no-network states toggle the same shared containers, and both retry buttons re-run the
 * stage fetch. The binding must be inflated in onCreateView before init runs in onViewCreated.
 */
package app.leaderboard

import testseries.analysis.adapter.LeaderBoardAdapter
import testseries.analysis.adapter.StagesChipsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.SectionListBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_test_series_module.R.id as Id
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChip
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import com.dornerio.tbapp.models.tests.leaderboard.testSeries.LeaderboardDataForTestSeries
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.ui.R.id as UiIds
import testseries.analysis.adapters.ItemSpacingDecoration
import factories.SectionViewModelFactory
import retrofit2.HttpException
import app.ui.util.ToastUtils
import app.ui.util.DimensionUtils
import app.ui.util.ImageUtils
import app.ui.util.ViewUtils

class LeaderboardFragment : BaseFragment() {

    private lateinit var binding: SectionListBinding
    private lateinit var viewModel: TestSeriesAnalysisViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var testSeriesId: String = ""
    private var examStage: String = ""
    private lateinit var adapter: LeaderBoardAdapter
    private lateinit var stageAdapter: StagesChipsAdapter
    private lateinit var stageLinearLayoutManager: LinearLayoutManager

    // Location of the caller (class.method():line), read from the stack at each access
    private val fileLineNo: String
        get() = Thread.currentThread().stackTrace[3].className.substring(
            Thread.currentThread().stackTrace[3].className.lastIndexOf(
                "."
            ) + 1
        ) + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread()
            .stackTrace[3].lineNumber

    companion object {
        /**
         * The bundle is read later by readArguments, which looks for the "tsid" and "exam_stage"
         * keys.
         */
        fun newInstance(bundle: Bundle): LeaderboardFragment {
            return LeaderboardFragment().also {
                it.arguments = bundle
            }
        }
    }

    /**
     * A field is overwritten only when its key is present and its value is non-null; otherwise the
     * field keeps its default.
     */
    private fun readArguments() {
        arguments?.apply {
            if (containsKey("tsid")) {
                getString("tsid")?.let { testSeriesId = it }
            }
            if (containsKey("exam_stage")) {
                getString("exam_stage")?.let { examStage = it }
            }
        }
    }

    /**
     * Order matters: the view model must exist before the observers and the stage adapter are set
     * up, because the stage adapter is built with it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        initAdapter()
        initStageAdapter()
    }

    private fun initAdapter() {

        // Rebuilds only on first use or when a newly inflated binding's list has no adapter, for
        // example after the view is recreated. This keeps a second spacing decoration off a list
        // that already has one.
        if (!::adapter.isInitialized || binding.testsList.adapter == null) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = LeaderBoardAdapter(requireContext())
            val itemSpaceDecoration =
                ItemSpacingDecoration(DimensionUtils.instance.dpToPx(24))
            binding.testsList.adapter = adapter
            binding.testsList.layoutManager = linearLayoutManager
            // A null item animator means list updates are applied without change animations.
            binding.testsList.itemAnimator = null
            binding.testsList.addItemDecoration(itemSpaceDecoration)
        }
    }

    private fun initNetworkContainer() {
        // Both empty-state containers hold a view with the retry id, and each one re-runs the
        // stage fetch.
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.apply {
            findViewById<TextView>(Id.retry)?.setOnClickListener {
                retry()
            }
        }

        view?.findViewById<View>(UiIds.empty_state_error_container)?.apply {
            findViewById<TextView>(Id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initViewModelObservers() {
        // The observers are bound to the view lifecycle, so they detach when the view is
        // destroyed. Because the view model lives with the activity, a recreated view is sent the
        // last held value again.
        viewModel.leaderboardLiveData.observe(viewLifecycleOwner) {
            onLeaderboardResult(it)
        }

        viewModel.stagesSectionLiveData.observe(viewLifecycleOwner) {
            // Null stage values are ignored; null leaderboard values are filtered later in
            // handleResult.
            if (it != null) {
                handleStagesResult(it)
            }
        }
    }

    private fun initStageAdapter() {
        if (!::stageAdapter.isInitialized || binding.sectionsList.adapter == null) {
            stageLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            stageAdapter = StagesChipsAdapter(viewModel)
            binding.sectionsList.adapter = stageAdapter
            binding.sectionsList.layoutManager = stageLinearLayoutManager
            binding.sectionsList.itemAnimator = null
        }
    }

    private fun handleStagesResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleStagesSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleStagesSuccess(result: RequestResult.Success<*>) {
        // This is an unchecked cast: data that is not a List gives null, and then nothing happens.
        // Every selected chip starts its own leaderboard request, using its title and its
        // full-test attempt count.
        val stageChipList = result.data as? List<TestSeriesAnalysisStagesChip>
        stageChipList?.apply {
            for (i in stageChipList.indices) {
                if (stageChipList[i].isSelected)
                    viewModel.fetchLeaderboardData(
                        testSeriesId,
                        stageChipList[i].title,
                        stageChipList[i].noOfFullTestAttempted
                    )
            }
            // The chip row is hidden only when the first chip is titled "none". An empty list
            // gives getOrNull(0) == null, which is not "none", so the empty list is still
            // submitted.
            if (stageChipList.getOrNull(0)?.title != "none") {
                stageAdapter.submitList(stageChipList)
                stageAdapter.notifyDataSetChanged()
            } else binding.sectionsList.visibility = View.GONE
        }
    }

    private fun fetchLeaderboard() {
        // Despite the name, this only requests stages; the leaderboard request follows from a
        // successful stage result.
        viewModel.fetchStages(testSeriesId)
    }

    private fun onLeaderboardResult(result: RequestResult<*>?) {
        handleResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.base_test_series_module.R.layout.fragment_test_series_leaderboard,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        // Runs on every resume, so returning to the screen reloads the stages and then the
        // leaderboard.
        fetchLeaderboard()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rank card stays hidden until bindMyRank makes it visible.
        binding.container.visibility = View.GONE
        init()
    }

    private fun initViewModel() {
        val activity = requireActivity()
        // Scoped to the hosting activity rather than to this fragment, so its LiveData values
        // outlive this fragment's view.
        viewModel = ViewModelProviders
            .of(activity, SectionViewModelFactory(requireContext()))
            .get(TestSeriesAnalysisViewModel::class.java)
    }

    private fun handleResult(result: RequestResult<*>?) {
        if (result != null)
            // The loading flag is always true on this path, so a Loading result shows the spinner.
            handleLeaderboardResult(result, true)
    }

    private fun retry() {
        fetchLeaderboard()
    }

    private fun handleLeaderboardResult(result: RequestResult<*>, showLoadingFlag: Boolean) {
        when (result) {
            is RequestResult.Success -> {
                hideLoading()
                handleLeaderboardSuccess(result)
            }
            is RequestResult.Error -> handleError(result)
            is RequestResult.Loading -> if (showLoadingFlag) showLoading()
        }
    }

    private fun handleLeaderboardSuccess(result: RequestResult.Success<*>) {
        val data: LeaderboardDataForTestSeries? =
            result.data as? LeaderboardDataForTestSeries
        data?.let {
            // The rank card is shown only above 2 full tests attempted. For example, with 3
            // attempts and an empty ranker list, bindMyRank first shows the card and the next
            // branch hides it again, showing the info layout instead. With 2 or fewer attempts,
            // the list is shown without a rank card.
            if (it.noOfFullTestAttempted > 2) {
                bindMyRank(it.myRankData)
                if (it.rankersData.isNotEmpty()) {
                    binding.testsList.visibility = View.VISIBLE
                    binding.infoLayout.visibility = View.GONE
                    adapter.submitList(it.rankersData)
                } else {
                    binding.container.visibility = View.GONE
                    binding.testsList.visibility = View.GONE
                    binding.infoLayout.visibility = View.VISIBLE
                }
            } else {
                adapter.submitList(it.rankersData)
                binding.container.visibility = View.GONE
                binding.testsList.visibility = View.VISIBLE
                binding.infoLayout.visibility = View.GONE
            }
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        // The empty state is chosen from current connectivity, not from the type of the error.
        // Either way, the spinner is hidden first.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            hideLoading()
            onServerError(result.error)
        } else {
            hideLoading()
            onNetworkError(result.error)
        }
    }

    /**
     * Also hides both empty states, so a retry clears a previous error view while loading.
     */
    private fun showLoading() {
        view?.apply {
            findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
            findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        }
        binding.divider.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        view?.apply {
            findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
            findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        }
    }

    private fun bindMyRank(myRankData: LeaderboardItem?) {
        binding.apply {
            // Fields of a null myRankData become the text "null" through toString.
            subtitleText.text = myRankData?.rank.toString()
            countText.text = myRankData?.name.toString()
            // Marks are formatted to two decimals in the default locale; for example, 87.456
            // becomes "87.46 %ile".
            emptyText.text = "${String.format("%.2f", myRankData?.marks)} %ile"
            context?.let {
                // The image URL is built from dp, which is also stringified, and loading is
                // skipped when the fragment has no context.
                ImageUtils.Companion.let { imageLoaderAdapter ->
                    imageLoaderAdapter.load(
                        it,
                        iconImage,
                        imageLoaderAdapter.buildUrl(myRankData?.dp.toString())
                    )
                }
            }
            container.visibility = View.VISIBLE
            titleText.text = "Percentile"
        }
    }

    /**
     * Shows the no-network container with an animation, hides the other states, and shows a fixed
     * "network not found" toast.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.apply {
            findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
            findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
            findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        }
        ViewUtils.animateIn(view?.findViewById<View>(UiIds.empty_state_no_network_container))

        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows the error container, shows a toast with the message derived from the throwable, and
     * then reports the error to analytics.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.apply {
            findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
            findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
            findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        }
        ViewUtils.animateIn(view?.findViewById<View>(UiIds.empty_state_error_container))
        ToastUtils.showToast(requireContext(), NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), e))
        postServerError(e)
    }

    private fun postServerError(e: Throwable) {
        // The event records the current screen, the error message and the calling code location.
        // HTTP errors also carry a status code and api; these fall back to -1 and "" when the
        // helper returns null.
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(context, e)
        errorStateEventAttributes.fileLineNo = fileLineNo
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            errorStateEventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(e) ?: -1
            errorStateEventAttributes.api = RetrofitErrorHelper.getApi(e) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, e)
    }
}
