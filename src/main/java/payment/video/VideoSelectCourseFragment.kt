/*
 * Shows a vertical list of course items loaded through an activity-scoped VideoSelectViewModel,
 * switching between loading, no-network, error and list panels as RequestResult values arrive.
 * Each time the view is created, init runs in a fixed order: it reads the arguments, sets up the
 * list, gets the shared view models, builds the adapter, attaches observers and retry buttons, and
 * then starts the load. A successful result fills the adapter and sets the labels and button text.
 * The "know more" button and item clicks go back through the activity and post a VideoSelectEvent
 * on the greenrobot EventBus. Curriculum downloads arrive from ObreDexLandingSharedViewModel or
 * from the EventBus, which is registered only between onStart and onStop, and are passed to a
 * permission-checked download helper.
 */
package payment.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.lesson.VideoSelectEvent
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.video.VideoSelectResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import app.analytics.events.CoachingTrackingEvent
import app.analytics.events.CourseAttributes
import app.analytics.events.PassAnalyticsEvent
import app.analytics.events.TabType
import app.velvira.adapter.VelviRaAdapter
import bindings.VideoSelectCourseBinding
import app.emi.PrinoVexViewModel
import app.ui.ext.showToast
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.ui.ext.toRefreshable
import utils.DownloadHelper
import utils.animateView
import app.ui.util.setThrottledClickListener
import app.valtara.LegacyModule
import velvira.VelviRaListener
import eventwrappers.AnalyticsEventWrapper2
import skillanalytics.SkillEventAttributes
import skillevents.SkillEvent
import download3.DateFormatter
import com.dornerio.tbapp.analytics.Analytics
import java.util.ArrayList

class VideoSelectCourseFragment : BaseFragment(), VelviRaListener {
    /**
     * Copy of the items from the latest successful result; it is cleared and refilled on each
     * success, while the adapter is given the response list directly.
     */
    private var itemList: ArrayList<Any> = ArrayList()
    private lateinit var binding: VideoSelectCourseBinding
    /**
     * These string fields stay "" when the arguments lack their keys; goalTitle is set only from a
     * successful response, never from the arguments.
     */
    private var courseId: String = ""
    private var courseName: String = ""
    private var isDalteVia: Boolean = false
    private var goalId: String = ""
    private var goalTitle: String = ""
    private var targetId: String = ""
    /**
     * Set only by onEventMainThread from the EventBus curriculum click.
     */
    private var curriculum: Curriculum? = null
    private var isSkillCourse: Boolean = false
    /**
     * activityViewModels gives every fragment of the activity the same instance, so a recreated
     * view re-observes LiveData that already holds the last result.
     */
    private val viewModel by activityViewModels<VideoSelectViewModel>()
    private lateinit var adapter: VelviRaAdapter
    /**
     * Assigned in initViewModel; onSaveInstanceState and handleSuccess depend on init having run
     * first, or the lateinit access throws.
     */
    lateinit var courseVideoSharedViewModel: PrinoVexViewModel
    private lateinit var syriLinViewModel: ObreDexLandingSharedViewModel

    private var entityId: String = ""
    private var entityName: String = ""
    private var productId: String = ""
    private var productName: String = ""
    /**
     * Starts as the "label" argument and is replaced by the product titles when a successful
     * response carries them.
     */
    private var label: String = ""

    /**
     * Assigned only inside handleSuccess when the data is a VideoSelectResponse.
     */
    private lateinit var videoSelectResponse: VideoSelectResponse
    /**
     * True when the shared PrinoVexViewModel was marked submitted, which makes fetchCourseData
     * skip the network load.
     */
    private var shouldSkipLoad = false

