/*
 * Shows a paged list of live tests from LiveTestViewModel, switching between loading, empty,
 * no-network and server-error states, and sends analytics for banners. onViewCreated reads the
 * arguments, gets the view models, wires the observers and then builds the adapter and
 * RecyclerView. onResume starts loading through loadCategory, and each testsResult emission flows
 * through handleResult into showList or an error view. Scrolling to the end requests one more page
 * and blocks further requests until the next list is shown. The fragment is registered on EventBus
 * from onStart or onResume until onPause, so onEventMainThread can show quiz share data after a
 * successful registration.
 */
package livepanel.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.dashboard.LoopingPagerPosition
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.testSeriesSections.models.PostRegisterTestResponse
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R

import events.BannerEvent

import app.analytics.events.BannerEventData
import app.databinding2.FragmentLiveTestBinding
import app.livetest.ongoing.LiveTestViewModel
import app.livetest.ongoing.LiveTestViewModelFactory
import app.mobileverification.MobileVerificationTrigger
import app.valtara.AppContextProvider
import app.valtara.LegacyModule
import app.testseries.livepanel.LivePanelSharedViewModel
import app.testseries.livepanel.SectionSpacingDecoration
import app.testseries3.BaseTestSeriesModule
import app.ui.util.ViewUtils
import de.greenrobot.event.EventBus
import factory.ApplicationViewModelFactory
import quizshare.QuizShareData
import examfilter.ExamFilterSharedViewModel
import examfilter.LiveTestDialogFragment
import zenvedor.PeltedorViewModel

class LiveTestFragment : MobileVerificationTrigger() {
    lateinit var adapter: LivePanelAdapter
    lateinit var viewModel: LiveTestViewModel
    lateinit var sharedViewModel: LivePanelSharedViewModel
    lateinit var examFilterSharedViewModel: ExamFilterSharedViewModel

    private lateinit var peltedorViewModel: PeltedorViewModel
    private lateinit var binding: FragmentLiveTestBinding
    /**
     * False until the first onResume finishes, so the first loadCategory call passes reload=false
     * and every later resume passes true.
     */
    private var resumed = false
    private var fromQuiz = false
    /**
     * Stays "" when the arguments lack "category_id", and "" is treated as a real id by
     * loadCategory. A null from getString makes loadCategory do nothing.
     */
    private var categoryId: String? = ""
    /**
     * Once set, selectCategory is never called again on this instance, so later resumes and
     * retry() do not re-request a real category.
     */
    private var categoryRequested = false

    private var layoutManager: LinearLayoutManager? = null
    /**
     * These three are written only by the scroll listener in setupRecyclerView, on downward
     * scrolls.
     */
    var lastVisibleItem = 0
    var childCount = 0
    var totalItemCount = 0
    private var dialog: LiveTestDialogFragment? = null
    /**
     * Gate for paging: cleared when a page request is made and set again only when showList gets a
     * non-empty list, so an empty or failed page leaves paging off.
     */
    private var canLoadMore = true

