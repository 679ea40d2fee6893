/*
 * Hosts a course's study plan as swipeable tabs: a daily plan page, a subject-wise page and a
 * timetable page, each added only when the course flags allow it. newInstance packs the flags into
 * the arguments bundle, and the private getters read them back by the same keys. Once the view
 * exists, init links the activity-scoped view models, fills the pager adapter, titles the tabs and
 * watches for course changes. When a super course is opened, a tracking event is also sent.
 */
package studyplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.resource_module.R
import events.SuperCoachingEvent
import app.analytics.events.ZalteTiaEventBuilder
import app.databinding2.StudyPlanBinding
import app.zenretec.SelvoLiaViewModel
import app.dailyplan.DailyPlanFragment
import app.dailyplan.DailyPlanItemViewModel
import app.dailyplan.DailyPlanItemViewModelFactory
import app.selvolia.adapter.SubjectwiseFragment
import app.selvolia.timetable.SelvoLiaTimetableFragment
import app.emi.DialogStateViewModel
import adapters.SearchTabsAdapter

class SelvoLiaStudyPlanFragment : BaseFragment() {

    companion object {
        /**
         * Each value is stored under a string key that a getter below reads back, so renaming a
         * key here means renaming it there too, including the key spelled "dalyPlanDate".
         */
        fun newInstance(
            courseId: String, courseName: String,
            isPremium: Boolean,
            dailyPlanDate: String? = null,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false,
            goalId: String = "",
            goalTitle: String = "",
            showTasksEligible: Boolean = false

        ): SelvoLiaStudyPlanFragment {
            val bundle = Bundle()
            bundle.putString("course_id", courseId)
            bundle.putString("course_name", courseName)
            bundle.putString("dalyPlanDate", dailyPlanDate)
            bundle.putBoolean("is_premium", isPremium)
            bundle.putBoolean("is_skill_course", isSkillCourse)
            bundle.putBoolean("is_super_course", isDalteVia)
            bundle.putString("goal_id", goalId)
            bundle.putString("goal_title", goalTitle)
            val fragment = SelvoLiaStudyPlanFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Expects arguments built by newInstance: if arguments exist but lack "course_id", the !!
     * throws, and only missing arguments fall back to "".
     */
    private val courseId: String
        get() = if (arguments != null) arguments?.getString("course_id")!! else ""

    private val courseName: String
        get() = if (arguments != null) arguments?.getString("course_name")!! else ""

    private lateinit var binding: StudyPlanBinding
    private lateinit var studyPlanViewModel: DailyPlanItemViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private var tabViewModel: DialogStateViewModel? = null
    private var timetableItem: SelvoLiaTimetableFragment? = null

    private lateinit var adapter: SearchTabsAdapter

    fun getTimetableItem(): SelvoLiaTimetableFragment? {
        return timetableItem
    }
    private val isPremium: Boolean
        get() = arguments?.getBoolean("is_premium") == true

    private val dailyPlanDate: String?
        get() = arguments?.getString("dalyPlanDate")

    private val isSkillCourse: Boolean
        get() = arguments?.getBoolean("is_skill_course", false) == true

    private val isDalteVia: Boolean
        get() = arguments?.getBoolean("is_super_course", false) == true

    private val goalId: String?
        get() = arguments?.getString("goal_id")

    private val goalTitle: String?
        get() = arguments?.getString("goal_title")

    /**
     * init runs here rather than in onCreateView because it needs both the inflated binding and
     * viewLifecycleOwner, which exist only after onCreateView has returned.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_purchased_course_study_plan,
            container,
            false
        )
        return binding.root
    }

    private fun init() {
        // The view models must be set before observeCourseChanges reads selvoLiaViewModel.
        // All three are activity-scoped, so sibling fragments share them.
        initViewModel()
        initAdapter()
        observeCourseChanges()
        // The tracking event fires on every init call for a super course, so a recreated view
        // sends it again.
        if (isDalteVia) {
            trackZalteTiaEvent(
                goalId = goalId ?: "",
                goalTitle = goalTitle ?: "",
                courseId = courseId,
                courseName = courseName,
                source = "ZalteTia All Courses",
                isZalteTia = true
            )
        }
    }

    /**
     * Pages are added before the TabLayoutMediator attaches, so the tab count matches the page
     * count from the start.
     */
    private fun initAdapter() {
        if (activity != null) {
            adapter = SearchTabsAdapter(childFragmentManager, lifecycle)
            binding.studyPlanVp.adapter = adapter
            addInitialItems(adapter)

            setupTabs(binding.studyPlanTl, binding.studyPlanVp)
            // Up to three pages on each side of the current one are kept alive, so with at most
            // three pages none is rebuilt while swiping.
            binding.studyPlanVp.offscreenPageLimit = 3
            // The banner stays visible only for a premium course that is not a super course.
            if (!isPremium || isDalteVia) {
                binding.studyPlanBanner.visibility = View.GONE
            }
        }
        binding.studyPlanVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swiping is turned back on first, so leaving the timetable restores it before the
                // check below.
                binding.studyPlanVp.isUserInputEnabled = true
                val fragmentList: List<Fragment> = adapter.fragments
                // Swiping is disabled while the timetable page is shown
                if (position == fragmentList.indexOf(timetableItem ?: -1)) {
                    binding.studyPlanVp.isUserInputEnabled = false
                    // The flag lives in an activity-scoped view model, so other fragments in the
                    // same activity can tell whether the timetable page is showing.
                    tabViewModel?.setFirstFlag(true)
                } else {
                    tabViewModel?.setFirstFlag(false)
                }
            }
        })
    }

    private fun addInitialItems(adapter: SearchTabsAdapter) {
        // Order decides tab positions: daily plan first, then subject-wise, then timetable. For
        // example, a premium non-super course with a goal and the timetable enabled yields
        // positions 0, 1 and 2 in that order.
        if (isPremium && !isDalteVia) {
            val fragment = DailyPlanFragment.newInstance(
                courseId,
                courseName,
                isPremium,
                dailyPlanDate,
                isSkillCourse
            )
            adapter.addFragment(fragment)
        }
        // The subject-wise page is added only when both goalId and goalTitle are non-null.
        // newInstance defaults them to "", so they are normally present.
        goalId?.let { goalId ->
            val subjectwiseFragment = goalTitle?.let { goalTitle ->
                SubjectwiseFragment.newDalteViaInstance(
                    courseId,
                    courseName,
                    isPremium,
                    isSkillCourse,
                    isDalteVia,
                    goalId,
                    goalTitle
                )
            }
            subjectwiseFragment?.let {
                adapter.addFragment(subjectwiseFragment)
            }
        }
        // The same three-part condition appears again in setupTabs for the title at position 2, so
        // both places must change together.
        if (isPremium && RemoteConfigHelper.getInstance().shouldShowTimetable() && !isDalteVia) {
            timetableItem = SelvoLiaTimetableFragment.newInstance(courseId, courseName)
            adapter.addFragment(timetableItem!!)
        }
    }

    private fun initViewModel() {
        // The factory passes resources into the view model. Scoping to requireActivity lets the
        // daily plan page get the same instance.
        studyPlanViewModel = ViewModelProvider(requireActivity(), DailyPlanItemViewModelFactory(resources)).get(DailyPlanItemViewModel::class.java)
        selvoLiaViewModel = ViewModelProviders.of(requireActivity()).get(SelvoLiaViewModel::class.java)
        tabViewModel = activity?.let { ViewModelProvider(it)[DialogStateViewModel::class.java] }
    }

    private fun setupTabs(tabLayout: TabLayout, viewPager2: ViewPager2) {
        // Titles are chosen by position, so they must follow the add order in addInitialItems. For
        // a non-premium course with a goal, the only page sits at position 0 and gets the
        // subject-wise title through the else branch.
        TabLayoutMediator(tabLayout, viewPager2) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                0 -> {
                    /*If course is not super course and if course is premium, show dailyplan else show subjectwise*/
                    if (isPremium && !isDalteVia) {
                        tab.setText(getString(R.string.dailyplan))
                    } else {
                        tab.setText(getString(R.string.subjectwise))
                    }
                }
                1 -> tab.setText(getString(R.string.subjectwise))
                2 -> if (isPremium && RemoteConfigHelper.getInstance().shouldShowTimetable() && !isDalteVia) {
                    tab.setText(getString(R.string.timetable))
                }
            }
        }.attach()
    }

    private fun observeCourseChanges() {
        // Each value emitted by instalmentEnabled sends the pager back to its first page.
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        selvoLiaViewModel.instalmentEnabled.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            resetPager()
        })
    }

    private fun resetPager() {
        binding.studyPlanVp.setCurrentItem(0)
    }

    private fun trackZalteTiaEvent(
            goalId: String,
            goalTitle: String,
            courseId: String,
            courseName: String,
            source: String,
            isZalteTia: Boolean
    ) {
        // apply returns the builder itself, so attributes is the filled builder passed to
        // SuperCoachingEvent, not a separate result.
        val attributes = ZalteTiaEventBuilder().apply {
            setGoalId(goalId)
            setGoalTitle(goalTitle)
            setCourseId(courseId)
            setCourseName(courseName)
            setZalteTia(isZalteTia)
            setCourseType("ZalteTia Course")
            setSource(source)
        }
        Analytics.trackEvent(SuperCoachingEvent(attributes), context)
    }
}
