/*
 * Shows a goal's content in two parts: a RecyclerView filled through SyriLinAdapter and a Compose
 * view redrawn from the view model's series flow. Each view creation runs init(), which reads the
 * goal arguments, prepares the list and the retry button, and registers observers only when the
 * network is up. It then asks the view model to fetch the series list and section pitch. Results
 * reach the screen through observers that toggle the shimmer, empty and content views. A load-more
 * flag arrives over EventBus while the fragment is started, and because the binding is nulled when
 * the view is destroyed, every view access is null-checked.
 */
package lorsarix

import a0.i1_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.compose.ThemeWrapper
import app.databinding.FragmentAllPostCaltaZaBinding
import app.masterclass.adapter.ViewMoreFlag
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.ui.ext.getClassName
import app.ui.util.CommonUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import de.greenrobot.event.EventBus
import goalpitch.GetGoalSectionPitchImageUseCase
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import liveseriesmodel.GoalCaltaZaListData
import ng0.GoalCaltaZaListRepoImpl
import pelnolor.GetGoalCaltaZaByTagUseCase
import pelnolor.GetGoalCaltaZaListUseCase
import dispatch.AnalyticsDispatcher
import masterclassui.ListSpacingDecoration
import zaltetia.AllCaltaZaContent
import zaltetia.ZalteTiaState
import supercoachingviewmodel.ZalteTiaViewModel

class SyriLinFragment : BaseFragment() {
    companion object {
        fun newInstance(
            config: Bundle?
        ): SyriLinFragment {
            // A null config leaves arguments empty, so goalId and goalTitle become empty strings.
            return SyriLinFragment().apply {
                arguments = config
            }
        }
    }

    /**
     * Holds the binding only between onCreateView and onDestroyView; every access goes through ?.,
     * so callbacks arriving later touch no view.
     */
    private var binding: FragmentAllPostCaltaZaBinding? = null
    /**
     * Created once per fragment instance, so it outlives view recreation and is reattached to each
     * new RecyclerView.
     */
    lateinit var adapter: SyriLinAdapter
    /**
     * The factory lambda builds the view model and its use cases only when none is stored yet for
     * this fragment; later lookups, including after configuration changes, return the stored
     * instance.
     */
    val viewModel: ZalteTiaViewModel by viewModels {
        ViewModelProviderFactory(ZalteTiaViewModel::class) {
            ZalteTiaViewModel(
                GetGoalCaltaZaListUseCase(
                    goalCaltaZaListRepo = GoalCaltaZaListRepoImpl(),
                    purchaseStateUseCase = GoalRetrofitSource(CouponNetworkSource(goalSubscriptionPageRepo = GoalSubscriptionPageRepo())),
                    getGoalSectionPitchImageUseCase = GetGoalSectionPitchImageUseCase(
                        GoalSubscriptionPageRepo()
                    ),
                ),
                GetGoalCaltaZaByTagUseCase(GoalCaltaZaListRepoImpl())
            )
        }
    }
    /**
     * Filled in loadArguments(); empty when the key is absent.
     */
    var goalId = ""
        private set
    var goalTitle = ""
        private set

    /**
     * Set true to hide the no-network view, false to show it
     */
    private fun setLoadingState(state: Boolean) {

        // Example: setLoadingState(false) when offline shows the no-network layout with its retry
        // button.
        binding?.noNetworkLayout?.root?.let { CommonUtils.setVisible(it, state.not()) }
    }