    /**
     * Missing keys leave the field defaults ("" and false) in place.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("category_id")) {
                categoryId = it.getString("category_id")
            }
            if (it.containsKey("fromQuiz")) {
                fromQuiz = it.getBoolean("fromQuiz")
            }
        }
    }

    /**
     * Success data is cast to a mutable list because showList may insert a PeltedorData row into
     * it.
     */
    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> showList(result.data as MutableList<Any>)
            is RequestResult.Error -> showError(result)
        }
    }

    /**
     * Connectivity is checked when the error arrives: connected means a server error view with a
     * message, offline means the no-network view.
     */
    private fun showError(result: RequestResult.Error<Any>) {
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(result.throwable)
        } else {
            onNetworkError(result.throwable)
        }
    }

    private fun showList(data: MutableList<Any>?) {
        // The state container and the progress, no-network and error views are hidden before
        // either the empty state or the list is shown.
        hideLoading()

        if (data == null || data.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyState.visibility = View.VISIBLE
        } else {
            // Ensures exactly one PeltedorData row at index 0. This mutates the list handed in
            // before it is submitted.
            addPeltedorIfMissing(data)

            binding.emptyState.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.submitList(data)
            adapter.notifyDataSetChanged()
            // Re-enables paging, so the next scroll to the end can ask for another page.
            canLoadMore = true
        }
    }

    private fun showDialog() {
        // One LiveTestDialogFragment instance is kept and reused. The isAdded check keeps it from
        // being shown again while it is already attached, which would make the fragment manager
        // throw.
        dialog = if (dialog == null) LiveTestDialogFragment() else dialog
        if (dialog != null && !dialog!!.isAdded)
            dialog!!.show(requireActivity().supportFragmentManager, TAG)
    }

    /**
     * layoutManager must already be set by setupRecyclerView. The event is sent only while row 0
     * is fully visible and positionCounter exceeds the banner count. For example, with 3 banners,
     * it is sent once positionCounter reaches 4.
     */
    private fun handleBannerPosition(loopingPagerPosition: LoopingPagerPosition) {
        if (layoutManager!!.findFirstCompletelyVisibleItemPosition() == 0)
            if (loopingPagerPosition.positionCounter > loopingPagerPosition.appBannerData.data.size)
                sendBannerEvent(
                    loopingPagerPosition.appBannerData.data[loopingPagerPosition.bannerPosition] as AppBanner,
                    loopingPagerPosition.bannerPosition
                )
    }

    private fun sendBannerEvent(appBanner: AppBanner, bannerPosition: Int) {
        val bannerEventData = BannerEventData()
        bannerEventData.key = appBanner.key ?: ""
        bannerEventData.position = bannerPosition.toString()
        bannerEventData.screenName = Analytics.getCurrentScreenName()
        // Keeps the text after the first "/". For example, "banners/a.png" becomes "a.png". With
        // no "/", indexOf gives -1, so substring(0) keeps the whole URL.
        bannerEventData.imageName =
            appBanner.image_url?.substring(appBanner.image_url!!.indexOf("/") + 1) ?: ""
        bannerEventData.title = appBanner.title ?: ""
        bannerEventData.id = appBanner.id ?: ""
        bannerEventData.productId = appBanner.product_id ?: ""
        bannerEventData.productName = appBanner.product_name ?: ""
        bannerEventData.promotionType = appBanner.promotion_type ?: ""
        bannerEventData.deeplink = appBanner.deeplink ?: ""
        bannerEventData.showFrom = appBanner.show_from ?: ""
        bannerEventData.showTill = appBanner.show_till ?: ""
        bannerEventData.enableTimer = appBanner.enable_timer ?: false
        bannerEventData.timerStartTime = appBanner.timer_starttime ?: ""
        bannerEventData.timerEndTime = appBanner.timer_endtime ?: ""
        bannerEventData.timerText = appBanner.timer_text ?: ""

        // activity can be null if the fragment is detached when a position arrives.
        Analytics.sendEvent(
            BannerEvent(bannerEventData),
            activity
        )
    }

    private fun hideLoading() {
        binding.stateContainer.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
    }

    /**
     * Requires initViewModel to have run, because viewModel and peltedorViewModel are lateinit and
     * reading them unset throws. viewModel fills two of the constructor's argument positions.
     */
    private fun initAdapter() {
        adapter = LivePanelAdapter(
            requireContext(),
            viewModel,
            fromQuiz,
            requireActivity().lifecycle,
            viewModel,
            peltedorViewModel
        )
        binding.recyclerView.adapter = adapter
        setupRecyclerView()
    }

    /**
     * Both the no-network and the server-error views have their own retry button, and both lead to
     * the same reload.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    /**
     * The cast holds for RecyclerView's default DefaultItemAnimator, which extends
     * SimpleItemAnimator. Turning change animations off stops rows from flashing when
     * notifyDataSetChanged redraws them.
     */
    private fun initRV() {
        activity?.let {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            binding.recyclerView.addItemDecoration(SectionSpacingDecoration(it))
        }
    }

    private fun initViewModel() {
        // The shared and exam filter view models are scoped to the activity, so sibling fragments
        // see the same instances. LiveTestViewModel and PeltedorViewModel belong to this fragment.
        // Both are needed by initAdapter.
        activity?.let {
            // If the fragment has no activity here, none of the four view models is set, and the
            // later lateinit reads will throw.
            sharedViewModel = ViewModelProviders.of(requireActivity())
                .get(LivePanelSharedViewModel::class.java)
            viewModel = ViewModelProviders.of(this, LiveTestViewModelFactory(resources))
                .get(LiveTestViewModel::class.java)
            examFilterSharedViewModel = ViewModelProviders.of(requireActivity())
                .get(ExamFilterSharedViewModel::class.java)
            peltedorViewModel = ViewModelProvider(
                this,
                ApplicationViewModelFactory(AppContextProvider.getInstance())
            ).get(PeltedorViewModel::class.java)
        }
    }

    private fun initViewModelObservers() {
        sharedViewModel.onGoingTests.observe(viewLifecycleOwner) {
        }
        viewModel.testsResult.observe(viewLifecycleOwner) {
            // Null emissions are skipped. Each non-null result, including Loading and Error, also
            // pushes the view model's current categories to the exam filter.
            it?.let {
                handleResult(it)
                examFilterSharedViewModel.setCategories(viewModel.getCategories())
            }
        }

        // Every emission opens the dialog, whatever value it carries.
        viewModel.dismissed.observe(viewLifecycleOwner) {
            showDialog()
        }
        viewModel.errorResult.observe(viewLifecycleOwner) {
            // A failed registration is told by a toast; the list stays as it is.
            (it as? RequestResult.Error)?.let { result -> NetworkUtils.handleError(requireContext(), result.throwable) }
        }
        // Exam selections made in the activity-scoped filter are passed into this fragment's view
        // model.
        examFilterSharedViewModel.selectedExams.observe(viewLifecycleOwner) {
            viewModel.applyExamFilter(it)
        }
        viewModel.categoriesLoading.observe(viewLifecycleOwner) {
            // The value is ignored. Each change to the loading flag forces a full redraw, so rows
            // can reflect category loading.
            adapter.notifyDataSetChanged()
        }
        viewModel.scrollLoading.observe(viewLifecycleOwner) {
            // The loader at the bottom of the list is shown while a scroll page is loading.
            binding.scrollLoader.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.bannerPagerPosition.observe(viewLifecycleOwner) {
            handleBannerPosition(it)
        }
        viewModel.whatsappText.observe(viewLifecycleOwner) {
            showWeldeZoPopUp(it)
        }
    }

    /**
     * Shows only the no-network view inside the state container. Unlike onServerError, it shows no
     * message.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE

        ViewUtils.showView(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        binding.stateContainer.visibility = View.VISIBLE
    }

    /**
     * Shows only the server-error view, then lets NetworkUtils report the throwable to the user.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE

        ViewUtils.showView(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        binding.stateContainer.visibility = View.VISIBLE

        NetworkUtils.handleError(requireContext(), e)
    }

    /**
     * With a real category id that was already requested, this does nothing. Only the "null_c_id"
     * path reloads.
     */
    private fun retry() {
        loadCategory(true)
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Upward scrolls and layout passes with dy 0 never trigger paging.
                if (dy > 0) {
                    childCount = layoutManager!!.childCount
                    totalItemCount = layoutManager!!.itemCount
                    lastVisibleItem = layoutManager!!.findFirstVisibleItemPosition()

                    // Load the next page once the end of the list comes into view
                    if (canLoadMore)
                        // For example, 5 attached children with the first visible at index 15 and
                        // 20 items in total gives 20 >= 20, so a page is requested.
                        if ((childCount + lastVisibleItem) >= totalItemCount) {
                            // Cleared before the request, so the many scroll callbacks that follow
                            // cannot queue duplicate page loads.
                            canLoadMore = false
                            viewModel.loadScrolledItem()
                        }
                }
            }
        })
    }

    /**
     * Shows the progress view alone inside the state container. hideLoading reverses this.
     */
    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.stateContainer.visibility = View.VISIBLE
    }

    private fun showWeldeZoPopUp(it: WhatsappTextTriple?) {
        // Opens the opt-in dialog only when the value asks for a pop-up or for sending the text
        // directly.
        if (it != null && (it.shouldShowPopUp || it.directlySendText)) {
            val bundle = OptInConfirmationFragmentBundle(
                "LiveTestFragment",
                "live_test_register",
                it.assetName,
                it.directlySendText
            )
            context?.run {
                LegacyModule.sendLegacyPair(
                    Triple(
                        this,
                        bundle,
                        LegacyModule.NavigationDestination.OPEN_WHATSAPP_OPT_IN_DIALOG
                    )
                )
            }
            // Clearing the value keeps the same text from reopening the dialog when the observer
            // is attached again. The null it emits fails the check above.
            viewModel.whatsappText.value = null
        }
    }

    private fun addPeltedorIfMissing(list: MutableList<Any>) {
        // A new row is inserted at the front only when no PeltedorData is present. An existing one
        // is left where it is.
        val i = list.indexOfFirst { it is PeltedorData }
        if (i < 0) {
            list.add(0, PeltedorData())
        }
    }

    private fun loadCategory(reload: Boolean) {
        // A null id loads nothing. "null_c_id" loads through loadDalbeNexData with the given
        // reload flag. Any other id is selected once.
        categoryId?.let {
            if (it != "null_c_id") {
                if (!categoryRequested) {
                    categoryRequested = true
                    viewModel.selectCategory(it)
                }
            } else {
                if (categoryId == "null_c_id") {
                    viewModel.loadDalbeNexData(reload)
                }
            }
        }
    }

    companion object {

        /**
         * The bundle is read in onViewCreated through readArguments, so it should carry
         * "category_id" and optionally "fromQuiz".
         */
        fun newInstance(bundle: Bundle): LiveTestFragment {
            val fragment = LiveTestFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_quizzes, menu)

        menu.findItem(com.dornerio.tbapp.ui.R.id.action_search)?.let {
            // Search opens only when online, and the click is reported as handled either way.
            it.setOnMenuItemClickListener {
                if (NetworkUtils.isConnected(requireContext())) {
                    BaseTestSeriesModule.emitTriple(
                        Triple(
                            requireContext(),
                            "",
                            BaseTestSeriesModule.NavigationTarget.START_SEARCH_ACTIVITY
                        )
                    )

                    requireActivity().overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                }
                true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate<FragmentLiveTestBinding>(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_live_test,
            container,
            false
        )

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem) = super.onOptionsItemSelected(item)

    override fun onPause() {
        super.onPause()
        // Balances the registration in onStart or onResume, so onEventMainThread gets no events
        // while the fragment is paused.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread, and only while registered, from onStart or onResume
     * until onPause.
     */
    fun onEventMainThread(postRegisterTestResponse: PostRegisterTestResponse) {

        if (postRegisterTestResponse.success) {
            val canShowQuizSharePopUp =
                RemoteConfigHelper.getInstance().shouldShowLiveTestQuizSharePopup()
            // Runs only when remote config allows it and the current WhatsApp value explicitly
            // says not to show its pop-up. A null value fails the check, so no share UI is shown
            // then.
            if (canShowQuizSharePopUp && viewModel.whatsappText.value?.shouldShowPopUp == false) {
                val ft =
                    childFragmentManager.beginTransaction()
                val prev = childFragmentManager.findFragmentByTag("dialog")
                if (prev != null) {
                    ft.remove(prev)
                }
                ft.addToBackStack(null)
                // The first target's title is used when targets exist, otherwise an empty name.
                val name = if (!postRegisterTestResponse.target.isNullOrEmpty()) {
                    postRegisterTestResponse.target!![0].title
                } else {
                    ""
                }
                val shareData = QuizShareData.create(
                    postRegisterTestResponse.isQuiz,
                    postRegisterTestResponse.tId,
                    postRegisterTestResponse.name,
                    name,
                    postRegisterTestResponse.totalMarks,
                    postRegisterTestResponse.totalTime,
                    postRegisterTestResponse.totalQuestionCount
                )

                // Showing waits for a main-thread coroutine tied to the fragment's lifecycle, so
                // it is dropped if the fragment is destroyed first.
                lifecycleScope.launch(Dispatchers.Main) {
                    shareData.show(ft, "next_activity_dialog")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is the first load on first display and a reload on later resumes. It must run after
        // onViewCreated has set viewModel.
        loadCategory(resumed)
        resumed = true
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is checked in both onStart and onResume, so the fragment is registered only
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters. Arguments feed fromQuiz and categoryId, the view models must exist
        // before the observers and adapter use them, and the adapter's setup also installs the
        // layout manager that handleBannerPosition reads.
        readArguments()
        initViewModel()
        initViewModelObservers()
        initRV()
        initAdapter()
        initNetworkContainer()
    }
}
