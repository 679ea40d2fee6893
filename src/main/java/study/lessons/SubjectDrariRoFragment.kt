/*
 * Shows a subject's DrariRo list as a vertical RecyclerView and loads its data through
 * SubjectTabViewModel. When the view is created, the fragment reads subjectId, examName and
 * singleScreen from the "pageBundle" argument, starts the request and observes drariRoData.
 * handleResult turns each result into one of three screens: the shimmer loading state, the list,
 * or one of two error panels. The error panel is picked by the connectivity at that moment, and
 * only the server-error path posts an analytics event. While started, the fragment listens on
 * EventBus and reloads whenever an EventLessonExplore.OnClose arrives.
 */
package study.lessons

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.ui.R
import melrirel.ItemSpacingDecoration
import melrirel.MelriRel
import app.onboarding.DrariRoOnBoardingDialogFragment
import retrofit2.HttpException
import app.studybinding.SubjectDrariRoBinding
import app.galvevan.SubjectRepository
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import de.greenrobot.event.EventBus
import app.viewmodelfactory.ViewModelProviderFactory

class SubjectDrariRoFragment : BaseFragment() {
    /**
     * Only readArguments sets this, so it stays empty until onViewCreated has run.
     */
    private var subjectId : String = ""
    private var examName : String = ""
    /**
     * This value goes into ChapterRequest as it is, and it is null when the bundle or its field is
     * absent.
     */
    private var singleScreen: Int? = null
    private lateinit var binding: SubjectDrariRoBinding
    lateinit var viewModel: SubjectTabViewModel
    /**
     * setupAdapter replaces this on each view creation; while it is null, the submitList call in
     * showItems is skipped.
     */
    private var adapter : MelriRel? = null

    /**
     * If the bundle or a field is missing, subjectId and examName become the text "null", because
     * toString is called on the nullable value; singleScreen stays null.
     */
    private fun readArguments() {
        val bundle = arguments?.getParcelable<SubjectLessonsBundle>("pageBundle")
        subjectId = bundle?.subjectId.toString()
        examName = bundle?.examName.toString()
        singleScreen = bundle?.singleScreen
    }

    companion object {
        private val TAG = SubjectDrariRoFragment::class.java.simpleName
        /**
         * The bundle should carry a SubjectLessonsBundle under the key "pageBundle", which
         * readArguments reads; a null bundle leaves the arguments empty.
         */
        fun newInstance(bundle: Bundle?): SubjectDrariRoFragment {
            return SubjectDrariRoFragment().apply {
                arguments = bundle
            }
        }
    }

    // Class, method and line of the caller
    private fun getFileLineNo(): String {
        // On Android index 0 is the VM's stack query, 1 is getStackTrace and 2 is this method, so 3
        // is the caller. Everything up to the first dot of the class name is cut, e.g.
        // "lessons.SubjectDrariRoFragment.postServerError():176".
        with(Thread.currentThread().stackTrace[3]) {
            return className.substring(className.indexOf(".") + 1) + "." + methodName + "():" + lineNumber
        }
    }
    /**
     * Visibility and the shimmer animation always change together, so a hidden container never
     * keeps animating.
     */
    private fun setShimmerVisibility(visible: Boolean) {
        if (visible) {
            binding.shimmerContainer.visibility = View.VISIBLE
            binding.shimmerContainer.startShimmer()
        } else {
            binding.shimmerContainer.visibility = View.GONE
            binding.shimmerContainer.stopShimmer()
        }
    }

