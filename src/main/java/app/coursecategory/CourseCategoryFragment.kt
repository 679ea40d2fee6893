/*
 * Shows one category's courses in a vertical list, filtered by class type, and swaps that list for
 * loading, no-network or error panels as the load state changes. The arguments given to
 * newInstance supply the category id, name and class type, and onResume turns them into a request
 * for the view model, so each resume reloads the list. The view model's LiveData drive the screen:
 * course items feed the adapter, screen state toggles the status panels, and a selected course or
 * enrolled class starts another activity. Android calls onCreateView before onActivityCreated, so
 * the binding exists before init wires observers and views.
 */
package app.coursecategory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding2.CourseCategoryBinding
import com.dornerio.tbapp.repo.repositories.CourseService
import app.ui.util.ToastUtils
import app.valtara.AppContextProvider
import app.ui.util.ViewUtils
import com.dornerio.tbapp.R.id as Id
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.course.category.UnEnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIds
import message.MessageState

class CourseCategoryFragment : BaseFragment() {

    private lateinit var binding: CourseCategoryBinding
    private lateinit var viewModel: CoursesCategoryViewModel
    /**
     * Created once on the first list delivery and reused for later updates; while it is null,
     * isAdapterInitialised reports the screen as empty.
     */
    private var adapter: CourseListAdapter? = null

    /**
     * Keys read from the arguments bundle; callers of newInstance must store values under these
     * exact strings.
     */
    private val CATEGORY_ID: String = "categoryId"
    private val CLASS_TYPE: String = "classType"
    private val CATEGORY_NAME: String = "categoryName"

    /**
     * Does nothing for a null pass; otherwise it sets the pass's clickText before handing it to
     * the host's startPayment. The host activity must be a BasePaymentActivity for the cast to
     * succeed.
     */
    private fun onBuyValneTro(pass: ValneTro?) {
        pass?.let {
             (activity as BasePaymentActivity).apply {
                 it.clickText = this@CourseCategoryFragment.getString(R.string.buy_course_pass)
                 startPayment(pass)
             }
        }
    }

    private fun onAddMoreDaysClicked(item: TestPassNoticeItem) {
        trackEvent("valneTroNoticeAddMoreDays",
            cta = item.cta,
            isOfferAvailable = false,
        )
    }

    private fun onRenewPassClicked(item: TestPassNoticeItem) {
        trackEvent("valneTroNoticeRenewPass",
            cta = item.cta,
            isOfferAvailable = false,
        )
    }

    /**
     * Keeps only UnEnrolledClassData entries, in their original order. For example, [enrolled A,
     * unenrolled B, unenrolled C] gives [B, C], and an empty input gives an empty list.
     */
    private fun filterUnEnrolled(list : ArrayList<Any>) :  List<Any>
    {
        val unenrolled = ArrayList<Any>()
        list.forEach(){
            if(it is UnEnrolledClassData){
                unenrolled.add(it)
            }
        }
        return unenrolled
    }
    /**
     * Hides the whole status container and each of its three panels, leaving only the list area.
     */
    private fun hideLoading() {
        binding.statusContainer.visibility = GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = GONE
    }

    private fun hideViews() {
        binding.recyclerView.visibility = GONE
    }

    private fun init() {
        initViewModel()
        initViewModelObservers()
        initViews()
    }

