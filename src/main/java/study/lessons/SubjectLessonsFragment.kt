/*
 * Shows a subject's lessons in a vertical list, with a shimmer placeholder while loading and
 * separate no-network and server-error states. onViewCreated reads the subject id and exam name
 * from the "pageBundle" argument, builds SubjectTabViewModel, requests landing data for both, sets
 * up the RecyclerView and MelriRel adapter, and observes landingData. Each RequestResult is routed
 * by state: Loading starts the shimmer, Success submits the items, and Error picks a state by
 * current connectivity. Server errors also send an analytics event whose attributes include a
 * calling location read from the stack. While started, the fragment is registered on the EventBus,
 * and an OnClose event reloads.
 */
package study.lessons

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils
import app.studybinding.SubjectLessonsFragmentBinding
import app.galvevan.SubjectRepository
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.study_module.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import melrirel.ItemSpacingDecoration
import melrirel.MelriRel
import retrofit2.HttpException
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

class SubjectLessonsFragment : BaseFragment() {
    lateinit var viewModel: SubjectTabViewModel
    private var subjectId: String? = ""
    private var examName: String = ""
    private var adapter: MelriRel? = null

    private lateinit var binding: SubjectLessonsFragmentBinding

    companion object {
        private val TAG = SubjectLessonsFragment::class.java.simpleName

        fun newInstance(bundle: Bundle?): SubjectLessonsFragment {
            val fragment = SubjectLessonsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both fields come from pageBundle?.x.toString(), so a missing bundle yields the text "null"
     * in each, and loadChapters still sends the request.
     */
    private fun readArguments() {
        val pageBundle = arguments?.getParcelable<SubjectLessonsBundle>("pageBundle")
        subjectId = pageBundle?.subjectId.toString()
        examName  = pageBundle?.examName.toString()
    }

    /**
     * Visibility and the shimmer animation are switched together, so a hidden placeholder does not
     * keep animating.
     */
    private fun setShimmerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding!!.shimmer.visibility = View.VISIBLE
            binding!!.shimmer.startShimmer()
        } else {
            binding!!.shimmer.visibility = View.GONE
            binding!!.shimmer.stopShimmer()
        }
    }
    private val fileLineNo: String
        get() {
            // Frame 3 of the current stack is read as the caller's location. Moving this read into
            // another helper or lambda changes which frame sits at index 3.
            val className: String = Thread.currentThread().stackTrace[3].className
            // lastIndexOf returns -1 when the name has no dot, so the +1 keeps the whole name, and
            // a nested class keeps its $ suffix.
            val fileName = className.substring(className.lastIndexOf(".") + 1)
            return fileName + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
        }

    private fun setupAdapter() {
        adapter = MelriRel(requireContext(), parentFragmentManager, null, requireActivity())
        binding!!.recyclerView.adapter = adapter
    }
    fun retry() {
        loadChapters()
    }
    /**
     * Undoes showLoading: the swipe-refresh layout, progress and both empty states are hidden and
     * the shimmer is stopped before the list is shown.
     */
    private fun hideLoading() {
        binding!!.swipeRefreshLayout.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        setShimmerVisible(false)
        binding!!.recyclerView.visibility = View.VISIBLE
    }
    private fun loadChapters() {
        subjectId?.let {
            viewModel.loadLandingScreenData(
                ChapterRequest(
                    subjectId = it
                ),
                examName
            )
        }
    }
    private fun initViewModel() {
        viewModel = run {
            ViewModelProvider(
                this,
                ViewModelProviderFactory(SubjectTabViewModel::class) {
                    val repository = SubjectRepository(resources)
                    SubjectTabViewModel(repository)
                })[SubjectTabViewModel::class.java]
        }
    }

