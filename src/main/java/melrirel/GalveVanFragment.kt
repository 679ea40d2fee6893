/*
 * Hosts the study landing screen, where the user picks a group from a bottom sheet and the view
 * model loads that group's lessons into a single recycler. On resume, groups are loaded; a
 * selected-group update stores the group, logs analytics, clears the old selection and requests
 * the landing data, which is then submitted to the adapter. Picking a group in the dialog posts
 * the choice, and a successful post reloads the groups. LiveData results also switch between
 * shimmer, list, no-network and server-error views. EventBus events received while started trigger
 * the same reload or rebind the current category.
 */
package melrirel

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import events.ScreenViewEvent
import analyticsevents.SettingEvent
import analyticsevents.StudyGroupScreenEvent
import app.analytics.events.Setting
import analyticsmodels.GalveVanGroupEvent
import com.dornerio.study_module.R as StudyR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.events.EventExamSelection
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.galveVan.SimpleRadioCallback
import com.dornerio.tbapp.models.galveVan.bundle.GroupBundle
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.Group
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import androidx.paging.PagingData
import de.greenrobot.event.EventBus
import app.prefs.AppPrefs
import retrofit2.HttpException
import masterclassdata.TitleHeaderItem
import snackbar.SnackbarHelper
import app.studybinding.GalveVanBinding
import app.galvevan.GalveVanRepository
import galvevan.GroupBottomSheetDialog
import app.ui.util.ToastUtils
import uiutils.showView
import app.viewmodelfactory.ViewModelProviderFactory
import app.ui.spacing.ItemSpacingDecoration

class GalveVanFragment : BaseFragment() {

    /**
     * Both flags are set only by the companion factories; either one being true makes
     * updateToolbar write the practice title and the group subtitle.
     */
    private var isPracticeTab: Boolean = false

    private var isGalveVan: Boolean = false

    fun setPracticeTab(value: Boolean) {
        isPracticeTab = value
    }

    fun setGalveVan(value: Boolean) {
        isGalveVan = value
    }

    private var selectedGroup: Group? = null

    /**
     * Empty means no group has been chosen yet, and the landing request is then sent with an empty
     * id.
     */
    private var selectedGroupId: String = ""

    private var selectedGroupTitle: String = ""

    private var groupLoaded: Boolean = false

    /**
     * Tells insertPlaceholderItem whether the header and paging slot already sit in the view
     * model's items; resetSelection clears it so the next paging update inserts them again.
     */
    private var isHeaderAdded: Boolean = false

    lateinit var binding: GalveVanBinding

    lateinit var viewModel: GalveVanViewModel
    lateinit var adapter: MelriRel
    private var groupDialog: GroupBottomSheetDialog? = null

    /**
     * Group list handed to the dialog's bundle; replaceListItems refills this same list object
     * rather than assigning a new one.
     */
    private val items = mutableListOf<Any>()

    companion object {
        private val TAG = GalveVanFragment::class.java.name

        // The flag is kept only on the instance, not in fragment arguments.
        fun newPracticeInstance(isPracticeTab: Boolean): GalveVanFragment {
            val galveVanFragment = GalveVanFragment()
            galveVanFragment.setPracticeTab(isPracticeTab)
            return galveVanFragment
        }

        fun newStudyInstance() : GalveVanFragment {
            val galveVanFragment = GalveVanFragment()
            galveVanFragment.setGalveVan(true)
            return galveVanFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = (DataBindingUtil.inflate(
            inflater,
            StudyR.layout.study_tab_fragment,
            container,
            false
        ) as GalveVanBinding)
        // Order matters: the view model must exist before observers and the adapter use it. The
        // observers are registered before setupAdapter, but LiveData only delivers once the view
        // lifecycle is started, so the lateinit adapter is set by then.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar()
        initViewModel()
        observeLiveData()
        initViews()
        setupAdapter()
        initNetworkContainer()
    }

    // Inserts the "view all" header and the marker after the first GenericModel in the view model's items
    private fun insertPlaceholderItem(
        pagedLessonObject: List<Any>,
        galveVanViewed: PagingData<Any>
    ): List<Any> {
        val melriRelList: List<Any> = pagedLessonObject.toMutableList()
        // Example: with items [A, G, B] and G a GenericModel at index 1, the first pass gives [A,
        // header, G, paging, B]. Later passes overwrite the slot just after the first GenericModel
        // found. The returned list is a copy of the argument and is not changed.
        for ((index, item) in viewModel.items.withIndex()) {
            if (item is GenericModel<*>) {
                if (!isHeaderAdded) {
                    viewModel.items.add(index, createViewAllItem())
                    viewModel.items.add(index + 2, galveVanViewed)
                    isHeaderAdded = true
                } else {
                    viewModel.items[index + 1] = galveVanViewed
                }
                break
            }
        }
        return melriRelList
    }


    private fun replaceListItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
    }

