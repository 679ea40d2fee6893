/*
 * Shows one tab of a course search as a list of module cards, fed by the search view model that
 * the activity holds and shares across tabs. The tab name in the arguments picks which of that
 * view model's results LiveData the tab observes. Each Success replaces the adapter's list. Each
 * tab also has its own PurchasedModuleListViewModel, scoped to this fragment, which reports card
 * taps and toast messages. Taps go up to the parent CourseSearchFragment, and toasts are shown
 * here.
 */
package app.coursesearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.VideoDownloadViewModel
import app.ui.util.ToastUtils
import app.valtara.AppContextProvider
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.modulelist.ModuleListViewModelFactory
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListItemDecorator
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult

/**
 * One tab of the search inside a course: the found modules of the tab's type (every found module
 * on the all-results tab) as the course's module cards. A tap opens the module as the search
 * screen (CourseSearchFragment) opens it; lesson parts go to the search's view model, whose screen opens them.
 */
class CourseSearchTabFragment : BaseFragment() {

    /**
     * Nullable because only newInstance sets it. It is kept in a field rather than in the
     * arguments, and the adapter takes whatever value is here when the view is created.
     */
    private var videoDownloadViewModel: VideoDownloadViewModel? = null
    private lateinit var viewModel: PurchasedModuleListViewModel
    private lateinit var adapter: ModuleListAdapter

    companion object {
        /** The view models are the search screen's, shared by its tabs (moduleListViewModel: its module list's). */
        fun newInstance(
            bundle: CourseSearchBundle?,
            videoDownloadViewModel: VideoDownloadViewModel,
            moduleListViewModel: ModuleListViewModel
        ) = CourseSearchTabFragment().apply {
            // Written under "pageBundle" and read back with the same key by searchBundle, so the
            // two keys must change together.
            arguments = Bundle().apply { putParcelable("pageBundle", bundle) }
            this.videoDownloadViewModel = videoDownloadViewModel
        }
    }

    private val searchBundle: CourseSearchBundle?
        get() = arguments?.getParcelable("pageBundle")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(com.dornerio.tbapp.R.layout.purchased_module_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = AppContextProvider.getInstance()
        // Scoped to the activity, so the search screen and every tab share one
        // CourseSearchViewModel and its results. The factory is only used when no instance exists
        // yet.
        val searchViewModel = ViewModelProvider(
            requireActivity(), CourseSearchViewModelFactory(application, com.dornerio.tbapp.repo.repositories.ResourceProvider(resources))
        )[CourseSearchViewModel::class.java]
        // Scoped to this fragment, so each tab has its own module list view model, and only this
        // tab observes its click and toast events.
        viewModel = ViewModelProvider(this, ModuleListViewModelFactory(application, resources))[PurchasedModuleListViewModel::class.java]
        adapter = ModuleListAdapter(requireContext(), viewModel, videoDownloadViewModel, searchViewModel)
        view.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.module_list_rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(PurchasedModuleListItemDecorator())
            // The qualified this is required here, because inside apply a plain adapter would mean
            // the RecyclerView's own adapter property.
            adapter = this@CourseSearchTabFragment.adapter
        }
        // Loading and Error results are ignored, so the list keeps its last content until a
        // Success arrives. The data of a Success must be a ModuleListViewType for the cast to
        // pass.
        tabResults(searchViewModel).observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                // toList hands the adapter its own copy, so later changes to moduleList do not
                // reach the list already submitted.
                adapter.submitList((result.data as ModuleListViewType).moduleList.toList())
            }
        }
        // The event's value is not used; openModule reads the selection from the view model
        // instead.
        viewModel.clickTag.observe(viewLifecycleOwner) { openModule() }
        viewModel.showComingSoonToast.observe(viewLifecycleOwner) {
            ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.coming_soon))
        }
        // The emitted value is the message text and is shown as it is.
        viewModel.rescheduleInfo.observe(viewLifecycleOwner) { ToastUtils.showToast(context, it) }
    }

    /** The tab's results: its module type's list, or all found modules on the all-results tab. */
    private fun tabResults(searchViewModel: CourseSearchViewModel): LiveData<RequestResult<Any>> =
        when (searchBundle?.searchTab) {
            "Quiz" -> searchViewModel.quizResults
            "Notes" -> searchViewModel.notesResults
            "Test" -> searchViewModel.testResults
            "Live Class" -> searchViewModel.liveClassResults
            "Doubt Class" -> searchViewModel.doubtClassResults
            "Video" -> searchViewModel.videoResults
            "Practice" -> searchViewModel.practiceResults
            "Lesson" -> searchViewModel.lessonResults
            "Multilang Video" -> searchViewModel.multilangVideoResults
            else -> searchViewModel.allResults
        }

    /**
     * The tab must be hosted inside a CourseSearchFragment; any other parent fails the cast.
     */
    private fun openModule() {
        (requireParentFragment() as CourseSearchFragment).handleModuleClick(viewModel.selvoLiaLiveData)
    }
}
