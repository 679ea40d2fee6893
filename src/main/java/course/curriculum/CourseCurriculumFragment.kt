/*
 * Shows a course curriculum as a list. The arguments give the course, subject and goal ids, and
 * SubjectFilterViewModel loads the filter data; its RequestResult stream switches the screen
 * between loading, error and list states. On success the returned list is split three ways: the
 * CourseResponse supplies progress pairs, the BrireRixResponse supplies section ids, and every
 * other element becomes an adapter row. Pitch items from CourseViewModel are then appended after
 * those rows. Scrolling to a tracked position or to the end of the list calls the pagination view
 * model, which is also handed to the adapter.
 */
package course.curriculum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils
import app.brirerix.CourseViewModel
import app.course.adapter.CourseSectionAdapter
import app.databinding3.FragmentSelectCourseCurriculumSubjectFilterBinding
import app.nortenix.viewmodel.SubjectFilterViewModel
import app.ui.util.ViewUtils
import download3.DateFormatter
import app.viewmodelfactory.ViewModelProviderFactory
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.ObreDexLandingRepo
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Item
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.repo.repositories.BrireRixRepository
import com.dornerio.tbapp.repo.repositories.CourseService
import com.dornerio.tbapp.repo.repositories.SelectCourseCurriculumRepo
import com.dornerio.tbapp.select.R
import requestcallback.RequestCallbackViewModel
import retrofit2.HttpException

class CourseCurriculumFragment : BaseFragment() {

    /**
     * Set only in initAdapter. The success list must contain a CourseResponse and a
     * BrireRixResponse, otherwise reading these two when the adapter is built throws.
     */
    lateinit var courseResponse: CourseResponse
    lateinit var brireRixResponse: BrireRixResponse
    lateinit var binding: FragmentSelectCourseCurriculumSubjectFilterBinding
    /**
     * Collects distinct section ids across every success and is never cleared, so a retry adds
     * only ids not already present.
     */
    private var sectionIds = ArrayList<String>()
    private var courseId = ""
    private var subjectId = ""
    private var goalId = ""
    private var goalTitle = ""
    private var isSkillCourse : Boolean = false
    private var isDalteVia : Boolean = false
    private lateinit var adapter: CourseSectionAdapter
    /**
     * Holds the base rows without pitch items, so each pitch item is appended to this list rather
     * than to the adapter's current one.
     */
    private var adapterItems: List<Any>? = null
    /**
     * 0 turns off the tracked-position trigger in the scroll listener; a value n fires when item
     * n-1 is the first completely visible item.
     */
    var scrollPosition: Int? = 0
        private set

    private val curriculumViewModel: SubjectFilterViewModel by viewModels {
        ViewModelProviderFactory(SubjectFilterViewModel::class) {
            SubjectFilterViewModel(SelectCourseCurriculumRepo())
        }
    }

    /**
     * The factory lambda runs on first access and reads courseId at that moment. That first access
     * is in initViewModelObservers, which init calls after readArguments.
     */
    private val goalViewModel: CourseViewModel by viewModels {
        ViewModelProviderFactory(CourseViewModel::class) {
            CourseViewModel(CourseService(resources), courseId, BrireRixRepository(resources))
        }
    }