    private fun requestLandingScreen() {
        // The recycler stays hidden until a landing result arrives and hideLoading shows it again.
        binding.galveVanRecycler.visibility = View.GONE

        val request = LandingScreenRequest(groupId = selectedGroupId)
        viewModel.getLandingScreenData(request)
    }

    private fun getToolbarTitle(): String {
        val arrow = getString(R.string.unicode_drop_down)
        // The result is the selected group title followed by the drop-down arrow string, or the
        // dialog title string plus the arrow while no group is known.
        return if (selectedGroupTitle.isEmpty()) {
            "${getString(R.string.group_dialog_title)} $arrow"
        } else {
            "$selectedGroupTitle $arrow"
        }
    }

    private fun updateToolbar() {
        // The host must be a BaseActivity; the casts below throw a ClassCastException otherwise.
        if (activity == null) return

        if (isPracticeTab || isGalveVan) {
            (activity as BaseActivity).setToolBarTitle(
                getString(R.string.practice_tab_title),
                getToolbarTitle()
            )
        }

        val subTitleTextView = (activity as BaseActivity).findViewById<TextView?>(
            StudyR.id.toolbar_sub_title
        )
        val headerContainer = (activity as BaseActivity).findViewById<LinearLayout?>(
            StudyR.id.toolbar_texts
        )
        subTitleTextView?.apply {
            setTextColor(Color.WHITE)
        }
        // The whole toolbar text block opens the group dialog, and this listener is set again on
        // every call.
        headerContainer?.setOnClickListener { showGroupDialog() }
    }

    private fun loadMasterclasses() {
        viewModel.loadGroups()
    }
    /**
     * The shimmer is the only loading indicator. The progress container is hidden here as well as
     * in hideLoading.
     */
    private fun showLoading() {
        binding.galveVanRecycler.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(true)
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(false)
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.galveVanRecycler.visibility = View.VISIBLE
    }

    private fun setShimmerVisible(visible: Boolean) {
        binding.shimmerLayout.apply {
            if (visible) {
                visibility = View.VISIBLE
                startShimmer()
            } else {
                visibility = View.GONE
                stopShimmer()
            }
        }
    }

    private fun setupAdapter(){
        adapter = MelriRel(requireContext(), parentFragmentManager,viewModel,requireActivity(),lifecycle)
        binding.galveVanRecycler.adapter = adapter
    }

    private fun bindSuperGroup(category: MCSuperGroup?) {
        category?.let { adapter.setCategory(it) }
    }