    private fun initViews() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding!!.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        binding!!.recyclerView.itemAnimator = null
    }

    private fun observeData() {
        // Observed through viewLifecycleOwner, so results stop once the view is destroyed and a
        // recreated view gets the latest value again.
        viewModel.landingData.observe(viewLifecycleOwner, Observer {
            onPageResult(this@SubjectLessonsFragment,it)
        })
    }

    private fun onPageResult(

        fragment: SubjectLessonsFragment,
        pageData: RequestResult<Any>
    ) {
        Log.d(TAG, "pageData: $pageData")
        fragment.handleResult(pageData)
    }

    private fun handleResult(result: RequestResult<Any>) {
        // Success data must be a List or the cast throws; the when handles only the Error, Loading
        // and Success cases.
        when (result) {
            is RequestResult.Error -> handleError(result.error)
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> showItems(result.data as List<Any>)
        }
    }

    private fun showLoading() {
        binding!!.recyclerView.visibility = View.GONE
        binding!!.swipeRefreshLayout.visibility = View.VISIBLE
        setShimmerVisible(true)
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Connectivity is checked when the error arrives. If connected, the failure is treated as a
     * server error and reported to analytics; otherwise the no-network state is shown without
     * reporting.
     */
    private fun handleError(error: Throwable?) {
        setShimmerVisible(false)
        if (NetworkUtils.isConnectedToNetwork(requireContext())) onServerError(error) else onNetworkError(error)
    }

    private fun showItems(itemModels: List<Any>) {
        hideLoading()
        adapter?.submitList(itemModels)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.subject_lessons_fragment, container, false)
        return binding?.root
    }

    /**
     * Shows the no-network state inside the swipe-refresh layout and hides the other containers,
     * then animates the state in and shows a toast with a fixed message.
     */
    private fun onNetworkError(t: Throwable?) {
        binding!!.swipeRefreshLayout.visibility = View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.makeVisibleWithAnimation(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        ToastUtils.show(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
    }

    /**
     * Makes the same layout changes as onNetworkError but for the error container. The toast text
     * is derived from the throwable, and the failure is then posted to analytics.
     */
    private fun onServerError(t: Throwable?) {
        binding!!.swipeRefreshLayout.visibility = View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View?>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.makeVisibleWithAnimation(view?.findViewById<View>(UiR.id.empty_state_error_container))
        ToastUtils.show(
            requireContext(),
            NetworkUtils.NetworkErrorHandler.getMessage(
                requireContext(),
                t
            )
        )
        // The chain onServerError, then postServerError, then the fileLineNo getter fixes which
        // frame fileLineNo reports, and adding a layer shifts it.
        postServerError(t)
    }

    private fun postServerError(t: Throwable?) {
        val errorStateAttrs = ErrorStateEventAttributes()
        errorStateAttrs.screen = Analytics.getCurrentScreenName()
        errorStateAttrs.errorMsg = NetworkUtils.NetworkErrorHandler.getMessage(
            context,
            t
        )
        errorStateAttrs.fileLineNo = fileLineNo
        errorStateAttrs.setConstantAttributes(requireContext())
        // Only HTTP failures fill errorCode and api. A null code becomes -1 and a null api an
        // empty string, while other errors leave both unset.
        if (t is HttpException) {
            errorStateAttrs.errorCode = RetrofitErrorHelper.getErrorCode(t as HttpException?) ?: -1
            errorStateAttrs.api = RetrofitErrorHelper.getApi(t as HttpException?) ?: ""
        }
        postErrorEvent(errorStateAttrs, t)
    }

    /**
     * Called by EventBus on the main thread for each OnClose posted while the fragment is
     * registered, and reloads through retry.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    /**
     * Arguments are read before the load so the request has the ids, and the view model is built
     * before loadChapters calls it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViewModel()
        loadChapters()
        initViews()
        setupAdapter()
        observeData()
    }

    /**
     * Registration lasts only from onStart to onStop, so OnClose events posted while the fragment
     * is stopped are missed.
     */
    override fun onStart() {
        super.onStart()
        // register with the event bus
        de.greenrobot.event.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // unregister from the event bus
        de.greenrobot.event.EventBus.getDefault().unregister(this)

    }
}
