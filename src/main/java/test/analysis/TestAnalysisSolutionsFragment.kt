/*
 * Shows a test's results as three swipeable tabs (analysis, solutions and leaderboard) in a
 * ViewPager2 joined to a TabLayout. When the view is created, it reads its arguments and passes
 * each child fragment the subset it needs. It also watches an activity-scoped
 * TestSolutionSharedViewModel for the toolbar title and for language changes. The toolbar buttons
 * open the side drawer, retry through the shared model, or finish the activity. When languages
 * become available, it reports that there are none to switch to, flips between two, or offers a
 * picker for three or more.
 */
package test.analysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.solutions.filter.TestSolutionFragment
import app.solutions.filter.TestSolutionSharedViewModel
import app.ui.binding.FragmentTestAnalysisSolutionsBinding
import app.ui.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.LanguageManager
import com.dornerio.tbapp.resource_module.R
import language.LanguageBottomSheet
import leaderboard2.LeaderBoardFragment
import pager.ViewPagerAdapter
import de.greenrobot.event.EventBus

class TestAnalysisSolutionsFragment : BaseFragment() {

    lateinit var binding: FragmentTestAnalysisSolutionsBinding

    private lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Tracks only what toggleDrawer last asked for; it is never read back from the drawer itself.
     */
    private var drawerOpen = false

    lateinit var testSolutionsSharedViewModel : TestSolutionSharedViewModel

    /**
     * Read from LanguageManager when the fragment is constructed, then replaced by the shared
     * model's updates and by the two-language switch.
     */
    private var selectedLanguage: String = LanguageManager.getInstance().getLanguage()

    /**
     * Filled in the same order as fragments, so index n gives the title of page n.
     */
    private val tabTitles = arrayListOf<String>()

    private val fragments = arrayListOf<Fragment>()

    private var testId = ""

    private var showFeedback = false

    private var sectionId = ""

    private var sectionName = ""

    private var courseId = ""

    private var courseName = ""

    private var instanceFrom = ""

    private var isFromDeeplink = false

    private var startedFromIxbeVex = false

    private var isDemoModule =false

    private var isFromNonCourseLesson = false

    private var parentType = ""

    private var parentId = ""

    private var lessonId = ""

    private var pdfId = ""

    companion object {
        /**
         * Arguments set here are what readArguments reads later; the system keeps them when it
         * recreates the fragment.
         */
        fun newInstance(bundle: Bundle): TestAnalysisSolutionsFragment {
            val analysisSolutionsFragment = TestAnalysisSolutionsFragment()
            analysisSolutionsFragment.arguments = bundle
            return analysisSolutionsFragment
        }
    }

    private fun addTabTitles() {
        // Cleared first so that running init again for a new view does not append a second set of
        // titles.
        tabTitles.clear()
        tabTitles.add(
            requireContext().getString(R.string.analysis)
        )

        tabTitles.add(
            requireContext().getString(R.string.test_solutions)
        )

        tabTitles.add(
            requireContext().getString(R.string.leaderboard)
        )
    }

    private fun handleAvailableLanguages(availableLanguages: ArrayList<String>?) {
        // A null or empty list gets the same error as a single language.
        if (!availableLanguages.isNullOrEmpty()) {
            when {
                availableLanguages.size == 1 -> {
                    ToastUtils.showError(
                        requireContext(),
                        requireContext().getString(R.string.test_error_no_other_lang_avail)
                    )
                }
                // Example: with ["en","hi"] and "en" selected, "hi" becomes selected and is posted
                // on the default EventBus. If the selection matches neither entry, it stays as it
                // is, yet the shared model is still told and the toast still shows.
                availableLanguages.size == 2 -> {
                    // With two languages, switch straight to the other one
                    if (availableLanguages[0] == selectedLanguage) {
                        selectedLanguage = availableLanguages[1]
                        EventBus.getDefault().post(selectedLanguage)
                    } else {
                        if (availableLanguages[1] == selectedLanguage) {
                            selectedLanguage = availableLanguages[0]
                            EventBus.getDefault().post(selectedLanguage)
                        }
                    }
                    testSolutionsSharedViewModel.onLanguageChanged()
                    ToastUtils.showMessage(
                        requireContext(), "Language changed to " + selectedLanguage
                    )
                }
                else -> {
                    val bundle = Bundle()
                    bundle.putStringArrayList("LanguageInfo", availableLanguages)
                    bundle.putString("ScreenName", "AnalysisActivity")
                    // The current language is passed only when one is held, so the sheet may
                    // receive no selection key.
                    if (selectedLanguage.isNotEmpty()) {
                        bundle.putString("SelectedLanguage", selectedLanguage)
                    }
                    LanguageBottomSheet.newInstance(bundle)
                        .show(requireActivity().supportFragmentManager, "ChooseLanguage")
                }
            }
        } else {
            ToastUtils.showError(
                requireContext(),
                requireContext().getString(R.string.test_error_no_other_lang_avail)
            )
        }
    }

