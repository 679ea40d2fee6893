/*
 * Shows the previous-year-paper dashboard as a list and switches the screen among a progress view,
 * a server-error view, a no-network view and the list. The view model's LiveData streams feed the
 * handlers here. The main paper data replaces the whole list, and section results are spliced into
 * the list that is already shown. Both paths share the `items` field. `onResume` and the retry
 * buttons call `fetchData`, and `onViewCreated` must run `init` first so the adapter and
 * containers exist. Between `onStart` and `onStop` the fragment is also registered on EventBus so
 * it can forward section-title clicks.
 */
package pyp.dashboard.adapter

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.asmtest.TestModule
import app.ui.util.ToastUtils
import app.pyp.PreviousYearPaperViewModel
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory
import bindings.FragmentPypSectionsBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import com.dornerio.tbapp.models.SectionTitle2Clicked
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.pyp_submodule.PreviousYearPaperActivity
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.resource_module.R as ResourceModuleR
import com.dornerio.tbapp.test.R as TestR
import com.dornerio.tbapp.ui.R as UiR
import retrofit2.HttpException
import de.greenrobot.event.EventBus
import androidx.browser.customtabs.CustomTabsIntent

class PypSectionsFragment : BaseFragment() {

    lateinit var binding: FragmentPypSectionsBinding
    private lateinit var adapter: PypDashboardAdapter
    /**
     * Holds the list last handed to the adapter and stays null until the first paper-data success.
     * `onSectionsSuccess` rebuilds its result from this list.
     */
    private var items: MutableList<Any>? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * The view model is scoped to this fragment and built by the factory with a repository that
     * reads from `resources`. The same instance is passed to the adapter.
     */
    private val viewModel by viewModels<PreviousYearPaperViewModel> {
        ViewModelProviderFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(PreviousYearPaperRepo(resources))
        }
    }

    /**
     * Expects `data` to be a mutable list. After submitting, `notifyDataSetChanged` forces every
     * row to rebind.
     */
    private fun submitItems(data: Any?) {
        items = data as MutableList<Any>
        adapter.submitList(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Loading is hidden first so the list container is visible when the new items are bound.
     */
    private fun onDataSuccess(result: RequestResult.Success<out Any>) {
        hideLoading()
        submitItems(result.data)
    }

    private fun onDataLoading() {
        showLoading()
    }

    /**
     * Picks the error view by connectivity at the moment the error is handled, not by the type of
     * the throwable.
     */
    private fun handleDataError(result: RequestResult.Error<out Any>) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(result.throwable)
        } else {
            onNetworkError(result.throwable)
        }
    }

    private fun handleDataResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Loading -> onDataLoading()
            is RequestResult.Success -> onDataSuccess(result)
            is RequestResult.Error -> handleDataError(result)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSectionsLoading(result: RequestResult.Loading<out Any>) {
        showLoading()
    }

    /**
     * Merges one section result into the current list instead of replacing the whole list.
     */
    private fun onSectionsSuccess(result: RequestResult.Success<out Any>) {
        hideLoading()

        // Copies every entry except `SuperGroupTargets_PyPResponse` ones, so entries of that type
        // from earlier results do not pile up.
        val newData = ArrayList<Any>()
        items!!.forEach { item ->
            if (item !is SuperGroupTargets_PyPResponse) {
                newData.add(item)
            }
        }
        items = newData
        // The new section goes just before the last item
        val index = items?.size?.minus(1)?.coerceAtLeast(0) ?: 0
        items?.add(index, result.data)
        adapter.submitList(items)
        adapter.notifyDataSetChanged()
    }

    private fun handleSectionsError(result: RequestResult.Error<out Any>) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(result.throwable)
        } else {
            onNetworkError(result.throwable)
        }
    }

    private fun onSectionsResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Success -> onSectionsSuccess(result)
            is RequestResult.Error -> handleSectionsError(result)
            is RequestResult.Loading -> onSectionsLoading(result)
        }
    }

    /**
     * The response value is ignored, and the adapter is only told to rebind all rows.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onTargetSuperGroupUpdated(targetSuperGroupResponse: TargetSuperGroupResponse) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the error container, hides the other states and the list, shows a toast with the error
     * text, and then reports the error to analytics.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.mainItems.visibility = View.GONE
        ViewUtils.showView(view?.findViewById<View>(UiR.id.empty_state_error_container))
        ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable))

        postServerError(throwable)
    }

    /**
     * Unlike the server path, this one posts no analytics event and uses a fixed no-network
     * message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.mainItems.visibility = View.GONE

        ViewUtils.showView(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(ResourceModuleR.string.network_not_found))
    }

    /**
     * Both containers hold a retry `TextView` with the same id, so each is looked up inside its
     * own container. This needs the fragment's view, which is why it runs from `init`.
     */
    private fun initNetworkContainer() {
        val noNetworkContainer = view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        noNetworkContainer?.findViewById<TextView>(BaseQuestionR.id.retry)
            ?.setOnClickListener { retry() }

        val errContainer = view?.findViewById<View>(UiR.id.empty_state_error_container)
        errContainer?.findViewById<TextView>(BaseQuestionR.id.retry)
            ?.setOnClickListener { retry() }
    }

    /**
     * Turning off change animations stops changed rows from cross-fading on the frequent full
     * rebinds.
     */
    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.mainItems.layoutManager = linearLayoutManager
        (binding.mainItems.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        initAdapter()
    }

    /**
     * The adapter receives the view model, the parent fragment manager and this fragment's
     * lifecycle.
     */
    private fun initAdapter() {
        adapter = PypDashboardAdapter(viewModel, parentFragmentManager, lifecycle)
        binding.mainItems.adapter = adapter
        binding.mainItems.layoutManager = linearLayoutManager
        binding.mainItems.addItemDecoration(
            PypDashboardItemDecoration(requireContext())
        )
        binding.mainItems.adapter = adapter
    }

    /**
     * The title is set only when the host is a `PreviousYearPaperActivity`; under any other host
     * nothing happens.
     */
    private fun setToolbarTitle() {
        if (activity is PreviousYearPaperActivity)
            (activity as PreviousYearPaperActivity).setToolBarTitle(resources.getString(ResourceModuleR.string.prev_papers), "")
    }

    /**
     * Open in chrome
     */
    private fun openInChrome(url: String) {
        // `setPackage` limits the launch to the Chrome package. If no matching activity exists,
        // `launchUrl` throws `ActivityNotFoundException`, which is turned into a toast.
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.intent.setPackage("com.android.chrome")
        try {
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Please install Chrome to continue.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * EventBus delivers posted `SectionTitle2Clicked` events here on the main thread while the
     * fragment is registered. The section's title and its `any` value are forwarded to
     * `TestModule` together with the context.
     */
    fun onEventMainThread(sectionTitle2Clicked: SectionTitle2Clicked) {
        val section_type_2 = sectionTitle2Clicked.sectionTitleViewType2
        TestModule.sendTestChannelData(
            Pair(
                requireContext(),
                SectionTitleEvent(
                    section_type_2.getTitle(requireContext()),
                    section_type_2.any
                )
            )
        )
    }

    /**
     * Observers are bound to `viewLifecycleOwner`, so they are dropped when the view is destroyed.
     * LiveData delivers values only once that owner is started, so the adapter created later in
     * `init` already exists by the first callback.
     */
    private fun initViewModelObservers() {
        viewModel.previousYearPaperState.observe(viewLifecycleOwner, Observer(::handleDataResult))
        viewModel.individualSuperGroupState.observe(viewLifecycleOwner, Observer(::onSectionsResult))
        viewModel.superGroupTargets.observe(viewLifecycleOwner, Observer(::onTargetSuperGroupUpdated))
        viewModel.uploadFormLink.observe(viewLifecycleOwner, Observer { openInChrome(it) })
    }

    /**
     * Loading is shown at the end so the screen starts in the progress state until the first
     * result arrives.
     */
    fun init() {
        setToolbarTitle()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        showLoading()
    }

    /**
     * Runs on every resume and on retry, so each return to the screen requests the data again.
     */
    fun fetchData() {
        viewModel.getPreviousYearPaperData()
    }

    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    private fun getFileLineNo(): String {
        // On Android index 0 is the VM's stack query, 1 is getStackTrace and 2 is this method, so
        // index 3 is the caller. The text up to the first dot of the class name is dropped, so
        // "pyp.dashboard.adapter.PypSectionsFragment" gives
        // "dashboard.adapter.PypSectionsFragment.postServerError():<line>".
        return Thread.currentThread().stackTrace[3].let {
            // If the class name has no dot, `indexOf` returns -1, the start becomes 0, and the
            // whole class name is kept.
            it.className!!.subSequence(it.className!!.indexOf(".") + 1, it.className!!.length)
                .toString() + "." + it.methodName + "():" + it.lineNumber
        }
    }

    /**
     * Fills an error event with the current screen, the message and the calling location. HTTP
     * errors also carry a code (-1 when none is found) and an API URL (empty when none is found).
     */
    private fun postServerError(it: Throwable) {
        ErrorStateEventAttributes().let { eventAttributes ->
            eventAttributes.screen = Analytics.getCurrentScreenName()
            eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, it)
            eventAttributes.fileLineNo = getFileLineNo()
            eventAttributes.setConstantAttributes(requireContext())
            if (it is HttpException) {
                eventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(it) ?: -1
                eventAttributes.api = RetrofitErrorHelper.getApiUrl(it) ?: ""
            }
            this@PypSectionsFragment.postErrorEvent(eventAttributes, it)
        }
    }

    /**
     * Shows only the progress container and hides the list and both error states.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.mainItems.visibility = View.GONE
    }

    /**
     * Shows the list and hides progress and both error states. This also clears an error view left
     * from an earlier failure.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.mainItems.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `binding` is `lateinit`, so any handler that touches it before this line throws
        // `UninitializedPropertyAccessException`.
        binding = DataBindingUtil.inflate(inflater, TestR.layout.fragment_pyp_sections, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice. `onStop` unregisters unconditionally, so events
        // reach this fragment only while it is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        fetchData()
    }

    fun retry() {
        fetchData()
    }

    companion object {
        /**
         * Creates a fragment with no arguments; all data comes from the view model.
         */
        fun create() = PypSectionsFragment()
    }

}
