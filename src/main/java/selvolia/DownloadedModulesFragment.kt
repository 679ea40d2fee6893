package selvolia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.VideoDownloadViewModel
import app.valtara.AppContextProvider
import app.viewmodel.AppViewModelFactory
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult

/**
 * A course's downloads tab: the videos of the course that the device keeps, newest first, or a line
 * saying there are none. A tap plays the video on the course video screen.
 */
class DownloadedModulesFragment : BaseFragment() {

    private lateinit var viewModel: SelvoLiaViewModel
    private lateinit var adapter: ModuleListAdapter

    companion object {
        fun newInstance(courseId: String, isSkillCourse: Boolean, isFree: Boolean) =
            DownloadedModulesFragment().apply {
                arguments = Bundle().apply {
                    putString("course_id", courseId)
                    putBoolean("is_skill_course", isSkillCourse)
                    putBoolean("is_free", isFree)
                }
            }
    }

    private val courseId: String
        get() = arguments?.getString("course_id") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(com.dornerio.tbapp.R.layout.download_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, SelvoLiaViewModelFactory(requireActivity().application))[SelvoLiaViewModel::class.java]
        // The rows' download actions (a downloaded video's delete) go to the download view model, as on the lesson page.
        val downloads = ViewModelProvider(this, AppViewModelFactory(AppContextProvider.getInstance()))[VideoDownloadViewModel::class.java]
        adapter = ModuleListAdapter(requireContext(), viewModel, downloads, viewModel)
        view.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DownloadedModulesFragment.adapter
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                val modules = (result.data as ModuleListViewType).moduleList.toList()
                adapter.submitList(modules)
                view.findViewById<View>(com.dornerio.tbapp.R.id.empty_downloads_tv).visibility =
                    if (modules.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewModel.clickTag.observe(viewLifecycleOwner) { openModule() }
        // A download deleted or changed meanwhile (its state saved) is read again at once.
        downloads.getDownloadStateChanged().observe(viewLifecycleOwner) { viewModel.loadCourse(courseId) }
    }

    /** The list is read again on every return, so a video deleted meanwhile drops out. */
    override fun onResume() {
        super.onResume()
        viewModel.loadCourse(courseId)
    }

    private fun openModule() {
        val module = viewModel.selvoLiaLiveData
        CourseVideoActivity.start(
            requireContext(), courseId, module.moduleId, true, "downloads",
            module.courseName, module.sectionId, module.sectionName, module.moduleName,
            arguments?.getBoolean("is_skill_course") ?: false
        )
    }
}