    /**
     * Function to check for network and to intiate data loading
     */
    private fun checkNetworkAndLoad() {
        binding?.emptyStateLayout?.run {
            emptyMessage.text =
                getString(com.dornerio.tbapp.resource_module.R.string.no_data_found)
            emptyAction.isVisible = false
        }

        // Observers are registered only when online; offline, the no-network view is shown and
        // retry reruns init().
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            setLoadingState(true)
            observeViewModel()
        } else setLoadingState(false)
    }

    private fun init() {
        // Arguments must be read before initRV(), because the adapter is constructed with goalId
        // and goalTitle, and before the fetch calls that take goalId.
        loadArguments()
        binding?.shimmerLayout?.setShimmer(CommonUtils.getShimmer())
        initRV()
        setRetryListener()
        checkNetworkAndLoad()
        // These fetches run whether or not the network check passed.
        viewModel.fetchSeriesList(goalId)
        viewModel.fetchSectionPitch(goalId)
    }

    private fun initRV() {
        if (!this::adapter.isInitialized) {
            adapter = SyriLinAdapter(
                context1 = requireContext(),
                vmListener = viewModel,
                lifecycle1 = lifecycle,
                showAllSuperTests = true,
                sectionVMTitle = goalId,
                sectionVMPitchUrl = goalTitle
            )
        }
        // Setup is skipped when the RecyclerView already has an adapter: a new view after
        // recreation has none and is configured again, while a retry on the same view is not.
        binding?.caltaZaRv?.takeIf { it.adapter == null }?.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SyriLinFragment.adapter
            itemAnimator = null
            isNestedScrollingEnabled = false
            addItemDecoration(ListSpacingDecoration(requireContext()))
        }
    }

    /**
     * Missing arguments and a missing key both yield an empty string.
     */
    private fun getArgumentString(param: String): String =
        arguments?.getString(param) ?: ""

    /**
     * Parse args from bundle
     */
    private fun loadArguments() {
        goalId = getArgumentString("goal_id")
        goalTitle = getArgumentString("goal_title")
    }

    private fun setRetryListener() {
        binding?.noNetworkLayout?.retryButton?.setOnClickListener {
            onRetryClicked(it)
        }
    }

    private fun onRetryClicked(it: View?) {
        // Reruns the whole setup; the adapter and RecyclerView configuration are kept by their own
        // guards.
        init()
    }

    /**
     * Exactly one of the empty-state view and the list is visible.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        binding?.emptyStateLayout?.root?.isVisible = isEmpty
        binding?.caltaZaRv?.isVisible = !isEmpty
    }

    private fun observeViewModel() {
        // The flow becomes LiveData so its collection follows the view lifecycle, like the other
        // three streams.
        viewModel.seriesFlow.asLiveData().observe(viewLifecycleOwner, ::onContentState)
        viewModel.listLiveData.observe(viewLifecycleOwner, ::onRequestResult)
        viewModel.lessonLiveData.observe(viewLifecycleOwner, ::onLessonResult)
        viewModel.showPopUp.observe(viewLifecycleOwner, ::onOptInTriple)
    }

    private fun onContentState(state: ZalteTiaState) {
        // Only Content changes the screen; Loading and Error keep whatever was last drawn.
        when (state) {
            is ZalteTiaState.Content -> showContent(state.data)
            is ZalteTiaState.Loading -> {
                /* do nothing */
            }
            ZalteTiaState.Error -> {
                /* do nothing */
            }
        }
    }

    private fun onRequestResult(result: RequestResult<List<Any>>) {
        updateResultState(result)
    }

    private fun showWeldeZoPopUp(it: WhatsappTextTriple?) {
        // Nothing happens for null or when neither flag is set; otherwise the context and bundle
        // are dispatched together as a pair.
        it?.takeIf { it.shouldShowPopUp || it.directlySendText }?.let { optInTriple ->
            OptInConfirmationFragmentBundle(
                from = getClassName(),
                screenType = "master_class",
                assetName = optInTriple.assetName,
                directlySendText = optInTriple.directlySendText
            ).let { bundle ->
                context?.let { ctx ->
                    AnalyticsDispatcher.dispatch(
                        Pair(ctx, bundle)
                    )
                }
            }
            // Clearing the value stops the same popup from firing again when an observer receives
            // the latest value after view recreation; the resulting null emission passes through
            // this method with no effect.
            viewModel.showPopUp.value = null
        }
    }

    private fun onLessonResult(result: RequestResult<Lesson>) {
        // Only a successful result with non-null data sends reminder analytics; loading and
        // failure results are ignored.
        if (result is RequestResult.Success) {
            result.data?.let { // Lesson Value
                viewModel.trackReminderAnalytics(
                    context = requireContext(),
                    lesson = it
                )
            }
        }
    }

    private fun onOptInTriple(it: WhatsappTextTriple?) {
        showWeldeZoPopUp(it)
    }

    private fun updateResultState(result: RequestResult<List<Any>>) {
        // Loading shows only the shimmer; any other result hides it and shows the content, and
        // only Success replaces the list. Example: Loading followed by Success with an empty list
        // ends with the empty-state message visible and the list hidden.
        binding?.shimmerLayout?.isVisible = result is RequestResult.Loading
        binding?.contentLayout?.isVisible = (result is RequestResult.Loading).not()
        setShimmerActive(result is RequestResult.Loading)
        if (result is RequestResult.Success) {
            submitItems(result.data)
        }
    }

    private fun showContent(data: GoalCaltaZaListData) {
        // setContent replaces the composition, so each Content emission redraws with its new data.
        binding?.caltaZaComposeView?.run {
            requestLayout()

            setContent {
                ThemeWrapper {
                    AllCaltaZaContent(
                        viewModel,
                        data,
                        goalId,
                        goalTitle,
                        childFragmentManager,
                        i1_2.a.c()
                    )
                }
            }
        }
    }


    /**
     * Visibility and animation are switched together, so the shimmer runs only while it is shown.
     */
    private fun setShimmerActive(value: Boolean) {
        binding?.shimmerLayout?.run {
            CommonUtils.setVisible(this, value)
            when (value) {
                true -> startShimmer()
                else -> stopShimmer()
            }
        }
    }


    private fun submitItems(items: List<Any>?) {
        // A null or empty list counts as empty and shows the empty state; the items are still
        // passed to the adapter.
        setEmptyState(items.isNullOrEmpty())
        adapter.submitList(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_all_post_live_seriese,
            container,
            false
        )
        return binding?.root
    }

    /**
     * Kept public because EventBus finds onEventMainThread handlers by reflection and calls them
     * on the main thread.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        // Only a flag with loadMore set asks the view model to load more.
        if (viewMoreFlag.loadMore) {
            viewModel.loadMore()
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if an object registers twice, so registration is checked first; events
        // reach this fragment only between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init() runs on every view creation, wiring the new binding's views.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the fragment and its adapter can outlive it.
        binding = null
    }
}