    /**
     * Shows the list and hides every state panel; the panels are looked up by id on the current
     * view, so when the view is gone they are left untouched.
     */
    private fun hideLoading() {
        binding.statesContainer.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        setShimmerVisibility(false)
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun setupAdapter() {
        // A new adapter is built for each view, so the list is refilled from drariRoData after
        // recreation.
        adapter = MelriRel(requireContext(), parentFragmentManager, null, requireActivity())
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModel() {
        // The factory lambda runs only when this fragment's store has no SubjectTabViewModel yet,
        // so after a configuration change the same ViewModel and its last drariRoData value are
        // reused.
        viewModel = ViewModelProvider(this, ViewModelProviderFactory(SubjectTabViewModel::class) {
            val subjectRepository = SubjectRepository(resources)
            SubjectTabViewModel(subjectRepository)
        })[SubjectTabViewModel::class.java]
    }

    private fun initViews() {
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
            // With no item animator, rows updated by submitList are swapped without change
            // animations.
            recyclerView.itemAnimator = null
        }
    }

    private fun loadDrariRo() {
        // Each call launches a new request; if retry fires while one is still running, whichever
        // finishes last sets drariRoData.
        subjectId.let { viewModel.getDrariRoScreenData(ChapterRequest(subjectId = it , singleScreen = singleScreen), examName) }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Bound to viewLifecycleOwner, so callbacks stop once the view is destroyed and never
            // touch a stale binding.
            drariRoData.observe(viewLifecycleOwner) { handleScreenData(it) }
            dialogState.observe(viewLifecycleOwner) { onDialogStateChanged(it) }
        }
    }

    private fun handleScreenData(result: RequestResult<Any?>) {
        Log.d(TAG, "drariRoScreenData: $result")
        handleResult(result)
    }

    private fun onDialogStateChanged(show: Boolean) {
        showDialogIfNeeded(show)
    }

    /**
     * Only true opens the onboarding dialog, and false leaves an open dialog alone; the dialog
     * goes on childFragmentManager, so it belongs to this fragment.
     */
    private fun showDialogIfNeeded(show: Boolean) {
        if (show) {
            DrariRoOnBoardingDialogFragment.show(childFragmentManager)
        }
    }

    /**
     * The panel is chosen by the connectivity when the error arrives, not by the exception type:
     * for example, an HttpException that arrives while offline still shows the no-network panel
     * and sends no analytics event.
     */
    private fun handleError(result: RequestResult.Error<Any?>) {
        val throwable = result.exception
        setShimmerVisibility(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Hides the list and shows the states container with the shimmer and progress bar, clearing
     * any earlier error panel.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.statesContainer.visibility = View.VISIBLE
        setShimmerVisibility(true)
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun onNetworkError(throwable: Throwable) {
        binding.statesContainer.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showView(view?.findViewById(R.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        binding.statesContainer.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showView(view?.findViewById(R.id.empty_state_error_container))
        // The message NetworkUtils derives from the throwable is shown as a toast, and then the
        // analytics event is posted.
        val error = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), error)
        postServerError(throwable)
    }

    private fun showItems(items: List<Any>) {
        hideLoading()
        adapter?.submitList(items)
    }

    private fun postServerError(throwable: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        eventAttributes.screen = Analytics.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        eventAttributes.fileLineNo = getFileLineNo()
        eventAttributes.setConstantAttributes(requireContext())
        // Only Retrofit HttpExceptions carry a code and an API; when the helper returns null, -1
        // and the empty string are used, and other throwables leave both fields unset here.
        if (throwable is HttpException) {
            eventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
            eventAttributes.api = RetrofitErrorHelper.getApi(throwable) ?: ""
        }
        postErrorEvent(eventAttributes, throwable)
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleResult(result: RequestResult<Any?>){
        @Suppress("UNCHECKED_CAST")
        when(result){
            is RequestResult.Success<*> -> showItems(result.data as List<Any>)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the subject_study_notes_fragment layout through data binding; binding is set
        // here, before any other method reads it.
        binding = DataBindingUtil.inflate<SubjectDrariRoBinding>(inflater, com.dornerio.study_module.R.layout.subject_study_notes_fragment, container, false)
        return binding.root
    }
    /**
     * greenrobot EventBus calls this method by its name on the main thread for each OnClose posted
     * while the fragment is registered, that is, between onStart and onStop; events posted while
     * it is stopped are not received.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    /**
     * Paired with EventBus.getDefault().unregister(this) in onStop; keep the two calls balanced.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * readArguments must run before loadDrariRo because the request reads subjectId. The load
     * can start before the observers exist because drariRoData keeps its last value and hands
     * it over once observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViewModel()
        loadDrariRo()
        initViews()
        setupAdapter()
        observeViewModel()
    }
    /**
     * Reloads with the same subjectId, examName and singleScreen that were read at view creation.
     */
    fun retry(){
        loadDrariRo()
    }
}