    /**
     * The class type must equal "Both" exactly for the full list to be shown. Any other value,
     * including "" when the argument is missing, shows only unenrolled items.
     */
    private fun initAdapter(list: ArrayList<Any>) {
        var filteredList: List<Any> = ArrayList<Any>()
        if(getClassType() == "Both")
        {
            filteredList = list
        }else{
            filteredList = filterUnEnrolled(list)
        }
        if (adapter == null) {
            val context: Context = requireContext()
            adapter = CourseListAdapter(context, viewModel, requireActivity().supportFragmentManager, "Course Category")
        }
        // The RecyclerView is wired only once, so later emissions just submit a new list. It
        // shares the view model's recycled view pool, and change animations are turned off for
        // item updates.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.apply {
                setRecycledViewPool(viewModel.recycledViewPool)
                layoutManager = LinearLayoutManager(this@CourseCategoryFragment.context, LinearLayoutManager.VERTICAL, false)
                adapter = this@CourseCategoryFragment.adapter
                (itemAnimator as SimpleItemAnimator).apply { supportsChangeAnimations = false }
            }
        }
        adapter?.submitList(filteredList)
    }

    /**
     * Each emission of a selected course or an enrolled class starts the matching screen.
     */
    private fun initClickListeners() {
        viewModel.selectedCourse.observe(viewLifecycleOwner) { course -> openCourse(course) }
        viewModel.enrolledClass.observe(viewLifecycleOwner) { data -> openSelvoLia(data) }
    }

    private fun initNetworkContainer() {
        // Both panels have a child with the retry id; tapping either one resets the state to
        // loading and requests the courses again.
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.findViewById<TextView>(Id.retry)?.setOnClickListener { view -> onNoNetworkRetry(view) }
        view?.findViewById<View>(UiIds.empty_state_error_container)?.findViewById<TextView>(Id.retry)?.setOnClickListener { view -> onErrorRetry(view) }
    }

    private fun initViewModel() {
        // The guard keeps the existing view model if init runs again. ViewModelProviders scopes it
        // to this fragment, so it outlives a configuration change.
        if (::viewModel.isInitialized.not()) {
            val application = AppContextProvider.getInstance()
            val courseService = CourseService(requireContext().resources)
            val viewModelFactory = CoursesCategoryViewModelFactory(application, courseService)
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(CoursesCategoryViewModel::class.java)
        }
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they are removed when the fragment's view
     * is destroyed.
     */
    private fun initViewModelObservers() {
        viewModel.courseItems.observe(viewLifecycleOwner) { list -> onCoursesLoaded(list) }
        viewModel.screenState.observe(viewLifecycleOwner) { state -> onLoadingStateChanged(state) }
        viewModel.valneTro.observe(viewLifecycleOwner) { pass -> onPassBuyNowClicked(pass) }
        viewModel.clickedValneTro.observe(viewLifecycleOwner) { pass -> onBuyValneTro(pass) }
        viewModel.passNotice.observe(viewLifecycleOwner) { item -> onAddMoreDaysClicked(item) }
        viewModel.globalPassNotice.observe(viewLifecycleOwner) { item -> onRenewPassClicked(item) }
    }

    private fun initViews() {
        setupPlaceholder()
        initNetworkContainer()
        initClickListeners()
    }

    /**
     * Returns true when no adapter exists yet or it holds zero items. Status panels therefore
     * replace only an empty screen, and a list that is already shown stays visible through later
     * loading or failure states.
     */
    private fun isAdapterInitialised(): Boolean {
        adapter?.run {
            return itemCount == 0
        }
        return true
    }

    /**
     * A missing bundle or key yields "" rather than null.
     */
    private fun getCategoryId(): String =
        if (this.arguments != null) requireArguments().getString(CATEGORY_ID, "") else ""

    private fun getCategoryName(): String =
        if (this.arguments != null) requireArguments().getString(CATEGORY_NAME, "") else ""

    /**
     * Shows only the no-network panel, moves focus to it, shows a toast and hides the list.
     */
    private fun onNetworkError() {
        binding.statusContainer.visibility = VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = GONE
        ViewUtils.focusView(view?.findViewById(UiIds.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
        hideViews()
    }

    /**
     * The message may be null and is passed to the toast unchanged.
     */
    private fun onServerError(message: String?) {
        binding.statusContainer.visibility = VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = GONE
        ViewUtils.focusView(view?.findViewById(UiIds.empty_state_error_container))
        ToastUtils.showToast(requireContext(), message)
        hideViews()
    }

    private fun getClassType(): String =
        if (this.arguments != null) requireArguments().getString(CLASS_TYPE, "") else ""

    /**
     * A new request is built on every load from the current arguments.
     */
    private fun buildCategoryRequest(): CourseCategoryRequest {
        return CourseCategoryRequest(
            getCategoryId(),
            getCategoryName(),
            true,
            true,
            true,
            getClassType(),
        )
    }

    private fun loadCourses() {
        viewModel.loadCoursesCategory(buildCategoryRequest())
    }

    private fun setupPlaceholder() {

    }

    /**
     * Setting the state to loading first lets an active observer show the progress panel (when the
     * list is empty) before the new request starts.
     */
    private fun retry() {
        viewModel.screenState.value = MessageState("loading")
        loadCourses()
    }

    private fun showLoading() {
        binding.statusContainer.visibility = VISIBLE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = GONE
    }

    private fun showViews() {
        binding.recyclerView.visibility = VISIBLE
    }

    /**
     * Copies the enrolled class's id and titles into a SelvoLiaBundle for the next activity.
     */
    private fun openSelvoLia(data: EnrolledClassData?) {
        val id = data?.classes?._id!!
        val title = data!!.classes!!.titles
        val bundle = SelvoLiaBundle(id, title)
        SelvoLiaActivity.start(requireActivity(), bundle)
    }

    private fun openCourse(course: Course?) {
        // Passes the course titles and id; the trailing false, 0 and "" are fixed for every course
        // opened from this screen.
        CourseActivity.start(requireContext(), course?.titles!!, course!!._id, false, 0, "")
    }

    private fun onNoNetworkRetry(view: View) {
        retry()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    private fun onCoursesLoaded(list: ArrayList<Any>) {
        initAdapter(list)
    }

    /**
     * Null or unrecognised states are ignored. For example, if five courses are shown and a reload
     * on resume reports network_failed_state, isAdapterInitialised returns false and the old list
     * stays. "loaded" always shows the list and hides every panel.
     */
    private fun onLoadingStateChanged(messageState: MessageState?) {
        when (messageState?.state) {
            "network_failed_state", "request_failed_state" -> {
                // Non-null here, because the when branch matched a string.
                val state = messageState!!.state
                if (isAdapterInitialised()) {
                    when (state) {
                        "network_failed_state" -> onNetworkError()
                        "request_failed_state" -> onServerError(messageState.message)
                    }
                }
            }
            "loaded" -> {
                showViews()
                hideLoading()
            }
            "loading" -> if (isAdapterInitialised()) {
                showLoading()
            }
        }
    }

    /**
     * The offer flag is true only when offer metadata exists and reports an available offer;
     * missing metadata gives false.
     */
    private fun onPassBuyNowClicked(pass: ValneTro) {
        trackEvent("valneTroStartsFromCardBuyNow",
            cta = pass.clickText,
            isOfferAvailable = pass.valneTroOffersMetadata?.isOfferAvailable == true,
        )
    }

    private fun trackEvent(
        eventName: String,
        cta: String? = null,
        isOfferAvailable: Boolean
    ) {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // init runs after super, once the view and binding exist.
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned root. The
        // cast relies on this layout generating a CourseCategoryBinding.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater,
            com.dornerio.tbapp.R.layout.course_category_fragment,
            container,
            false) as CourseCategoryBinding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Reloads on every resume, including a return from a course or class screen opened here, so
     * the list reflects any changes made there.
     */
    override fun onResume() {
        super.onResume()
        loadCourses()
    }

    companion object Factory {
        /**
         * The bundle should carry the category id, name and class type keys. Storing it as
         * arguments keeps those values when the system recreates the fragment.
         */
        fun newInstance(bundle: Bundle): CourseCategoryFragment {
            val fragment = CourseCategoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