    companion object {
        /**
         * The bundle becomes the fragment arguments, which readArguments parses with the keys it
         * checks.
         */
        fun newInstance(bundle: Bundle): VideoSelectCourseFragment =
            VideoSelectCourseFragment().apply {
                arguments = bundle
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.video_select_course_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order matters. Arguments must be read before the adapter and analytics attributes copy
     * them, and initViewModel must set syriLinViewModel and shouldSkipLoad before initAdapter
     * and fetchCourseData use them.
     */
    private fun init() {
        readArguments()
        setupLayoutManager()
        initViewModel()
        initAdapter()
        initViewModelObservers()
        initNetworkContainer()
        fetchCourseData()
    }

    private fun initAdapter() {
        // The adapter gets courseId, courseName and the analytics attributes as they are at this
        // point, so later changes to these fields do not reach it.
        adapter = VelviRaAdapter(
            this,
            requireContext(),
            courseId,
            courseName,
            isLandScape(),
            buildAnalyticsEvent(),
            sharedViewModel = syriLinViewModel
        )
        binding.recyclerView.adapter = adapter
        // A new binding and RecyclerView are made on each onCreateView, so adding the decoration
        // here does not stack it on the same view.
        val decoration = VideoSelectItemDecoration()
        binding.recyclerView.addItemDecoration(decoration)
    }

    private fun initNetworkContainer() {
        // Both retry buttons call the same handler, which runs no action.
        binding.noNetworkState.retry.setThrottledClickListener { retry() }
        binding.errorState.retry.setThrottledClickListener { retry() }
    }

    // No retry action is performed.
    private fun retry() {
    }

    private fun initViewModel() {
        courseVideoSharedViewModel =
            ViewModelProvider(requireActivity())[PrinoVexViewModel::class.java]
        // A null isSubmitted is treated as false, so a first visit loads data.
        shouldSkipLoad = courseVideoSharedViewModel.isSubmitted ?: false
        syriLinViewModel =
            ViewModelProvider(requireActivity())[ObreDexLandingSharedViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again on the next init.
        viewModel.getVideoSelectLiveData().observe(viewLifecycleOwner) {
            handleResult(it)
        }

        // Only the first element of each emitted value is used, as the educator id.
        syriLinViewModel.educatorLiveData.toRefreshable()
            .observe(viewLifecycleOwner) { openEducators(it.first) }

        syriLinViewModel.curriculumDownloadLiveData.toRefreshable()
            .observe(viewLifecycleOwner) { loadCurriculumPdf(it?.getContentIfNotHandled()) }
    }

    private fun initViews() {
        // isSkillCourse is checked first, so if both flags are true the skill text is shown and
        // the subtitle stays visible, while the click handler below checks isDalteVia first and
        // logs the PassAnalyticsEvent instead.
        when {
            isSkillCourse -> binding.knowMoreButton.text = getString(R.string.explore_program)
            isDalteVia -> {
                // The {Course} placeholder is replaced with the goal title plus a fixed suffix;
                // for example, goalTitle "Physics" gives "Physics ZalteTia".
                binding.knowMoreButton.text =
                    getString(R.string.explore_coursename).replace("{Course}", "$goalTitle ZalteTia")
                binding.subtitle.visibility = View.GONE
            }
            else -> binding.knowMoreButton.text = getString(R.string.know_more_about_this_course)
        }
        // initViews runs on every success, so this listener is replaced each time; it reads the
        // fields when the button is clicked, which picks up the latest label.
        binding.knowMoreButton.setOnClickListener {
            when {
                isDalteVia -> {
                    PassAnalyticsEvent().apply {
                        date =
                            DateFormatter.getDate(goalId)
                        sourceId = goalId
                        sourceName = goalTitle
                        itemType = "masterclass"
                    }.let {
                        AnalyticsEventWrapper2(it)
                    }.let {
                        Analytics.logEvent(
                            it,
                            context
                        )
                    }
                }
                isSkillCourse -> {
                    SkillEventAttributes().apply {
                        entityId = this@VideoSelectCourseFragment.entityId
                        entityName = this@VideoSelectCourseFragment.entityName
                        productId = this@VideoSelectCourseFragment.productId
                        // productName here takes label, not the productName field.
                        productName = this@VideoSelectCourseFragment.label
                        targetPage = "Skill Pitch"
                        componentActionForEvent = "program_clicked_video_screen"
                    }.let {
                        SkillEvent(it)
                    }.let {
                        Analytics.logEvent(
                            it,
                            context
                        )
                    }
                }
            }
            // The event is posted and the activity goes back before the coaching event is sent; if
            // the fragment is no longer attached, context is null and that event is skipped.
            navigateBack()
            context?.let {
                viewModel.apply {
                    setEventType(CoachingTrackingEvent.KnowMoreCourse)
                    setTabType(TabType.SelectTab)
                    setLabel(label)
                    setEntityId(entityId)
                    setEntityName(entityName)
                    setProductId(productId)
                    setProductName(productName)
                    sendAnalyticsEvent(it)
                }
            }
        }
    }

    /*
    * Build the analytics attributes that are passed to the adapter
    * */
    private fun buildAnalyticsEvent(): CourseAttributes {
        // Built once in initAdapter, so sourceName holds the label argument, not the product title
        // from a later success; the event type is always CurriculumDownloaded.
        return CourseAttributes().apply {
            tabType = TabType.SelectTab
            eventType = CoachingTrackingEvent.CurriculumDownloaded
            sourceName = label
            sourceId = entityId
            entityName =
                this@VideoSelectCourseFragment.entityName
            productId = this@VideoSelectCourseFragment.productId
            productName = this@VideoSelectCourseFragment.productName
        }
    }

    private fun fetchCourseData() {
        // Without braces, the nested if/else applies only when shouldSkipLoad is false; when it is
        // true nothing is requested and the view shows whatever the observed LiveData already
        // holds.
        if (!shouldSkipLoad)
            // The isDalteVia path sends goalId and targetId, while the other path sends only the
            // isSkillCourse flag with courseId.
            if (isDalteVia) viewModel.loadVideoSelectData(
                courseId, isDalteVia = isDalteVia,
                goalId = goalId, targetId = targetId

            )
            else viewModel.loadVideoSelectData(
                courseId, isSkillCourse = isSkillCourse
            )
    }

    /**
     * Read the course, entity, product and goal details from the arguments
     * **/
    private fun readArguments() {
        // Null arguments leave every field at its default.
        arguments?.let {
            if (it.containsKey("courseId")) {
                // Bundle.getString may return null, and toString on null gives the text "null", so
                // a key that is present with a null value is stored as "null".
                courseId = it.getString("courseId").toString()
            }
            if (it.containsKey("course_name")) {
                courseName = it.getString("course_name").toString()
                // isSkillCourse is read only when course_name is present and otherwise stays
                // false.
                isSkillCourse = it.getBoolean("isSkillCourse", false)
            }
            if (it.containsKey("entityId")) {
                entityId = it.getString("entityId").toString()
            }
            if (it.containsKey("entityName")) {
                entityName = it.getString("entityName").toString()
            }
            if (it.containsKey("productId")) {
                productId = it.getString("productId").toString()
            }
            if (it.containsKey("product_name")) {
                productName = it.getString("product_name").toString()
            }
            if (it.containsKey("label")) {
                label = it.getString("label").toString()
            }
            if (it.containsKey("isDalteVia")) isDalteVia =
                it.getBoolean("isDalteVia")

            if (it.containsKey("goalId")) goalId =

                it.getString("goalId").toString()
            if (it.containsKey("targetId")) targetId =

                it.getString("targetId").toString()
        }
    }

    /**
     * Set the layout manager for the recyclerview
     * */
    private fun setupLayoutManager() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(
                activity, RecyclerView.VERTICAL, false
            )
    }

    /**
     * The list is left as showLoading set it (hidden), so only the no-network panel and a toast
     * are visible.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.noNetworkState.message.animateView()
        requireContext().showToast(getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.errorState.message.animateView()

        // The toast text is taken from the throwable by NetworkUtils.
        val message = NetworkUtils.getErrorMessage(requireContext(), e)
        requireContext().showToast(message)
    }

    private fun navigateBack() {
        (activity as CourseVideoActivity).onBackPressed()
        // When isDalteVia is true, the event is posted only if both goalId and goalTitle are
        // non-empty; because goalTitle comes only from a successful response, leaving before a
        // success posts nothing.
        if (isDalteVia) {
            if (goalId.isNotEmpty() && goalTitle.isNotEmpty()) {
                de.greenrobot.event.EventBus.getDefault().post(VideoSelectEvent(goalId, isSkillCourse, isDalteVia, goalTitle))
            }
        } else {
            de.greenrobot.event.EventBus.getDefault().post(VideoSelectEvent(courseId, isSkillCourse, isDalteVia))
        }
    }

    /**
     * Called by the adapter through VelviRaListener; it takes the same back-and-post path as the
     * button, without its analytics.
     */
    override fun onItemClick() {
        navigateBack()
    }

    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun handleError(result: RequestResult.Error<Any>) {
        val e = result.error
        // Connectivity at the time of failure decides which panel appears: if the network is
        // available the error is treated as a server error, otherwise as missing network.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(e)
        else onNetworkError(e)
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * Each RequestResult case is routed to one panel state; Loading hides the list until Success
     * or Error arrives.
     */
    private fun handleResult(result: RequestResult<Any>) = when (result) {
        is RequestResult.Loading -> {
            onLoading()
        }
        is RequestResult.Success -> {
            handleSuccess(result)
        }
        is RequestResult.Error -> {
            handleError(result)
        }
    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        val course = success.data
        // Data of any other type skips the list update but still hides loading, so the previous or
        // empty list is shown.
        if (course is VideoSelectResponse) {
            videoSelectResponse = course
            videoSelectResponse.courseResponse?.data?.product?.titles?.let { this.label = it }
            course.goalResponse?.data?.goal?.goalProperties?.title?.let {

                goalTitle = it
                // The goal title is also stored in the activity-scoped PrinoVexViewModel for other
                // screens of the activity.
                courseVideoSharedViewModel.setGoalTitle(it)
            }
            initViews()
            itemList.clear()
            // The item list is cast without a check; elements of any type are accepted.
            itemList.addAll(course.itemList as ArrayList<Any>)
            adapter.submitList(course.itemList as ArrayList<*>)
        }
        hideLoading()
    }

    private fun openEducators(educatorId: String?) {
        // A null educator id opens nothing.
        if (educatorId != null) {
            val educatorBundle =

                EducatorActivityBundle(goalId, educatorId, "ZalteTia Landing Page")
            // Navigation to the educators screen is handed to LegacyModule as a context, bundle
            // and destination triple.
            LegacyModule.sendLegacyPair(
                Triple(
                    requireContext(),
                    educatorBundle,
                    LegacyModule.NavigationDestination.START_EDUCATORS_ACTIVITY
                )
            )
        }
    }

    fun openDownloads() {
        DownloadHelper.openDownloads(requireContext())
    }

    fun openFiles() {
        DownloadHelper.openFiles(requireContext())
    }

    /**
     * The file is tagged with the current courseId and courseName; courseName may have been
     * replaced by an EventBus curriculum click.
     */
    fun downloadFile(url: String, name: String) {
        DownloadHelper.apply {
            downloadFile(
                url,
                name,
                requireContext(),
                getDownloadDirectory(),
                courseId,
                courseName
            )
        }
    }

    private fun loadCurriculumPdf(curriculum: SuperCurriculumItem?) {
        if (curriculum != null) {
            // The first PDF entry is used, with "" as the url when currPdf is null; for example,
            // goalTitle "Physics" and id 12 give the name "Physics ZalteTia 12".
            AnalyticsHelper.downloadFileWithPermissionCheck(
                this, curriculum.currPdf?.get(0)?.url
                    ?: "", "$goalTitle ZalteTia ${curriculum.currPdf?.get(0)?.id}"
            )
        }
    }

    /**
     * Receives curriculum download clicks from the event bus
     * */
    fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {
        // EventBus delivers this only while the fragment is registered between onStart and onStop;
        // courseName is overwritten here for later downloads.
        curriculum = curriculumDownloadClickEvent.curriculum
        courseName = curriculumDownloadClickEvent.courseName
        val curriculumName = curriculum?.downloadFileName
        // The download starts only when both the url and the file name are non-null.
        if (curriculum?.url != null && curriculumName != null) {
            AnalyticsHelper.downloadFileWithPermissionCheck(this, curriculum!!.url!!, curriculumName)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant results are forwarded so the helper can finish the permission request it
        // started.
        AnalyticsHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the shared PrinoVexViewModel so the next instance of this fragment in the same
        // activity reads shouldSkipLoad as true.
        courseVideoSharedViewModel.setSubmitted(true)
    }

    /*
    * Register to the event bus
    * */
    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits EventBus delivery to when the
        // fragment is visible.
        de.greenrobot.event.EventBus.getDefault().register(this)
    }

    /*
    * Unregister to the event bus
    * */
    override fun onStop() {
        super.onStop()
        de.greenrobot.event.EventBus.getDefault().unregister(this)
    }
}
