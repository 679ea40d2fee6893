/*
 * Lists and opens a course's free demo modules. onViewCreated reads the course id from the
 * BrireRixBundle argument and builds two fragment-scoped view models: the course one that loads
 * the module list, and one shared with the adapter that reports taps. It observes both, then
 * starts the load. Results are submitted to the adapter, and errors are shown as a toast. Each tap
 * calls openModule, which reads the tapped module from the second view model and picks a screen by
 * module type.
 */
package brirerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brirerix.BrireRixViewModel
import app.brirerix.BrireRixViewModelFactory
import app.brirerix.CourseViewModel
import app.brirerix.UnpurchasedCourseAdapter
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.BrireRixBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import download3.ModuleTypeKeys

/**
 * A course's free demo: the demo modules of a course the student has not bought, in the unbought
 * course's list. A class or video opens on the course video screen, notes on the notes screen, any
 * other module on its module screen, all under the "Free Demo" section. Opened on its own
 * (standalone) it closes with the back button; as a tab of the course page it is one page among the subjects.
 */
class BrireRixFragment : BaseFragment() {

    /**
     * Built through BrireRixViewModelFactory with the resources and the course id.
     */
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var brireRixViewModel: BrireRixViewModel
    /**
     * Given brireRixViewModel, so taps on rows reach the clickTag observer below.
     */
    private lateinit var adapter: UnpurchasedCourseAdapter

    companion object {
        /**
         * Not standalone unless the caller says so.
         */
        fun newInstance(bundle: BrireRixBundle, isStandalone: Boolean = false) = BrireRixFragment().apply {
            arguments = Bundle().apply {
                putParcelable("brireRixBundle", bundle)
                putBoolean("isStandalone", isStandalone)
            }
        }
    }

    /**
     * Read from the arguments on every access. The !! throws if the bundle is missing, and
     * newInstance always puts it.
     */
    private val brireRixBundle: BrireRixBundle
        get() = requireArguments().getParcelable("brireRixBundle")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.purchased_module_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A product with no id gives an empty course id.
        val courseId = brireRixBundle.product.id.orEmpty()
        if (requireArguments().getBoolean("isStandalone")) {
            // When standalone, the clickable, white root takes the taps and hides whatever lies
            // beneath it.
            view.isClickable = true
            view.setBackgroundColor(android.graphics.Color.WHITE)
        }
        courseViewModel = ViewModelProvider(this, BrireRixViewModelFactory(resources, courseId))[CourseViewModel::class.java]
        brireRixViewModel = ViewModelProvider(this)[BrireRixViewModel::class.java]
        adapter = UnpurchasedCourseAdapter(requireContext(), brireRixViewModel, true)
        // The toolbar's navigation icon works like the back button.
        view.findViewById<View>(R.id.toolbar_navigation_iv).setOnClickListener { requireActivity().onBackPressed() }
        view.findViewById<RecyclerView>(R.id.module_list_rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BrireRixFragment.adapter
        }
        // getContentIfNotHandled gives each event's content once. A repeat, or any other result,
        // falls to the empty branch.
        courseViewModel.getModuleList.observe(viewLifecycleOwner) { event ->
            when (val result = event.getContentIfNotHandled()) {
                is RequestResult.Success -> adapter.submitList((result.data as ModuleListViewType).moduleList.toList())
                is RequestResult.Error -> ToastUtils.showToast(context, result.error.message)
                else -> {}
            }
        }
        // The tag's value is not used; the module to open is read from currentBundle.
        brireRixViewModel.clickTag.observe(viewLifecycleOwner) { openModule() }
        // Starts the load, whose result arrives through the getModuleList observer above.
        courseViewModel.refreshModuleList(courseId, true)
    }

    private fun openModule() {
        val module = brireRixViewModel.currentBundle
        // The module's own course id is used when it has one, and the product id otherwise.
        val courseId = module.courseId ?: brireRixBundle.product.id
        val courseName = brireRixBundle.product.titles
        when (module.moduleType) {
            // Video, live class and doubt class modules all open on the course video screen.
            ModuleTypeKeys.getVideoType(), ModuleTypeKeys.getLiveClassType(), ModuleTypeKeys.getDoubtClassType() ->
                CourseVideoActivity.start(
                    requireContext(), courseId, module.moduleId, true, "from_module_list", courseName,
                    "not_available", "Free Demo", module.moduleName, isSkillCourse = brireRixBundle.isSkillCourse
                )
            ModuleTypeKeys.getNotesType() -> IxbeVexNotesActivity.start(
                requireContext(), module.moduleId.orEmpty(), module.moduleName, courseName, true, false, null,
                "not_available", true, courseId, "Free Demo", "from_module_list", goalId = brireRixBundle.goalId
            )
            else -> SyviRixActivity.start(
                requireContext(), module.moduleType.orEmpty(), module.moduleId.orEmpty(), courseId.orEmpty(),
                "from_module_list", "Free Demo", "not_available", courseName, goalId = brireRixBundle.goalId
            )
        }
    }
}