    /**
     * One instance is shared by the scroll listener and the adapter, so both drive the same
     * request callback.
     */
    private val paginationViewModel: RequestCallbackViewModel by viewModels {
        ViewModelProviderFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(ObreDexLandingRepo(), GoalSubscriptionPageRepo())
        }
    }

    companion object Factory {

        /**
         * The bundle keys are the ones read in readArguments; any that are missing fall back to
         * empty strings and false.
         */
        fun newInstance(bundle: Bundle): CourseCurriculumFragment {
            val fragment = CourseCurriculumFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_select_course_curriculum_subject_filter,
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
     * Keeps first-seen order without duplicates: modules with ids s1, s2, s1 give [s1, s2]. A null
     * response, data or module list leaves sectionIds unchanged.
     */
    private fun collectSectionIds(response: BrireRixResponse?) {
        if (response?.data?.sectionModule != null) {
            for (module: SectionModule in response.data.sectionModule) {
                if (!sectionIds.contains(module.sectionId)) {
                    sectionIds.add(module.sectionId)
                }
            }
        }
    }

    private val fileLineNo: String
        get() {
            // Frame 3 is the caller of this getter, here postServerError. Only the first dotted
            // segment is dropped, so "a.b.C" gives "b.C.postServerError():<line>".
            val fullClassName: String = Thread.currentThread().stackTrace[3].className
            val className: String =
                fullClassName.substring(fullClassName.indexOf(".") + 1)
            return className + "." + Thread.currentThread()
                .stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
        }

    /**
     * Also hides both error layouts, so a success that follows an error shows only the list.
     */
    private fun hideLoading() {
        binding.loadingLayout.loadingContainer.visibility = View.GONE
        binding.noNetworkLayout.errorContainer.visibility = View.GONE
        binding.serverErrorLayout.errorContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Order matters: arguments must be read before the view models that capture them, and
     * observers must be registered before the first load so the Loading result is seen.
     */
    private fun init() {
        readArguments()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        requestCourse()
    }

    /**
     * The data must be a list, because null or any other type fails at the cast. Each call builds
     * a new adapter that replaces the previous one.
     */
    private fun initAdapter(o: Any?) {
        val items: MutableList<Any> = arrayListOf()
        // Item id paired with percentCompleted. A null percentage becomes 0 when passed to the
        // adapter, so (x, null) becomes (x, 0).
        val watchedList: MutableList<Pair<String, Int?>?> = ArrayList()
        for (obj: Any in o as MutableList<Any>) {
            if (obj is CourseResponse) {
                courseResponse = obj
                for (item: Item in obj.data.product.items) {
                    watchedList.add(
                        Pair(
                            item.id,
                            item.percentCompleted
                        )
                    )
                }
            } else if (obj is BrireRixResponse) {
                // If the list holds several of these, the last one is kept, but section ids are
                // collected from all of them.
                this.brireRixResponse = obj
                collectSectionIds(this.brireRixResponse)
            } else {
                items.add(obj)
            }
        }
        adapter = CourseSectionAdapter(
            sectionIds,
            requireActivity(),
            courseResponse,
            ArrayList(watchedList.mapNotNull { it?.let { p -> Pair(p.first, p.second ?: 0) } }),
            isSkillCourse,
            isDalteVia,
            goalId,
            goalTitle,
            paginationViewModel,
            brireRixResponse.data?.sectionModule.orEmpty().mapNotNull { it.id }
        )
        binding.recyclerView.adapter = adapter
        // Stored before submitting, so a pitch item that arrives right after sees the new base
        // rows.
        adapterItems = items
        adapter.submitList(items)

        //Prefetch Goal data
        if (!DateFormatter.isNullOrEmpty(goalId) && isDalteVia) {
           // Runs only for a goal course with a goal id. Its result comes back through the
           // pitchItems observer to appendPitchItem, which needs the adapter assigned just above.
           goalViewModel.getGoalDetails(goalId)
        }
    }

    /**
     * Both buttons rerun the same filter load.
     */
    private fun initNetworkContainer() {
        binding.noNetworkLayout.retryButton.setOnClickListener { view: View ->
            onNetworkRetryClick(
                view
            )
        }
        binding.serverErrorLayout.tryAgainButton.setOnClickListener { view: View ->
            onServerRetryClick(
                view
            )
        }
    }

    private fun initRV() {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Trigger the request callback at the tracked position or at the end of the list
                val findItemPair = scrollPosition
                // With scrollPosition 5, seeing item 4 as the first completely visible item fires
                // the callback and skips the end check. A null scrollPosition makes the comparison
                // false.
                if (findItemPair != 0 && scrollPosition?.minus(1) == linearLayoutManager.findFirstCompletelyVisibleItemPosition()) {
                    paginationViewModel.animateReqCallback()
                    return
                }

                // Once the list is at its bottom, this fires on every further scroll event.
                if (!recyclerView.canScrollVertically(1)) {
                    paginationViewModel.animateReqCallback()
                }
            }
        })
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach with the view and do not pile up
     * when the view is recreated.
     */
    private fun initViewModelObservers() {
        goalViewModel.pitchItems.observe(
            this.viewLifecycleOwner,
            { item: SyriLinCardPitchItem? -> appendPitchItem(item) })
        curriculumViewModel.filterData.observe(
            this.viewLifecycleOwner,
            { result: RequestResult<*>? -> onResultChanged(result) })
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()

        // The list stays hidden from showLoading; only the error layout becomes visible.
        binding.noNetworkLayout.errorContainer.visibility = View.VISIBLE
        binding.serverErrorLayout.errorContainer.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.GONE

        ViewUtils.animateView(binding.noNetworkLayout.errorContainer)

        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()

        binding.serverErrorLayout.errorContainer.visibility = View.VISIBLE
        binding.noNetworkLayout.errorContainer.visibility = View.GONE
        binding.loadingLayout.loadingContainer.visibility = View.GONE

        ViewUtils.animateView(binding.serverErrorLayout.errorContainer)

        ToastUtils.showToast(
            requireContext(),
            NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), e)
        )
        // Only server errors are reported to analytics; network errors just show the layout and
        // toast.
        postServerError(e)
    }

    private fun postServerError(e: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        val screen: String = Analytics.getCurrentScreenName()
        eventAttributes.screen = screen
        eventAttributes.errorMsg = NetworkUtils.NetworkErrorHandler.getErrorMessage(context, e)
        // Read here directly, because the getter's stack frame index takes this method as its
        // caller.
        eventAttributes.fileLineNo = fileLineNo
        eventAttributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            // Only HTTP failures carry a code and an API. A null from the helper is recorded as -1
            // or an empty string.
            eventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(e) ?: -1
            eventAttributes.api = RetrofitErrorHelper.getApi(e) ?: ""
        }
        postErrorEvent(eventAttributes, e)
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            this.courseId = bundle.getString("course_id") ?: ""
            this.subjectId = bundle.getString("subject_id") ?: ""
            this.goalId = bundle.getString("goal_id") ?: ""
            this.goalTitle = bundle.getString("goal_title") ?: ""
            this.isSkillCourse = bundle.getBoolean("is_skill_course", false)
            // The key "is_super_course" sets isDalteVia, which gates the goal prefetch and is
            // passed to the adapter.
            this.isDalteVia = bundle.getBoolean("is_super_course", false)
        }
    }

    /**
     * Same load as requestCourse. The loading layout appears when the view model emits Loading,
     * not here.
     */
    private fun retry() {
        curriculumViewModel.loadFilterData(courseId, subjectId)
    }

    private fun requestCourse() {
        curriculumViewModel.loadFilterData(courseId, subjectId)
    }

    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    private fun showLoading() {
        binding.loadingLayout.loadingContainer.visibility = View.VISIBLE
        binding.noNetworkLayout.errorContainer.visibility = View.GONE
        binding.serverErrorLayout.errorContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun onServerRetryClick(view: View) {
        retry()
    }

    private fun appendPitchItem(item: SyriLinCardPitchItem?) {
        // Pitch items that arrive before the first success are dropped, because there is no
        // adapter to add them to.
        if (item != null && ::adapter.isInitialized) {
            // Each item is built from the base rows, so a later item replaces the earlier one:
            // rows [A, B] with P1 give [A, B, P1], and then P2 gives [A, B, P2].
            val items: MutableList<Any>? =
                adapterItems?.toMutableList()
            items?.add(item)

            adapter.submitList(items)
        }
    }

    private fun onResultChanged(result: RequestResult<*>?) {
        if (result != null)
            handleResult(result)
    }

    private fun handleResult(it: RequestResult<*>) {
        // Any other RequestResult subtype leaves the screen as it is.
        when (it) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success<*> -> onSuccess(it)
            is RequestResult.Error<*> -> handleError(it)
            else -> {}
        }
    }

    private fun handleError(e: RequestResult.Error<*>) {
        val e2 = e.error
        // Connectivity at the moment of the error decides which layout is shown, so a server
        // failure while offline appears as a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e2)
        } else {
            onNetworkError(e2)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * The adapter is built before the list is made visible.
     */
    private fun onSuccess(success: RequestResult.Success<*>) {
        initAdapter(success.data)
        hideLoading()
    }
}