    private fun init() {
        // Order matters: arguments must be read before setupFragments copies them into child
        // bundles, titles must exist before the tab mediator indexes them, and the shared model
        // must be fetched before observeViewModel uses the lateinit field.
        readArguments()
        initViewModel()
        setupPlaceholder()
        addTabTitles()
        setupFragments()
        initClickListeners()
        observeViewModel()
    }

    private fun initAdapter() {
        viewPagerAdapter = ViewPagerAdapter(requireActivity(), fragments)
        binding.viewPager.run {
            adapter = viewPagerAdapter
        }

        // attach() runs configureTab for each page straight away, so tabTitles must already hold
        // an entry per fragment.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // With three pages, a limit of 2 keeps all of them created while swiping.
        binding.viewPager.offscreenPageLimit = 2
    }

    private fun initClickListeners() {
        binding.toolbar.drawerButton.setOnClickListener { toggleDrawer(it) }
        binding.toolbar.retryButton.setOnClickListener { onRetryClicked(it) }
        binding.toolbar.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    private fun readArguments() {
        // Without arguments, every field keeps its default.
        arguments?.let {
            // Each string key is read only when present, and a key present with a null value
            // throws at !!. Missing keys keep the empty default.
            if (it.containsKey("key_test_id")) {
                testId =  it.getString("key_test_id")!!
            }

            if (it.containsKey("should_show_feedback")) {
                showFeedback = it.getBoolean("should_show_feedback", false)
            }

            if (it.containsKey("section_id")) {
                sectionId = it.getString("section_id")!!
            }

            if (it.containsKey("section_name")) {
                sectionName = it.getString("section_name")!!
            }

            if (it.containsKey("course_id")) {
                courseId = it.getString("course_id")!!
            }

            if (it.containsKey("course_name")) {
                courseName = it.getString("course_name")!!
            }

            if (it.containsKey("instance_from")){
                instanceFrom = it.getString("instance_from")!!
            }

            if (it.containsKey("is_from_deeplink")){
                isFromDeeplink = it.getBoolean("is_from_deeplink",false)
            }

            // The live-course flag is stored in startedFromIxbeVex and forwarded under the same
            // key.
            if (it.containsKey("started_from_live_course")){
                startedFromIxbeVex = it.getBoolean("started_from_live_course",false)
            }

            if (it.containsKey("is_demo_module")){
                isDemoModule = it.getBoolean("is_demo_module",false)
            }
            if (it.containsKey("is_from_non_course_lesson")) {
                isFromNonCourseLesson = it.getBoolean("is_from_non_course_lesson")
            }
            if (it.containsKey("parent_type")) {
                parentType = it.getString("parent_type")!!
            }
            if (it.containsKey("parent_id")) {
                parentId = it.getString("parent_id")!!
            }
            if (it.containsKey("lesson_id")) {
                lessonId = it.getString("lesson_id")!!
            }
            // The key's casing "pdf_Id" must match the one written in setupFragments.
            if (it.containsKey("pdf_Id")) {
                pdfId = it.getString("pdf_Id")!!
            }
        }
    }

    private fun toggleDrawer(view: View){
        if(drawerOpen) {
            // Both branches make the same toggle call on the END drawer; only the flag differs.
            binding.drawerLayout.toggle(GravityCompat.END)
            drawerOpen = false
        } else {
            binding.drawerLayout.toggle(GravityCompat.END)
            drawerOpen = true
        }
    }

    private fun onRetryClicked(view: View) {
        testSolutionsSharedViewModel.retry()
    }

    private fun onCloseClicked(view: View) {
        // Ends the whole hosting activity, not just this fragment.
        requireActivity().finish()
    }

    private fun setupFragments() {
        // Cleared so that a repeated init rebuilds the pages rather than adding three more.
        fragments.clear()
        // The analysis page gets every argument except pdfId, the solutions page gets the ids plus
        // pdfId, and the leaderboard gets only the test id.
        val analysisBundle = Bundle()
        analysisBundle.putString("key_test_id", testId)
        analysisBundle.putBoolean("should_show_feedback", showFeedback)
        analysisBundle.putString("instance_from", instanceFrom)
        analysisBundle.putString("section_name", sectionName)
        analysisBundle.putString("section_id", sectionId)
        analysisBundle.putString("course_name", courseName)
        analysisBundle.putString("course_id", courseId)
        analysisBundle.putBoolean("is_demo_module",isDemoModule)
        analysisBundle.putBoolean("is_from_deeplink", isFromDeeplink)
        analysisBundle.putBoolean("started_from_live_course",startedFromIxbeVex)
        analysisBundle.putBoolean("is_from_non_course_lesson", isFromNonCourseLesson)
        analysisBundle.putString("lesson_id", lessonId)
        analysisBundle.putString("parent_id", parentId)
        analysisBundle.putString("parent_type", parentType)
        fragments.add(TestAnalysis2Fragment.newInstance(analysisBundle))

        val questionBundle = Bundle()
        questionBundle.putString("key_test_id", testId)
        questionBundle.putBoolean("is_from_non_course_lesson", isFromNonCourseLesson)
        questionBundle.putString("lesson_id", lessonId)
        questionBundle.putString("parent_id", parentId)
        questionBundle.putString("parent_type", parentType)
        questionBundle.putString("course_id", courseId)
        questionBundle.putString("pdf_Id", pdfId)
        fragments.add(TestSolutionFragment.newInstance(questionBundle))

        val leaderBoardBundle = Bundle()
        leaderBoardBundle.putString("key_test_id", testId)
        fragments.add(LeaderBoardFragment.newInstance(leaderBoardBundle))

        // Built only after all three fragments are in the list, since the adapter is handed that
        // list.
        initAdapter()
    }

    private fun initViewModel() {
        // Scoped to the activity, so every fragment asking the same activity gets this instance.
        testSolutionsSharedViewModel = ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
    }

    private fun setupPlaceholder(){
    }

    private fun observeViewModel() {

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are added again
        // on the next init. Emissions from both searchQuery and selectedLanguage overwrite
        // selectedLanguage.
        testSolutionsSharedViewModel.lastViewedQuestionId.observe(viewLifecycleOwner) { onToolbarTitleChanged(it) }
        testSolutionsSharedViewModel.searchQuery.observe(viewLifecycleOwner) { onLanguageChanged(it) }
        testSolutionsSharedViewModel.availableLanguages.observe(viewLifecycleOwner) { onLanguagesAvailable(it) }
        testSolutionsSharedViewModel.selectedLanguage.observe(viewLifecycleOwner) { onLanguageSelected(it) }
    }

    private fun onToolbarTitleChanged(title: String?){
        setToolbarTitle(title)
    }

    private fun onLanguageChanged(language : String){
        selectedLanguage = language
    }

    private fun onLanguagesAvailable(availableLanguages : ArrayList<String>?){
        handleAvailableLanguages(availableLanguages)
    }

    private fun onLanguageSelected(selectedLanguage : String){
        this.selectedLanguage = selectedLanguage
    }

    private fun setToolbarTitle(text: String?) {
        // A null or empty title leaves the previous title shown.
        if (!text.isNullOrEmpty()) {
            binding.toolbar.titleText.text = text
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_test_analysis_solutions,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here rather than in onCreateView so that binding is set and viewLifecycleOwner
        // exists for the observers.
        init()
    }
}
