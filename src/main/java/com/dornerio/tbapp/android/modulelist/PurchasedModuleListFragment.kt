/*
 * Shows one section's modules from the arguments that newInstance packs, which the getters below
 * read back on each access. onViewCreated builds two fragment-scoped view models and the adapter,
 * then observes the list result and the view model's click and message signals. onResume asks for
 * the list, and the observer hands each successful result to the adapter. A card click reaches
 * openModule only through clickTag. openModule reads the chosen module from selvoLiaLiveData, so
 * the view model must set that before it signals.
 */
package com.dornerio.tbapp.android.modulelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.VideoDownloadViewModel
import app.ui.util.DownloadPermissions
import app.ui.util.ToastUtils
import app.valtara.AppContextProvider
import app.viewmodel.AppViewModelFactory
import app.zenretec.LessonModuleNavigator
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import download3.ModuleTypeKeys

/**
 * The modules of one section of a bought course: the cards with the student's progress and the
 * stored download state of their videos. A tap opens the module: classes and videos on the course
 * video screen, every other module on its module screen.
 */
class PurchasedModuleListFragment : BaseFragment() {

    /**
     * These three are set in onViewCreated, and reading one before then throws.
     */
    private lateinit var viewModel: PurchasedModuleListViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var adapter: ModuleListAdapter

    companion object {
        /**
         * The argument keys written here must match the keys the getters and openModule read.
         */
        fun newInstance(
            moduleListBundle: ModuleListBundle,
            sectionBundle: SelvoLiaSectionBundle,
            isPremium: Boolean,
            isDalteVia: Boolean,
            goalTitle: String,
            goalId: String
        ) = PurchasedModuleListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("moduleListBundle", moduleListBundle)
                putParcelable("sectionBundle", sectionBundle)
                putBoolean("isPremium", isPremium)
                putBoolean("isDalteVia", isDalteVia)
                putString("goalTitle", goalTitle)
                putString("goalId", goalId)
            }
        }
    }

    /**
     * Throws when the argument is missing, so the fragment must be built through newInstance.
     */
    private val moduleListBundle: ModuleListBundle
        get() = requireArguments().getParcelable("moduleListBundle")!!

    private val sectionBundle: SelvoLiaSectionBundle
        get() = requireArguments().getParcelable("sectionBundle")!!

    /**
     * An absent flag reads as false.
     */
    private val isDalteVia: Boolean
        get() = requireArguments().getBoolean("isDalteVia")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(com.dornerio.tbapp.R.layout.purchased_module_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = AppContextProvider.getInstance()
        // The factory ignores the requested class and builds a PurchasedModuleListViewModel.
        // Owning it with this fragment gives each section its own view model.
        viewModel = ViewModelProvider(this, ModuleListViewModelFactory(application, resources))[PurchasedModuleListViewModel::class.java]
        videoDownloadViewModel = ViewModelProvider(this, AppViewModelFactory(application))[VideoDownloadViewModel::class.java]
        // The same view model fills two of the adapter's parameters.
        adapter = ModuleListAdapter(requireContext(), viewModel, videoDownloadViewModel, viewModel, isDalteVia)
        // The section's name over its modules, beside the back button (as the unbought course's list has).
        view.findViewById<TextView>(com.dornerio.tbapp.R.id.toolbar_title_tv).text = sectionBundle.sectionName
        view.findViewById<View>(com.dornerio.tbapp.R.id.toolbar_navigation_iv).setOnClickListener { requireActivity().onBackPressed() }
        view.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.module_list_rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(PurchasedModuleListItemDecorator())
            adapter = this@PurchasedModuleListFragment.adapter
        }
        // Success carries a ModuleListViewType. toList gives the adapter a new list instance each
        // time, and states other than Success and Error are ignored.
        viewModel.getModuleList.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> adapter.submitList((result.data as ModuleListViewType).moduleList.toList())
                is RequestResult.Error -> ToastUtils.showToast(context, result.throwable.message)
                else -> {}
            }
        }
        // The signal's value is unused; openModule takes the module from the view model instead.
        viewModel.clickTag.observe(viewLifecycleOwner) { openModule() }
        viewModel.showComingSoonToast.observe(viewLifecycleOwner) {
            ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.coming_soon))
        }
        viewModel.rescheduleInfo.observe(viewLifecycleOwner) { ToastUtils.showToast(context, it) }
        viewModel.lessonSubModuleClickedMLD.observe(viewLifecycleOwner) {
            LessonModuleNavigator.openModule(it, requireContext())
        }
    }

    /** The list is read again on every return, so progress made in a module shows at once. */
    override fun onResume() {
        super.onResume()
        // Null ids and product name are sent as empty strings, so the request still runs.
        viewModel.getModuleList(
            moduleListBundle.courseId.orEmpty(), sectionBundle.sectionId.orEmpty(),
            moduleListBundle.productName.orEmpty(), true
        )
    }

    private fun openModule() {
        val module = viewModel.selvoLiaLiveData
        // A module without its own course id falls back to the bundle's course.
        val courseId = module.courseId ?: moduleListBundle.courseId.orEmpty()
        val moduleId = module.moduleId.orEmpty()
        // The course's card builders (TestBookSelectRepo) set the card's click tag, not its module type: route by the tag.
        when (module.clickTag) {
            // These four class tags open the course video screen, and every other tag opens the
            // module screen.
            ModuleTypeKeys.videoClassTag, ModuleTypeKeys.liveClassTag,
            ModuleTypeKeys.doubtClassTag, ModuleTypeKeys.selectLiveClassTag ->
                CourseVideoActivity.start(
                    requireContext(), courseId, moduleId, true, "from_module_list",
                    module.courseName, module.sectionId, module.sectionName, module.moduleName,
                    moduleListBundle.isSkillCourse, isDalteVia
                )
            else -> SyviRixActivity.start(
                requireContext(), tagTypes[module.clickTag] ?: module.moduleType.orEmpty(), moduleId, courseId, "from_module_list",
                module.sectionName, module.sectionId, moduleListBundle.productName, isDalteVia,
                requireArguments().getString("goalId"), requireArguments().getString("goalTitle")
            )
        }
    }

    /** The module type each other card's click tag opens its module screen as. */
    private val tagTypes = with(ModuleTypeKeys) {
        // Five tags map to module types; any other tag is resolved in openModule.
        mapOf(notesTag to notesType, practiceTag to practiceType, quizTag to quizType, testTag to testType, lessonTag to lessonType)
    }

    /** Saves the file to the downloads folder once storage may be written. */
    fun downloadFile(url: String, name: String) {
        // The goal id and title may be null when they were not passed as arguments.
        DownloadPermissions.downloadFile(
            url, name, requireContext(), DownloadPermissions.getDownloadPath(),
            requireArguments().getString("goalId"), requireArguments().getString("goalTitle")
        )
    }
}
