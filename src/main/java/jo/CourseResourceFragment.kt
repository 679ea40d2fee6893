/*
 * onViewCreated builds the view model through a factory, attaches the adapter, wires both retry
 * buttons, starts observing and makes the first request. Every later request goes through
 * loadResources with the current filterId. Each result from resultLiveData picks one visible state
 * in showState, and a success reads its list from the view model rather than from the result. A
 * card tap reaches this page through clickTag, and openModule then reads the chosen module back
 * from the view model.
 */
package jo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.courseresource.CourseResourceFilterSheet
import app.courseresource.CourseResourceViewModel
import app.databinding2.FragmentCourseResourceBinding
import app.kotlin.function.Func1
import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.zenretec.LessonModuleNavigator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseResource.ui.activity.CourseResourceActivity
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListItemDecorator
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult

/**
 * The course resource screen's page: CourseResourceActivity hands it the whole extras bundle
 * (resource type, course id and name) as its arguments. It lists the course's modules of that
 * type as the module list's cards, narrowed by the filter sheet (all, attempted, unattempted);
 * a tapped card opens its module's screen.
 */
class CourseResourceFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the layout is not held after its view
     * is gone; the !! uses in onViewCreated rely on it being set by then.
     */
    private var binding: FragmentCourseResourceBinding? = null
    private lateinit var viewModel: CourseResourceViewModel
    private lateinit var adapter: ModuleListAdapter

    /** The filter chosen in the sheet, as the sections request names it ("" is all). */
    private var filterId = ""

    companion object {
        fun newInstance(bundle: Bundle): CourseResourceFragment =
            CourseResourceFragment().apply { arguments = bundle }

    }

    /**
     * Read from the arguments on each use; a missing key gives an empty string, and a fragment
     * without arguments throws here.
     */
    private val resourceType: String
        get() = requireArguments().getString(CourseResourceActivity.getResourceTypeKey()).orEmpty()

    private val courseId: String
        get() = requireArguments().getString(CourseResourceActivity.getCourseIdKey()).orEmpty()

    private val courseName: String
        get() = requireArguments().getString(CourseResourceActivity.getCourseNameKey()).orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_resource, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A factory is needed because the view model takes a repository; the provider keeps one
        // instance per fragment, so create runs only when none is stored yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CourseResourceViewModel(ModuleDownloadRepository(resources)) as T
        })[CourseResourceViewModel::class.java]
        adapter = ModuleListAdapter(requireContext(), viewModel, null, viewModel)
        binding!!.courseResourceRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(PurchasedModuleListItemDecorator())
            adapter = this@CourseResourceFragment.adapter
        }
        // Both retry buttons repeat the request with the filter currently chosen.
        binding!!.filterTv.setOnClickListener { showFilterSheet() }
        view.findViewById<View>(R.id.empty_state_no_network_container).findViewById<View>(R.id.retry)
            .setOnClickListener { loadResources() }
        view.findViewById<View>(R.id.empty_state_error_container).findViewById<View>(R.id.retry)
            .setOnClickListener { loadResources() }
        initObservers()
        loadResources()
    }

    private fun initObservers() {
        // On Error, connectivity is checked at that moment: offline shows the no-network
        // container, otherwise the generic error container; any other result leaves the views as
        // they are.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> showState(R.id.progress_bar_container)
                is RequestResult.Success -> showResources(viewModel.moduleList2)
                is RequestResult.Error -> showState(
                    if (NetworkUtils.isNetworkAvailable(requireContext())) R.id.empty_state_error_container
                    else R.id.empty_state_no_network_container
                )
                else -> {}
            }
        }
        // A card tap arrives here without a payload; openModule reads which module was tapped from
        // the view model.
        viewModel.clickTag.observe(viewLifecycleOwner) { openModule() }
        viewModel.showComingSoonToast.observe(viewLifecycleOwner) {
            ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.coming_soon))
        }
        viewModel.rescheduleInfo.observe(viewLifecycleOwner) { ToastUtils.showToast(context, it) }
        viewModel.lessonSubModuleClickedMLD.observe(viewLifecycleOwner) {
            LessonModuleNavigator.openModule(it, requireContext())
        }
    }

    private fun loadResources() {
        viewModel.getSections(courseId, filterId, "", resourceType)
    }

    private fun showResources(list: List<Any>) {
        // An empty result shows the no-data layout and leaves the adapter's previous list in place
        // behind it.
        if (list.isEmpty()) {
            showState(R.id.no_data_layout)
        } else {
            showState(R.id.course_resource_rv)
            // submitList ignores the list object it already holds, so a fresh copy lets a reload
            // be diffed even if the view model refills one list.
            adapter.submitList(list.toList())
        }
    }

    /** Shows the one view of the page's list, its empty line and its states that has this id. */
    private fun showState(shownId: Int) {
        val view = view ?: return
        // Exactly one of the five views stays visible; for example showState(R.id.no_data_layout)
        // hides the list, the progress bar and both empty states.
        listOf(
            R.id.course_resource_rv, R.id.no_data_layout, R.id.progress_bar_container,
            R.id.empty_state_no_network_container, R.id.empty_state_error_container
        ).forEach { id ->
            view.findViewById<View>(id).visibility = if (id == shownId) View.VISIBLE else View.GONE
        }
        // Only the two error containers get the shared empty-state setup.
        if (shownId == R.id.empty_state_no_network_container || shownId == R.id.empty_state_error_container) {
            ViewUtils.setupEmptyState(view.findViewById(shownId))
        }
    }

    private fun showFilterSheet() {
        // The sheet hands back the chosen radio button's id; it becomes the new filter and the
        // list reloads, e.g. attempted_rb gives "attempted" and any other option gives "".
        CourseResourceFilterSheet(object : Func1<Int, Unit> {
            override val arity: Int = 1

            override fun invoke(p1: Int): Unit {
                filterId = filterOf(p1)
                loadResources()
            }
        }).show(childFragmentManager, "CourseResourceFilterSheet")
    }

    /** The sections request's filter for the sheet's option (a radio button id). */
    private fun filterOf(optionId: Int): String = when (optionId) {
        R.id.attempted_rb -> "attempted"
        R.id.unattempted_rb -> "unattempted"
        else -> ""
    }

    /** Opens the tapped card's module on its module screen, as the course's module list does. */
    private fun openModule() {
        // The module's own type and course id win; a null or empty value falls back to this page's
        // arguments, while a null module id becomes an empty string.
        val module = viewModel.selvoLiaLiveData
        SyviRixActivity.start(
            requireContext(),
            module.moduleType?.takeIf { it.isNotEmpty() } ?: resourceType,
            module.moduleId.orEmpty(),
            module.courseId?.takeIf { it.isNotEmpty() } ?: courseId,
            "from_module_list",
            module.sectionName,
            module.sectionId,
            courseName
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view can be freed while the fragment lives on.
        binding = null
    }
}