    private fun initViewModel() {
        // The provider is scoped to this fragment, so the factory lambda runs only when no view
        // model exists yet, and an existing instance and its repository are reused.
        viewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(GalveVanViewModel::class) {
                val galveVanRepository = GalveVanRepository(resources)
                GalveVanViewModel(galveVanRepository)
            }
        ).get(GalveVanViewModel::class.java)
    }

    private fun observeLiveData() {

        viewModel.landingState.observe(viewLifecycleOwner) { result ->
            Log.d(TAG,"galveVanLandingScreenData: $result")
            handleLandingResult(result)
        }

        viewModel.getGroupsLiveData().observe(viewLifecycleOwner) { result ->
            Log.d(TAG,"groupDialogList: $result")
            handleListResult(result)
        }

        viewModel.postGroupState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> loadMasterclasses()
                is RequestResult.Loading -> showLoading()
                is RequestResult.Error -> onErrorResult(result)
                else -> {}
            }
        }

        viewModel.selectedGroupLive.observe(viewLifecycleOwner) { group ->
            group?.let {
                selectedGroup = it
                selectedGroupId = it.id ?: ""
                selectedGroupTitle = it.properties?.title ?: ""
                viewModel.setSelectedGroup(it)
                viewModel.pendingGroup = it
            }

            // This must be read before the prefs are overwritten below; otherwise both names would
            // always match. Example: stored "A" and new title "B" logs a group event with title
            // "B" and action "A".
            val previousGroupName = AppPrefs.getGalveVanGroup()
            val currentGroupName = selectedGroupTitle

            // Track a group change only when it differs from a stored, non-empty group
            if (currentGroupName != previousGroupName
                && previousGroupName.isNotEmpty()) {
                trackStudyGroupEvent(previousGroupName)
            }

            if (!groupLoaded) {
                updateToolbar()
                groupLoaded = false
            }

            // Clears the old category and items before the new request so paging updates rebuild
            // the header for the new group.
            resetSelection()
            requestLandingScreen()

            AppPrefs.setGalveVanGroup(selectedGroupTitle)
            AppPrefs.setGalveVanGroupId(selectedGroupId)

            // Always store the current selected group name in global lessons event
            trackLessonGlobalEvent(selectedGroupTitle)
        }

        viewModel.pagedLessons.observe(viewLifecycleOwner) {
            // landingState is observed by this fragment, so this is true only while the view
            // lifecycle keeps that observer active.
            if (viewModel.landingState.hasActiveObservers()) {
                insertPlaceholderItem(viewModel.items, it)
            }
        }

        viewModel.selectedCategory.observe(viewLifecycleOwner) { category ->
            bindSuperGroup(category)
        }

        viewModel.reminderState.observe(viewLifecycleOwner) { result -> handleLessonResult(result) }
    }

    fun handleLessonResult(result: RequestResult<Lesson>) {
        when (result) {
            is RequestResult.Loading -> { }
            is RequestResult.Success<Lesson> -> handleLessonSuccess(result.data)
            is RequestResult.Error -> ToastUtils.showToast(
                requireContext(),
                getString(R.string.server_error)
            )
        }
    }

    private fun handleLessonSuccess(lesson: Lesson?) {
        lesson?.let {
            adapter.updateLesson(it)

            // The snackbar is shown only when the updated lesson has its reminder flag set. The
            // lesson is still passed to the adapter and tracked either way.
            if (it.reminderFlag) {
                SnackbarHelper().show(
                    requireContext(),
                    requireContext().getString(R.string.masterclass_join_toast_msg), null
                )
            }

            viewModel.trackLessonEvent(requireContext(), it)
        }
    }

    private fun handleLandingResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<Any> -> submitMasterclassList(result.data as List<Any>)
            is RequestResult.Error -> onErrorResult(result)
            else -> {}
        }
    }

    private fun submitMasterclassList(list: List<Any>) {
        hideLoading()
        // The adapter and preselectCategory each get their own mutable copy, so neither shares a
        // list with the other or with the caller.
        adapter.submitList(list.toMutableList())

        adapter.lifecycleScope?.preselectCategory(list.toMutableList())
        // This is skipped when the adapter's lifecycleScope is null or has no selected category
        // yet.
        adapter.lifecycleScope?.selectedCategory?.value?.let { category: MCSuperGroup ->
            adapter.setCategory(category)
        }
    }

    private fun handleListResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> replaceListItems(result.data as List<Any>)
            is RequestResult.Error -> onErrorResult(result)
        }
    }

    private fun initViews() {
        binding.galveVanRecycler.apply {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(ItemSpacingDecoration(requireContext()))
            // A null animator turns off change animations when rows are rebound.
            itemAnimator = null
        }
    }

    private fun showGroupDialog() {
        if (!isAdded) return

        // While offline, the dialog is not created or shown, and only a toast appears.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(
                context,
                context?.getString(R.string.no_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The dialog is built once with the current items list and reused on later taps.
        if (groupDialog == null) {
            val title = getString(R.string.group_dialog_title)
            val bundle = GroupBundle(title = title, items = items)
            groupDialog = GroupBottomSheetDialog(bundle, viewModel) { group ->
                onGroupSelected(group)
            }
        }

        // The isAdded check stops a second tap from showing the same dialog while it is already
        // attached.
        groupDialog?.takeIf { !it.isAdded }
            ?.show(parentFragmentManager, "groupBottomSheetDialog")
    }

    private fun onGroupSelected(callback: SimpleRadioCallback) {
        selectedGroupId = callback.id
        selectedGroupTitle = callback.title
        // The toolbar shows the new title at once, before the server confirms the post.
        updateToolbar()
        viewModel.postUserSelectedGroup(SelectGroupRequest(groupId = selectedGroupId))
        groupDialog?.dismiss()
    }

    private fun resetSelection() {
        viewModel.selectedCategory.value = null
        viewModel.setItems(ArrayList())
        isHeaderAdded = false
    }

    /**
     * The choice between the two empty states depends on connectivity when the error is handled,
     * not on the kind of throwable.
     */
    private fun onErrorResult(result: RequestResult.Error<Any>) {
        val throwable = result.throwable
        setShimmerVisible(false)
        if (NetworkUtils.isNetworkAvailable(this.requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        binding.includedView.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container).showView()
    }

    private fun onServerError(throwable: Throwable) {
        binding.includedView.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container).showView()
        NetworkUtils.NetworkErrorHandler.getErrorMessage(this.requireContext(), throwable)

        view?.findViewById<View>(UiR.id.empty_state_error_container).showView()
        // Only server errors are reported to analytics; network errors only change the visible
        // container.
        postServerError(throwable)
    }

    private fun initNetworkContainer() {
        // Both containers use the same retry id, and each retry reloads the groups from scratch.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.let { container ->
            container.findViewById<TextView>(UiR.id.retry)?.setOnClickListener { retry() }
        }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.let { container ->
            container.findViewById<TextView>(UiR.id.retry)?.setOnClickListener { retry() }
        }
    }

    private fun retry() {
        loadMasterclasses()
    }

    private fun postServerError(throwable: Throwable) {
        val errorAttrs = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(context, throwable)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
        }

        if (throwable is HttpException) {
            errorAttrs.run {
                // When the helper returns null, the code falls back to -1 and an empty api.
                // Throwables that are not HttpException leave both fields as
                // ErrorStateEventAttributes sets them.
                errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
                api = RetrofitErrorHelper.getApi(throwable) ?: ""
            }
        }

        postErrorEvent(errorAttrs, throwable)
    }
    private fun getFileLineNo(): String {
        val stackTrace = Thread.currentThread().stackTrace
        // On Android frame 0 is the VM's stack query, 1 is getStackTrace and 2 is this method, so
        // index 3 is the caller. Because apply is inline, that caller is postServerError, so
        // calling this from another helper changes which method gets reported.
        val fullClassName = stackTrace[3].className
        // Example: "melrirel.GalveVanFragment" becomes "GalveVanFragment". A lambda or nested
        // class keeps its "$" suffix because only the last dot is used.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = stackTrace[3].methodName
        val lineNumber = stackTrace[3].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so the onEventMainThread handlers below get events
        // only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
        // Groups reload on every resume, so returning from another screen refreshes the list and
        // the selection.
        loadMasterclasses()
        Analytics.logScreenEvent(ScreenViewEvent("StudyPracticeExplore"), activity)
    }

    /**
     * The greenrobot EventBus delivers methods named onEventMainThread on the main thread, chosen
     * by the event's type.
     */
    fun onEventMainThread(event: EventExamSelection.OnClose) {
        groupDialog?.dismiss()
        retry()
    }

    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.SELECT_FRAGMENT) {
            val value: MCSuperGroup? = viewModel.selectedCategory.value
            // Setting null first makes observers see a change even for the same category.
            // bindSuperGroup ignores the null and then rebinds the category.
            viewModel.selectedCategory.value = null
            viewModel.selectedCategory.value = value
        }
    }

    private fun createViewAllItem() = TitleHeaderItem(
        titleResId = R.string.free_title,
        subTitleResId = R.string.live_classes_title,
        actionResId = R.string.view_all
    ) {
        // The current category id may be null, and it is passed as is.
        AllMasterclassSeriesActivity.start(requireContext(), viewModel.selectedCategory.value?.id)
        EventBus.getDefault().post(SelectExploreEvent("MasterclassViewAll", "ViewAll"))
    }

    private fun trackStudyGroupEvent(groupName: String) {
        val galveVanGroupEvent = GalveVanGroupEvent().apply {
            this.groupTitle = selectedGroupTitle
            this.action = groupName
        }
        Analytics.logEvent(StudyGroupScreenEvent(galveVanGroupEvent), context)
    }

    private fun trackLessonGlobalEvent(groupName: String){
        val settingEvent = Setting().apply {
            this.key = "StudyLessonGlobal"
            // Example: group "B" gives "StudyLessonGlobal~B", and an empty title gives
            // "StudyLessonGlobal~".
            this.value = "StudyLessonGlobal~$groupName"
        }
        Analytics.logEvent(SettingEvent(settingEvent), context)
    }

}
