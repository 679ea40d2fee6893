/*
 * Shows, in a bottom sheet, the module list for one course section or one day, and opens the
 * matching screen when a row is tapped. onViewCreated runs init, which reads the arguments, binds
 * the view models, starts at most one of three loads and then attaches observers. Results come
 * back through LiveData into onGetModuleListResponse or handleDemoModuleListResult, which fill the
 * RecyclerView and set the arrows. sectionId and sectionName act as a shared cursor: the arrow
 * handlers move it through selvoLiaScheduleModules or sectionNames, and the row handlers pass it
 * on to the screens they start.
 */
package app.schedule

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding2.NextActivitiesScheduleFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.modulelist.ModuleListViewModelFactory
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListItemDecorator
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.viewType.BrireRixHeaderItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.ui.R
import app.valtara.AppContextProvider
import app.brirerix.BrireRixViewModel
import app.brirerix.BrireRixViewModelFactory
import app.brirerix.CourseViewModel
import app.brirerix.UnpurchasedCourseAdapter
import app.basecourse.ui.VideoDownloadViewModel
import app.events.Event2
import app.viewmodel.AppViewModelFactory
import download3.DateFormatter
import download3.ModuleTypeKeys
import app.ui.util.ToastUtils
import analyticsevents.SpecificCourseEvent
import app.ui.util.DownloadPermissions
import app.ui.util.ViewUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Bottom sheet that lists the modules of one course section, with previous/next arrows to step
 * between sections. Schedule mode (instanceFrom "from_module_list") steps through
 * SelvoLiaScheduleItems. Date mode ("from_day_view") steps through the day keys in
 * sectionNames. The "Free Demo" section shows the demo list with no navigation.
 */
class NextActivitiesScheduleFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView. Every method that touches the views needs it, so init must not run
     * before onCreateView.
     */
    private lateinit var binding: NextActivitiesScheduleFragmentBinding
    /**
     * Fragment-scoped source of the purchased module list for a schedule section and of the row
     * click tags. It also holds selvoLiaLiveData, from which onModuleClicked reads the ids.
     */
    private lateinit var purchasedModuleListViewModel: PurchasedModuleListViewModel
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    /**
     * Activity-scoped. This fragment only writes showValneTroDialog on it.
     */
    private lateinit var moduleListViewModel: ModuleListViewModel
    /**
     * Supplies the schedule items that schedule mode steps through.
     */
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel
    /**
     * Backs the demo adapter. Its click tags and getSelectedModule drive onDemoModuleClicked.
     */
    private lateinit var brireRixViewModel: BrireRixViewModel
    /**
     * Loads the demo module list for the "Free Demo" section.
     */
    private lateinit var courseViewModel: CourseViewModel
    /**
     * Date mode: delivers the available day keys, then each day's class schedule.
     */
    private lateinit var nextActivitiesScheduleViewModel: NextActivitiesScheduleViewModel
    /**
     * Created anew for each demo result in setupBrireRixList.
     */
    private lateinit var brireRixAdapter: UnpurchasedCourseAdapter
    /**
     * The id that markCurrentEntity and markUnpurchasedCurrentEntity look for when flagging a row.
     * It is set only from the arguments, so navigation never changes it.
     */
    private var moduleId = ""
    private var courseId = ""
    /**
     * In schedule mode this is a SelvoLiaScheduleItem.sectionId, and an empty value means no
     * schedule is fetched. In date mode it is a day: either the three-word form that getSectionKey
     * converts, or, after an arrow click, a key taken from sectionNames.
     */
    private var sectionId: String = ""
    /**
     * "from_module_list" selects schedule mode and "from_day_view" selects date mode. It is also
     * forwarded to the screens started from a row.
     */
    private var instanceFrom = ""
    private var courseName = ""
    private var productName = ""
    /**
     * Header text passed to setSectionName. The value "Free Demo" switches the sheet to the demo
     * list in fetchInitialModules.
     */
    private var sectionName = ""
    private var isFromVideoPage = true
    /**
     * Assigned in setupModuleList and replaced on each new purchased list.
     */
    private lateinit var moduleListAdapter: ModuleListAdapter
    /**
     * The true defaults of isSkillCourse and isDalteVia hold only when arguments is null.
     * Otherwise readArguments overwrites both, using false as the fallback.
     */
    private var isSkillCourse=true
    private var isDalteVia=true
    /**
     * Ordered schedule items from setScheduleModules. The position of the item whose sectionId
     * equals sectionId decides which arrows show and which neighbour each arrow moves to.
     */
    private var selvoLiaScheduleModules=ArrayList<SelvoLiaScheduleItem>()
    /**
     * Ordered day keys from the available-dates result. Each entry is compared with
     * getSectionKey() to find the current day.
     */
    private var sectionNames= mutableListOf<String>()

    companion object FACTORY {

        // Everything goes into the arguments Bundle, because a fragment that the system re-creates
        // gets its arguments back but not values set through a constructor. The keys written here
        // are the ones readArguments looks up. The isDalteVia flag travels under
        // "is_super_course".
        fun newInstance(
                moduleId: String,
                courseId: String,
                instanceFrom: String,
                sectionId: String?,
                courseName: String,
                productName: String?,
                sectionName: String?,
                isFromVideoPage: Boolean,
                isSkillCourse:Boolean=false,
                isDalteVia:Boolean=false,
                isZalteTia: Boolean = false
        ): NextActivitiesScheduleFragment {
            val bundle = Bundle()
            bundle.putString("MODULE_ID", moduleId)
            bundle.putString("COURSE_ID", courseId)
            bundle.putString("instance_from", instanceFrom)
            bundle.putString("course_name",courseName)
            bundle.putString("product_name",productName)
            // section_name is written only together with section_id, so a call with a null
            // sectionId also drops sectionName. In that case sectionId stays empty when read back,
            // and no schedule fetch starts.
            if(sectionId!=null){
                bundle.putString("section_id",sectionId)
                bundle.putString("section_name",sectionName)
            }
            bundle.putBoolean("is_from_video_page", isFromVideoPage)
            bundle.putBoolean("is_skill_course",isSkillCourse)
            bundle.putBoolean("is_super_course",isDalteVia)
            bundle.putBoolean("is_zalte_tia", isZalteTia)
            val fragment = NextActivitiesScheduleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Text containing a dash is treated as a day key and rewritten for display, so "09-10-yyyy"
     * becomes "Oct 09, yyyy". Any other text, such as a schedule item title, is returned
     * unchanged.
     */
    private fun formatSectionName(sectionName: String): String {
        if (sectionName.contains("-")) {
            return convertToDisplayDate(sectionName)
        }
        return sectionName
    }

    /**
     * Sets the date-mode arrows from the current key's index in sectionNames. Index 0 hides
     * previous, and shows next only if there is more than one day. The last index hides next, and
     * any other index shows both. With three keys, index 1 shows both arrows and index 2 shows
     * only previous. If the key is not found, neither arrow changes, so after a step both stay
     * hidden.
     */
    private fun updateNavigationArrows() {
        val sectionName=getSectionKey()
        for(seName in sectionNames.indices){
            if(sectionNames[seName]==sectionName){
                when {
                    // This case is checked before the last-index case, so a single key, which is
                    // both first and last, hides both arrows.
                    seName==0 -> {
                        binding.showPreviousPart.visibility= View.INVISIBLE
                        if(sectionNames.size==1){
                            binding.showNextPart.visibility = View.INVISIBLE
                        }else{
                            binding.showNextPart.visibility = View.VISIBLE
                        }
                    }
                    seName==sectionNames.size-1 -> {
                        binding.showPreviousPart.visibility=View.VISIBLE
                        binding.showNextPart.visibility = View.INVISIBLE

                    }
                    else -> {
                        binding.showPreviousPart.visibility=View.VISIBLE
                        binding.showNextPart.visibility = View.VISIBLE
                    }
                }
                // Stops at the first match, so a duplicate key later in the list is never
                // considered.
                break
            }
        }
    }

    /**
     * Schedule-mode twin of updateNavigationArrows. The position used is that of the first item
     * whose sectionId equals sectionId, and the same first, last and middle rules apply. It runs
     * after every schedule-mode module list result, which is what shows the arrows again once a
     * step has hidden them.
     */
    private fun updateScheduleNavigationArrows(){
        for(modules in selvoLiaScheduleModules.indices){
            if(selvoLiaScheduleModules[modules]!=null) {
                val item=selvoLiaScheduleModules[modules] as SelvoLiaScheduleItem
                if(sectionId==item.sectionId){
                    when {
                        modules==0 -> {
                            binding.showPreviousPart.visibility= View.INVISIBLE
                            if(selvoLiaScheduleModules.size==1){
                                binding.showNextPart.visibility=View.INVISIBLE
                            }else{
                                binding.showNextPart.visibility=View.VISIBLE
                            }
                        }
                        modules==selvoLiaScheduleModules.size-1 -> {
                            binding.showPreviousPart.visibility=View.VISIBLE
                            binding.showNextPart.visibility = View.INVISIBLE
                        }
                        else -> {
                            binding.showPreviousPart.visibility=View.VISIBLE
                            binding.showNextPart.visibility=View.VISIBLE
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * Returns DateFormatter's text for the date. Only ParseException is caught, and it maps to an
     * empty string. A null result fails at the !! with a NullPointerException.
     */
    private fun formatDate(date: Date): String {
        return try {
            DateFormatter.formatDate(date)!!
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Inflates through DataBindingUtil, so binding exists before onViewCreated calls init.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<NextActivitiesScheduleFragmentBinding>(
            inflater,
            com.dornerio.tbapp.R.layout.next_activities_schedule_dialog_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * Maps English three-letter month abbreviations to two-digit numbers, so "Oct" gives "10". The
     * match is exact and case-sensitive. Any other text gives the "-1" marker that getSectionKey
     * checks for.
     */
    private fun monthNameToNumber(month:String): String {
        return when(month){
            "Apr" -> "04"
            "Aug" -> "08"
            "Dec" -> "12"
            "Feb" -> "02"
            "Jan" -> "01"
            "Jul" -> "07"
            "Jun" -> "06"
            "Mar" -> "03"
            "May" -> "05"
            "Nov" -> "11"
            "Oct" -> "10"
            "Sep" -> "09"
            else -> "-1"
        }
    }

    /**
     * Copies each argument that is present into its field. Absent keys leave the field defaults,
     * so a missing section_id keeps sectionId empty. Kotlin's toString on a null String? yields
     * "null", so a key stored with a null value becomes that text rather than an empty string.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("is_from_video_page")) {
                isFromVideoPage = it.getBoolean("is_from_video_page", true)
                handleFromVideoPage()
            }

            if (it.containsKey("MODULE_ID")) {
                moduleId = it.getString("MODULE_ID").toString()
            }
            if (it.containsKey("COURSE_ID")) {
                courseId = it.getString("COURSE_ID").toString()
            }
            if (it.containsKey("instance_from")) {
                instanceFrom = it.getString("instance_from").toString()
            }
            if(it.containsKey("section_id")){
                sectionId=it.getString("section_id").toString()
            }
            if(it.containsKey("course_name")){
                courseName=it.getString("course_name").toString()
            }
            if(it.containsKey("product_name")){
                productName=it.getString("product_name").toString()
            }
            if(it.containsKey("section_name")){
                sectionName= it.getString("section_name").toString()
                // The header is set from the argument before any data arrives. binding is already
                // inflated, because init runs from onViewCreated.
                setSectionName(sectionName)
            }
            // Read unconditionally with false fallbacks, unlike the keys above.
            isSkillCourse=it.getBoolean("is_skill_course",false)
            isDalteVia=it.getBoolean("is_super_course",false)
        }
    }

    private fun handleFromVideoPage() {

    }

    /**
     * Rebinds both arrows, and the flag picks the stepping mode. false, passed by
     * setScheduleModules, steps through selvoLiaScheduleModules. true, passed by
     * handleModuleListSuccess, steps through sectionNames. A later call replaces the earlier
     * listeners.
     */
    private fun setupNavigationClicks(isFromScheduleFeature:Boolean){
        binding.showPreviousPart.setOnClickListener { onPreviousClicked(isFromScheduleFeature) }
        binding.showNextPart.setOnClickListener { onNextClicked(isFromScheduleFeature) }
    }

    /**
     * Starts at most one load, chosen from the arguments. "Free Demo" loads the demo list.
     * "from_module_list" with a non-empty sectionId loads the schedule, and "from_day_view" loads
     * the available days. Any other combination loads nothing. This runs before
     * initViewModelObservers, but LiveData hands a new observer its latest value, so a result set
     * in between still reaches the handlers.
     */
    private fun fetchInitialModules() {
        val isFreeDemo = when (sectionName) {
            "Free Demo" -> {
                courseViewModel.refreshModuleList(courseId,true)
                true
            }
            else -> {
                false
            }

        }
        if(!isFreeDemo){
            if((sectionId!="")&&(instanceFrom=="from_module_list")){
                // The schedule is requested for the whole course, with null as the second
                // argument. The current section is found in the returned items later, by
                // sectionId.
                selvoLiaScheduleViewModel.getSelvoLiaSchedule(
                    courseId,
                    null,
                    true
                )
            }else if(instanceFrom=="from_day_view"){
                // Sends the fixed JSON string from getDefaultScheduleParams.
                nextActivitiesScheduleViewModel.getAvailableDates(courseId,getDefaultScheduleParams())
            }
        }
    }

    /**
     * Builds a new UnpurchasedCourseAdapter for the demo rows and submits the list, which must be
     * an ArrayList or the cast throws. The 140 px bottom padding, with clipToPadding off, leaves
     * scroll room below the last row while rows still draw across the padding. The loading state
     * is hidden afterwards by handleViewTypeSuccess, not here.
     */
    private fun setupBrireRixList(moduleList: Any) {
        brireRixAdapter = UnpurchasedCourseAdapter(requireContext(), brireRixViewModel, true)
        binding.list.adapter = brireRixAdapter
        (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.list.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        brireRixAdapter.submitList(moduleList as ArrayList<*>)
        binding.list.setPadding(0,0,0, 140)
        binding.list.clipToPadding=false
    }

    /**
     * Builds a new ModuleListAdapter for purchased rows, passing purchasedModuleListViewModel
     * twice, submits the list and hides the loading state. Assigning moduleListAdapter here is
     * what makes isAdapterInitialised return false from then on.
     */
    private fun setupModuleList(moduleList: List<Any?>) {
        moduleListAdapter = ModuleListAdapter(
            requireContext(), purchasedModuleListViewModel, videoDownloadViewModel,
            purchasedModuleListViewModel
        )
        binding.list.adapter = moduleListAdapter
        binding.list.addItemDecoration(PurchasedModuleListItemDecorator())
        (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.list.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        moduleListAdapter.submitList(moduleList)
        hideLoading()
    }

    /**
     * Unlike trackDownload, the course name sent here is this sheet's productName, not the item's
     * courseName. With a null item, every field is null and the event text ends in "null".
     */
    private fun trackDownloadInitiated(moduleItemViewType: ModuleItemViewType?) {
        val moduleType = moduleItemViewType?.type
        val courseName = productName
        val event = "Module Download Initiated - $moduleType"
        val moduleId = moduleItemViewType?.selvoLiaModuleBundle?.moduleId
        val moduleName = moduleItemViewType?.selvoLiaModuleBundle?.moduleName
        Analytics.trackEvent(
            SpecificCourseEvent(
                "Specific Course Internal",
                courseName,
                event,
                moduleId,
                moduleName
            ), context
        )
    }

    private fun trackDownloadPaused(moduleItemViewType: ModuleItemViewType?) {
        trackDownload("Module Download Paused - ", moduleItemViewType)
    }

    private fun trackDownloadStopped(moduleItemViewType: ModuleItemViewType?) {
        trackDownload("Module Download Stopped - ", moduleItemViewType)
    }

    private fun trackDownloadComplete(moduleItemViewType: ModuleItemViewType?) {
        trackDownload("Download Complete - ", moduleItemViewType)
    }

    private fun trackDownloadFailed(moduleItemViewType: ModuleItemViewType?) {
        trackDownload("Download Failed  - ", moduleItemViewType)
    }

    /**
     * Shared by the paused, stopped, complete and failed trackers. The event name is the prefix
     * followed by the item's type, so "Module Download Paused - " with a type t gives "Module
     * Download Paused - t". The course name, module id and module name come from the item, and a
     * null item or bundle gives nulls.
     */
    private fun trackDownload(event: String, moduleItemViewType: ModuleItemViewType?) {
        val courseName = moduleItemViewType?.courseName
        val finalEvent = event + moduleItemViewType?.type

        val moduleId = moduleItemViewType?.selvoLiaModuleBundle?.moduleId
        val moduleName = moduleItemViewType?.selvoLiaModuleBundle?.moduleName
        Analytics.trackEvent(
            SpecificCourseEvent(
                "Specific Course Internal",
                courseName,
                finalEvent,
                moduleId,
                moduleName
            ), context
        )
    }

    private fun onScheduleModulesReceived(moduleList: ArrayList<SelvoLiaScheduleItem>) {
        setScheduleModules(moduleList)
    }

    /**
     * The emitted value is not used. Each emission only calls getScheduleModulesList. The items
     * this sheet steps through are taken from scheduleModulesListMLD in onScheduleModulesReceived.
     */
    private fun onScheduleItemsChanged(list: SelvoLiaScheduleItemViewType?) {
        selvoLiaScheduleViewModel.getScheduleModulesList()
    }

    private fun onModuleListResult(moduleListResult: RequestResult<*>) {
        onGetModuleListResponse(moduleListResult)
    }

    private fun onNextActivitiesResult(result: RequestResult<*>){
        handleResult(result)
    }

    private fun onModuleListResultObserved(moduleListResult: RequestResult<*>) {
        onGetModuleListResponse(moduleListResult)
    }

    /**
     * A null event, or a null from getContentIfNotHandled, is skipped. Only returned content
     * reaches handleDemoModuleListResult.
     */
    private fun onDemoModuleListResult(moduleListResultEvent: Event2<RequestResult<*>>?) {
        moduleListResultEvent?.getContentIfNotHandled()?.let { processor ->
            handleDemoModuleListResult(processor)
        }
    }

    private fun onModuleTagClicked(clickedTag: String) {
        onModuleClicked(clickedTag)
    }

    private fun onDemoModuleTagClicked(clickedTag: String) {
        onDemoModuleClicked(clickedTag)
    }

    /**
     * The payload is ignored. Any change simply asks purchasedModuleListViewModel to refresh the
     * download states.
     */
    private fun onDownloadStateChanged(any: Any?) {
        purchasedModuleListViewModel.updateModuleDownloadState()
    }

    /**
     * Formats the current date twice in the default locale, as "MMM d , yyyy" and as "MMM d,
     * yyyy". It returns true if either string equals the name exactly. Day keys with dashes never
     * match, and neither does a day below 10 written with a leading zero, since the d pattern does
     * not pad.
     */
    private fun isToday(sectionName: String): Boolean {
        if(SimpleDateFormat("MMM d , yyyy", Locale.getDefault()).format(
                Date()).toString()==sectionName || SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(
                Date()).toString()==sectionName){
            return true
        }
        return false
    }

    private fun goToNextSection(isFromScheduleFeature: Boolean) {
        // Schedule mode matches SelvoLiaScheduleItems by sectionId and loads the module
        // list for the next item. The arrows are recomputed by updateScheduleNavigationArrows once
        // that list arrives.
        if(!isFromScheduleFeature) {
            // Schedule mode. modules + 1 stays in range because updateScheduleNavigationArrows
            // hides the next arrow on the last item.
            for (modules in selvoLiaScheduleModules.indices) {
                val item = selvoLiaScheduleModules[modules] as SelvoLiaScheduleItem
                if (sectionId == item.sectionId) {
                    val nextItem = selvoLiaScheduleModules[modules + 1] as SelvoLiaScheduleItem
                    // The request uses nextItem.sectionId directly, because sectionId is updated
                    // only after this call.
                    purchasedModuleListViewModel.getModuleList(
                        courseId,
                        nextItem.sectionId,
                        courseName,
                        true
                    )
                    showLoading()

                    setSectionName(nextItem.title)
                    sectionId = nextItem.sectionId
                    sectionName = nextItem.title
                    binding.showNextPart.visibility = View.INVISIBLE
                    binding.showPreviousPart.visibility = View.INVISIBLE
                    // The break is required. sectionId now equals the next item's id, so letting
                    // the loop continue would match that item and advance again.
                    break
                }


            }
        }
        else {
            // Date mode. sectionKey is read once before the loop, so updating sectionId inside the
            // loop does not change which entry matches.
            val sectionKey=getSectionKey()
            for(part in sectionNames.indices){
                if(sectionNames[part]==sectionKey){
                   // part + 1 stays in range because updateNavigationArrows hides the next arrow
                   // on the last day.
                   val nextPart=sectionNames[part+1]
                    // date comes from toEndOfDay and date2 from toStartOfDay of the same parsed
                    // key. They are sent to getDateWiseClassSchedule in the order date2, date.
                    val date = formatDate(DateUtils.toEndOfDay(DateUtils.parseSectionDate(nextPart)))
                    val date2 = formatDate(DateUtils.toStartOfDay(DateUtils.parseSectionDate(nextPart)))
                    showLoading()
                    // sectionId now holds the key itself. It has no space, so getSectionKey
                    // returns it unchanged on the next click. The header gets the display form, so
                    // "09-10-yyyy" shows as "Oct 09, yyyy".
                    sectionId=nextPart
                    sectionName = formatSectionName(nextPart)
                    setSectionName(sectionName)
                    binding.showNextPart.visibility = View.INVISIBLE
                    binding.showPreviousPart.visibility = View.INVISIBLE
                    nextActivitiesScheduleViewModel.getDateWiseClassSchedule(date2,date,courseId)

                }
            }
        }
    }

    /**
     * Demo counterpart of onModuleClicked, reading the module from brireRixViewModel. Most
     * branches send the fixed "Free Demo" and "not_available" section values instead of this
     * fragment's section. Some quiz branches send secondCourseId instead of courseId.
     */
    private fun onDemoModuleClicked(module: Any?) {
        when (module) {
            // The live, doubt, video and recorded demo branches all start CourseVideoActivity with
            // identical arguments.
            ModuleTypeKeys.getLiveClassType() -> {
                requireActivity().finish()
                CourseVideoActivity.start(
                    requireContext(),
                    brireRixViewModel.getSelectedModule().courseId!!,
                    brireRixViewModel.getSelectedModule().moduleId!!,
                    true,
                    "from_module_list",courseName,"not_available",productName,"Free Demo",
                    isSkillCourse= isSkillCourse,isDalteVia= isDalteVia
                )
            }
            ModuleTypeKeys.getDoubtClassType() -> {
                requireActivity().finish()
                CourseVideoActivity.start(
                    requireContext(),
                    brireRixViewModel.getSelectedModule().courseId!!,
                    brireRixViewModel.getSelectedModule().moduleId!!,
                    true,
                    "from_module_list",courseName,"not_available",productName,"Free Demo",
                    isSkillCourse= isSkillCourse, isDalteVia = isDalteVia
                )
            }
            ModuleTypeKeys.getVideoType() -> {
                requireActivity().finish()
                CourseVideoActivity.start(
                    requireContext(),
                    brireRixViewModel.getSelectedModule().courseId!!,
                    brireRixViewModel.getSelectedModule().moduleId!!,
                    true,
                    "from_module_list",courseName,"not_available",productName,"Free Demo",
                    isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                )
            }

            ModuleTypeKeys.getRecordedVideoType() -> {
                requireActivity().finish()
                CourseVideoActivity.start(
                    requireContext(),
                    brireRixViewModel.getSelectedModule().courseId!!,
                    brireRixViewModel.getSelectedModule().moduleId!!,
                    true,
                    "from_module_list",courseName,"not_available",productName,"Free Demo",
                    isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                )
            }

            ModuleTypeKeys.getPracticeType() -> {
                requireActivity().finish()
                // When isActive is set, the practice screen opens. Otherwise SyviRixActivity is
                // started with "Practice".
                if (brireRixViewModel.getSelectedModule().isActive) {
                    val cytaNoBundle =
                        CytaNoNewBundle(
                            brireRixViewModel.getSelectedModule().courseId,
                            brireRixViewModel.getSelectedModule().moduleId,
                            "not_available",
                            "Free Demo",
                            productName
                        )
                    CytaNoActivity.startPractice(
                        requireContext(),
                        cytaNoBundle
                    )
                } else {
                    SyviRixActivity.start(
                        requireContext(),
                        "Practice",
                        brireRixViewModel.getSelectedModule().moduleId!!,
                        brireRixViewModel.getSelectedModule().courseId!!,
                        "from_module_list",
                        "Free Demo",
                        "not_available",
                        productName, isDalteVia = isDalteVia
                    )
                }
            }

            ModuleTypeKeys.getLiveQuizType() -> {
                requireActivity().finish()
                // Active live quizzes open TestAttemptActivity with is_demo true and tempCourseId
                // taken from secondCourseId. The !! reads throw before the intent is sent if an id
                // is null.
                if (brireRixViewModel.getSelectedModule().isActive) {
                    val intent = Intent(context, TestAttemptActivity::class.java).apply {
                        putExtra("test_id", brireRixViewModel.getSelectedModule().moduleId!!)
                        putExtra("is_quiz", true)
                        putExtra("parent_type", "class")
                        putExtra("course_id", brireRixViewModel.getSelectedModule().courseId!!)
                        putExtra("from", "Quiz Analysis")
                        putExtra("is_from_premium_course", false)
                        putExtra("is_demo", true)
                        putExtra("tempCourseId", brireRixViewModel.getSelectedModule().secondCourseId!!)
                    }
                    context?.startActivity(intent)
                } else {
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        brireRixViewModel.getSelectedModule().moduleId!!,
                        brireRixViewModel.getSelectedModule().secondCourseId!!,
                        "free",
                        "Free Demo",
                        "not_available",
                        productName, isDalteVia = isDalteVia
                    )
                }
            }

            // This branch and getTestType are the demo branches that pass this sheet's own
            // instanceFrom, sectionName and sectionId.
            ModuleTypeKeys.getQuizType() -> {
                requireActivity().finish()
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                    brireRixViewModel.getSelectedModule().moduleId!!,
                    brireRixViewModel.getSelectedModule().courseId!!,
                    instanceFrom,
                    sectionName,
                    sectionId,
                    productName, isDalteVia = isDalteVia
                )
            }

            ModuleTypeKeys.getQuizModuleType() -> {
                requireActivity().finish()
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                    brireRixViewModel.getSelectedModule().moduleId!!,
                    brireRixViewModel.getSelectedModule().secondCourseId!!,
                    "free",
                    "Free Demo",
                    "not_available",
                    productName, isDalteVia = isDalteVia
                )
            }

            ModuleTypeKeys.getNotesType() -> {
                requireActivity().finish()
                if (brireRixViewModel.getSelectedModule().isActive) {
                    IxbeVexNotesActivity.start(
                        requireContext(),
                        brireRixViewModel.getSelectedModule().moduleId!!,
                        brireRixViewModel.getSelectedModule().moduleName!!,
                        productName,
                        true,
                        false,
                        null,
                        "not_available",
                        true,
                        brireRixViewModel.getSelectedModule().courseId!!,
                        "Free Demo",
                        instanceFrom, isDalteVia = isDalteVia
                    )
                } else {
                    SyviRixActivity.start(
                        requireContext(),
                        "Notes",
                        brireRixViewModel.getSelectedModule().moduleId!!,
                        brireRixViewModel.getSelectedModule().courseId!!,
                        "free",
                        "Free Demo",
                        "not_available",
                        productName, isDalteVia = isDalteVia
                    )
                }
            }

            ModuleTypeKeys.getTestQuestionsType() -> {
                requireActivity().finish()
                val intent = Intent(requireContext(), TestQuestionsActivity::class.java).apply {
                    putExtra("test_id", brireRixViewModel.getSelectedModule().moduleId)
                    putExtra("test_activity_exam", brireRixViewModel.getSelectedModule().courseId)
                    putExtra("from", "Live Courses Notes")
                    putExtra("course_name", productName)
                    putExtra("course_id", brireRixViewModel.getSelectedModule().courseId)
                    putExtra("should_show_next_activity", true)
                    putExtra("section_id", "not_available")
                    putExtra("section_name", "Free Demo")
                }
                requireContext().startActivity(intent)
            }

            ModuleTypeKeys.getTestType() -> {
                requireActivity().finish()
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                    brireRixViewModel.getSelectedModule().moduleId!!,
                    brireRixViewModel.getSelectedModule().courseId!!,
                    instanceFrom,
                    sectionName,
                    sectionId,
                    productName, isDalteVia = isDalteVia
                )
            }

            ModuleTypeKeys.getMockTestType() -> {
                requireActivity().finish()
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                    brireRixViewModel.getSelectedModule().moduleId!!,
                    brireRixViewModel.getSelectedModule().courseId!!,
                    "free",
                    "Free Demo",
                    "not_available",
                    productName, isDalteVia = isDalteVia
                )
            }

            // Passes this sheet's instanceFrom, but the fixed demo section values.
            ModuleTypeKeys.getPracticeModuleType() -> {
                requireActivity().finish()
                SyviRixActivity.start(
                    requireContext(),
                    "Practice",
                    brireRixViewModel.getSelectedModule().moduleId!!,
                    brireRixViewModel.getSelectedModule().courseId!!,
                    instanceFrom,
                    "Free Demo",
                    "not_available",
                    productName, isDalteVia = isDalteVia,
                )
            }

            // The only demo branch that leaves the host activity running.
            ModuleTypeKeys.getLessonType() -> {
                LessonsExploreActivity.start(
                    requireContext(),
                    brireRixViewModel.getSelectedModule().courseId,
                    brireRixViewModel.getSelectedModule().moduleId,
                    isSkillCourse= isSkillCourse,
                    isDalteVia= isDalteVia
                )
            }
        }
    }

    /**
     * Date-mode handler for the available-days result. Loading shows the spinner, success goes to
     * handleModuleListSuccess, and errors go to onGetModuleListError.
     */
    private fun handleResult(result: RequestResult<*>){
        when(result){
            is RequestResult.Loading -> {
                onGetModuleListLoading()
            }
            is RequestResult.Success<*> -> {
                handleModuleListSuccess(result)
            }
            is RequestResult.Error -> {
                onGetModuleListError(result)
            }
        }
    }

    /**
     * Receives the list of day keys. It stores them as sectionNames (the unchecked cast assumes
     * Strings), switches the arrows to date mode and requests the schedule for the current day.
     * When getSectionKey returns an empty string, no request is made.
     */
    private fun handleModuleListSuccess(result: RequestResult.Success<*>){
        sectionNames=result.data as MutableList<String>
        setupNavigationClicks(true)
        val sectionKey=getSectionKey()
        if(sectionKey!=""){
            // Same start-of-day and end-of-day pair as in goToNextSection, here for the day the
            // sheet opened on.
            val date = formatDate(DateUtils.toEndOfDay(DateUtils.parseSectionDate(sectionKey)))
            val date2 = formatDate(DateUtils.toStartOfDay(DateUtils.parseSectionDate(sectionKey)))
            nextActivitiesScheduleViewModel.getDateWiseClassSchedule(date2,date,courseId)
        }
    }

    /**
     * Same routing as handleResult, but for the demo list. Success goes to handleViewTypeSuccess.
     */
    private fun handleDemoModuleListResult(result: RequestResult<*>){
        when(result){
            is RequestResult.Loading -> {
                onGetModuleListLoading()
            }
            is RequestResult.Success -> {
                handleViewTypeSuccess(result)
            }
            is RequestResult.Error -> {
                onGetModuleListError(result)
            }
        }
    }

    /**
     * Flags the row whose id equals moduleId, drops the first header row, shows the list and hides
     * both arrows, since the demo list has nothing to step through. Both helpers change the list
     * in place and return it. The cast throws unless the result is a ModuleListViewType.
     */
    private fun handleViewTypeSuccess(result: RequestResult.Success<*>){
        val list = result.data as ModuleListViewType
        setupBrireRixList(
            list.moduleList.markUnpurchasedCurrentEntity().removeBrireRixHeader()
        )
        binding.showNextPart.visibility = View.INVISIBLE
        binding.showPreviousPart.visibility = View.INVISIBLE
        hideLoading()
    }

    /**
     * The order matters: readArguments fills courseId and the other fields that initViewModels and
     * fetchInitialModules read. courseViewModel is activity-scoped, so the factory built from
     * courseId is used only when the activity has no CourseViewModel yet. Later sheets in the same
     * activity get the existing instance back.
     */
    private fun init() {
        readArguments()
        initViewModels()
        fetchInitialModules()
        initViewModelObservers()
    }

    /**
     * Every observer uses viewLifecycleOwner, so it stops when the view is destroyed. As a result,
     * the handlers that use binding or view!! run only while the view exists. Two sources feed
     * onGetModuleListResponse: the purchased module list in schedule mode and
     * classScheduleLiveData in date mode.
     */
    private fun initViewModelObservers() {
        purchasedModuleListViewModel.getModuleList.observe(viewLifecycleOwner, { moduleListResult ->
            onModuleListResultObserved(moduleListResult)
        })

        courseViewModel.getModuleList.observe(viewLifecycleOwner, { moduleListResultEvent ->
            onDemoModuleListResult(moduleListResultEvent)
        })

        purchasedModuleListViewModel.clickTag.observe(viewLifecycleOwner, { clickedTag ->
            onModuleTagClicked(clickedTag)
        })

        brireRixViewModel.clickTag.observe(viewLifecycleOwner, { clickedTag ->
            onDemoModuleTagClicked(clickedTag)
        })

        videoDownloadViewModel.getDownloadStateChanged().observe(viewLifecycleOwner, { result ->
            onDownloadStateChanged(result)
        })

        videoDownloadViewModel.getDownloadInitiated().observe(viewLifecycleOwner, { type ->
            trackDownloadInitiated(type)
        })

        videoDownloadViewModel.getDownloadPaused().observe(viewLifecycleOwner, { moduleItemViewType ->
            trackDownloadPaused(moduleItemViewType)
        })

        videoDownloadViewModel.getDownloadStopped().observe(viewLifecycleOwner, { moduleItemViewType ->
            trackDownloadStopped(moduleItemViewType)
        })

        videoDownloadViewModel.getDownloadCompleted().observe(viewLifecycleOwner, { moduleItemViewType ->
            trackDownloadComplete(moduleItemViewType)
        })

        videoDownloadViewModel.getDownloadFailed().observe(viewLifecycleOwner, { moduleItemViewType ->
            trackDownloadFailed(moduleItemViewType)
        })


        selvoLiaScheduleViewModel.scheduleModulesListMLD.observe(viewLifecycleOwner, {
            onScheduleModulesReceived(it)
        })

        selvoLiaScheduleViewModel.selvoLiaScheduleItems.observe(viewLifecycleOwner, {
            onScheduleItemsChanged(it)
        })

        nextActivitiesScheduleViewModel.classScheduleLiveData.observe(viewLifecycleOwner, {
            onModuleListResult(it)
        })

        nextActivitiesScheduleViewModel.availableDatesLiveData.observe(viewLifecycleOwner, {
            onNextActivitiesResult(it)
        })
    }

    /**
     * Scope decides what is shared. The nextActivitiesSchedule, moduleList,
     * selvoLiaSchedule and course view models belong to the host activity, so values set
     * there before this sheet opened are replayed to its observers. The purchasedModuleList,
     * videoDownload and brireRix models live only as long as this fragment.
     */
    private fun initViewModels() {
        nextActivitiesScheduleViewModel=ViewModelProviders.of(requireActivity(),
            ScheduleViewModelFactory(resources)
        ).get(
            NextActivitiesScheduleViewModel::class.java
        )
        purchasedModuleListViewModel = ViewModelProviders.of(
            this,
            ModuleListViewModelFactory(AppContextProvider.getInstance(), resources)
        ).get(
            PurchasedModuleListViewModel::class.java
        )
        videoDownloadViewModel = ViewModelProviders.of(
            this,
            AppViewModelFactory(AppContextProvider.getInstance())
        ).get(
            VideoDownloadViewModel::class.java
        )

        // Obtained with the provider's default factory, as is brireRixViewModel.
        moduleListViewModel = ViewModelProviders.of(
            requireActivity()
        ).get(
            ModuleListViewModel::class.java
        )
        selvoLiaScheduleViewModel =
            ViewModelProviders.of(requireActivity(), SelvoLiaScheduleViewModelFactory(resources)).get(
                SelvoLiaScheduleViewModel::class.java
            )

        brireRixViewModel = ViewModelProviders.of(this).get(
            BrireRixViewModel::class.java
        )
        courseViewModel = ViewModelProviders.of(
            requireActivity(),
            courseId?.let { BrireRixViewModelFactory(resources, it) }
        ).get(
            CourseViewModel::class.java
        )
    }

    /**
     * Returns true only while moduleListAdapter has not been assigned, that is, before the first
     * setupModuleList call.
     */
    private fun isAdapterInitialised(): Boolean {
        return if(this::moduleListAdapter.isInitialized) {
            false
        } else {
            true
        }
    }

    /**
     * Schedule mode expects a ModuleListViewType and lists its moduleList. Any other payload
     * leaves the list as it was, but the arrows are still updated. Date mode expects a plain
     * ArrayList, and the cast throws otherwise. In both modes, the row matching moduleId is
     * flagged before the list is shown.
     */
    private fun handleModuleListResponseSuccess(result: RequestResult.Success<*>) {
        val moduleList = result.data
        if(instanceFrom=="from_module_list") {
            if(moduleList is ModuleListViewType) {
                setupModuleList(
                    moduleList.moduleList.markCurrentEntity().toMutableList()
                )
            }
            updateScheduleNavigationArrows()
        }
        else{
            setupModuleList(
                ((moduleList as ArrayList<Any>).markCurrentEntity()).toMutableList()
            )
            updateNavigationArrows()
        }
    }

    /**
     * Stores the schedule items, binds the arrows in schedule mode and requests the purchased
     * module list for the current sectionId. That result later sets the list and the arrows.
     */
    private fun setScheduleModules(moduleList: ArrayList<SelvoLiaScheduleItem>) {
        selvoLiaScheduleModules=moduleList
        setupNavigationClicks(false)
        purchasedModuleListViewModel.getModuleList(
            courseId,
            sectionId,
            courseName,
            true
        )
    }

    /**
     * Removes only the first BrireRixHeaderItemViewType, in place. The break is required because
     * the range 0..lastIndex is fixed when the loop starts. If the loop went on after removeAt,
     * later items would have shifted down and the last index would read one past the end.
     */
    private fun ArrayList<Any>.removeBrireRixHeader() : ArrayList<Any> {
        this.run {
            for(index in 0..this.lastIndex) {
                val item = this[index]
                if(item is BrireRixHeaderItemViewType) {
                    this.removeAt(index)
                    break
                }
            }
        }
        return this
    }

    /**
     * Scans for the first row of the six unpurchased module kinds whose id equals moduleId and
     * flags it, so at most one row is flagged. Other row types, such as headers, are skipped. With
     * no match, the list comes back unchanged.
     */
    private fun ArrayList<Any>.markUnpurchasedCurrentEntity() : ArrayList<Any> {
        this.run {
            for(module in this) {

                val itemViewType = when (module) {
                    is UnpurchasedVideoLessonItemViewType -> module
                    is UnpurchasedLiveClassItemViewType -> module
                    is UnpurchasedDoubtClassItemViewType -> module
                    is UnpurchasedPracticeModuleItemViewType -> module
                    is UnpurchasedQuizItemViewType -> module
                    is UnpurchasedNotesItemViewType -> module
                    else -> null
                } as UnpurchasedModuleItemViewType?
                itemViewType?.let { data ->
                    if(data.id == moduleId) {
                        data.setCurrentEntity(true)
                        // This return leaves the whole extension function, not just the let block,
                        // because let is inline.
                        return this
                    }
                }
            }
        }
        return this
    }

    /**
     * Purchased counterpart with the same first-match rule. It covers eight row types, including
     * tests and lessons, and also returns at the first flagged row.
     */
    private fun ArrayList<Any>.markCurrentEntity() : ArrayList<Any> {
        this.run {
            for(module in this) {
                val itemViewType = when (module) {
                    is VideoLessonItemViewType -> module
                    is LiveClassItemViewType -> module
                    is DoubtClassItemViewType -> module
                    is PracticeModuleItemViewType -> module
                    is QuizItemViewType -> module
                    is NotesItemViewType -> module
                    is TestItemViewType -> module
                    is LessonItemViewType -> module
                    else -> null
                } as ModuleItemViewType?
                itemViewType?.let { data ->
                    if (data.id == moduleId) {
                        data.setCurrentEntity(true)
                        return this
                    }
                }
            }
        }
        return this
    }

    /**
     * The host activity is finished before the null check, so with a null moduleId or courseId the
     * screen closes and nothing opens. The bundle carries both the module's own courseId and this
     * fragment's courseId, the latter as selvoLiaId. The locked path passes only the
     * fragment's courseId.
     */
    private fun onCytaNoModuleClicked(selvoLiaModuleLiveData: SelvoLiaModuleBundle) {
        requireActivity().finish()
        val moduleId = selvoLiaModuleLiveData.moduleId
        val courseId = selvoLiaModuleLiveData.courseId
        if(moduleId!=null && courseId!=null) {
            if (selvoLiaModuleLiveData.isActive) {
                val cytaNoBundle =
                    CytaNoNewBundle(
                        classId = courseId,
                        moduleId = moduleId,
                        sectionId = sectionId,
                        sectionName = sectionName,
                        courseName = courseName,
                        isModuleAvailable = true,
                        secondCourseId = this.courseId,
                        isFromPremiumCourse = false,
                        instanceFrom = instanceFrom
                    )
                CytaNoActivity.startPractice(requireContext(), cytaNoBundle)
            } else {
                SyviRixActivity.start(
                    requireContext(),
                    "Practice",
                    moduleId,
                    this.courseId,
                    instanceFrom,
                    sectionName,
                    sectionId,
                    courseName, isDalteVia = isDalteVia
                )
            }
        }
    }
    /**
     * An error is shown only while isAdapterInitialised is true, meaning no purchased list has
     * been set up yet. After that, an error from either source leaves the current list on screen.
     * The choice between the two error states comes from current connectivity, not from the
     * throwable.
     */
    private fun onGetModuleListError(responseError: RequestResult.Error<*>) {
        if(isAdapterInitialised()) {
            val throwable = responseError.error
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                onServerError(throwable)
            } else {
                onNetworkError(throwable)
            }
        }
    }

    private fun onGetModuleListLoading() {
        showLoading()
    }

    /**
     * Common result handler for both the schedule-mode module list and the date-mode class
     * schedule.
     */
    private fun onGetModuleListResponse(moduleListResult: RequestResult<*>) {
        when (moduleListResult) {
            is RequestResult.Loading -> {
                onGetModuleListLoading()
            }
            is RequestResult.Success<*> -> {
                handleModuleListResponseSuccess(moduleListResult)
            }
            is RequestResult.Error -> {
                onGetModuleListError(moduleListResult)
            }
        }
    }

    /**
     * module is the click tag, compared against the ModuleTypeKeys values. The ids come from
     * selvoLiaLiveData at click time, and the !! reads throw if they are null. Most
     * branches finish the host activity first. finish() only schedules destruction, so
     * requireContext() is still valid for the start call. Tags with no matching branch do nothing.
     */
    private fun onModuleClicked(module: Any?) {
        when (module) {
            // A card's click tag for a video or a live class opens it as its type does.
            ModuleTypeKeys.getVideoType(), ModuleTypeKeys.videoClassTag -> {
                requireActivity().finish()
                CourseVideoActivity.start(
                    requireContext(),
                    purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    instanceFrom,
                    courseName,
                    sectionId,
                    productName,sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            }

            ModuleTypeKeys.getLiveClassType(), ModuleTypeKeys.liveClassTag -> {
                requireActivity().finish()
                CourseVideoActivity.start(
                    requireContext(),
                    purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    instanceFrom,
                    courseName,
                    sectionId,
                    productName,sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            }

            ModuleTypeKeys.getDoubtClassType() -> {
                requireActivity().finish()
                CourseVideoActivity.start(
                    requireContext(),
                    purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    instanceFrom,
                    courseName,
                    sectionId,
                    productName,sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            }

            ModuleTypeKeys.getRecordedVideoType() -> {
                requireActivity().finish()
                CourseVideoActivity.start(
                    requireContext(),
                    purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    instanceFrom,
                    courseName,
                    sectionId,
                    productName,sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            }

            // Active notes open IxbeVexNotesActivity, passing this sheet's sectionId and
            // sectionName where the demo call passes fixed values. Locked notes open
            // SyviRixActivity with "Notes".
            ModuleTypeKeys.getNotesType() -> {
                requireActivity().finish()
                if(purchasedModuleListViewModel.selvoLiaLiveData.isActive) {
                    IxbeVexNotesActivity.start(
                        requireContext(),
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleName!!,
                        productName,
                        true,
                        true,
                        null,
                        sectionId,
                        false,
                        purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                        sectionName,
                        instanceFrom, isDalteVia = isDalteVia
                    )
                }
                else{
                    SyviRixActivity.start(
                        requireContext(),
                        "Notes",
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom,
                        sectionName,
                        sectionId,
                        courseName, isDalteVia = isDalteVia
                    )
                }
            }

            ModuleTypeKeys.getTestType() -> {
                requireActivity().finish()
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    instanceFrom,
                    sectionName,
                    sectionId,
                    productName, isDalteVia = isDalteVia
                )

            }
            // The course id is sent twice, as test_activity_exam and as course_id. The sheet's
            // section and instanceFrom go along as extras.
            ModuleTypeKeys.getTestQuestionsType() -> {
                requireActivity().finish()
                val intent = Intent(context, TestQuestionsActivity::class.java).apply {
                    putExtra("test_id", purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!)
                    putExtra(
                        "test_activity_exam",
                        purchasedModuleListViewModel.selvoLiaLiveData.courseId!!
                    )
                    putExtra("from", "Live Courses Notes")
                    putExtra("course_name", productName)
                    putExtra("course_id", purchasedModuleListViewModel.selvoLiaLiveData.courseId!!)
                    putExtra("should_show_next_activity", true)
                    putExtra("section_id", sectionId)
                    putExtra("section_name", sectionName)
                    putExtra("instance_from", instanceFrom)
                }
                context?.startActivity(intent)
            }

            // The quiz and quiz-module branches pass secondCourseId in the slot where the other
            // branches pass courseId.
            ModuleTypeKeys.getQuizType() -> {
                requireActivity().finish()
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId!!,
                    instanceFrom,
                    sectionName,
                    sectionId,
                    productName, isDalteVia = isDalteVia
                )
            }

            // Unlike the demo branch, there is no isActive check, so this always opens
            // TestAttemptActivity with is_demo false. The ids are read without !!, so nulls become
            // null extras rather than a crash.
            ModuleTypeKeys.getLiveQuizType() -> {
                requireActivity().finish()
                val intent = Intent(context, TestAttemptActivity::class.java).apply {
                    putExtra("test_id", purchasedModuleListViewModel.selvoLiaLiveData.moduleId)
                    putExtra("is_quiz", true)
                    putExtra("parent_type", "class")
                    putExtra("course_id", purchasedModuleListViewModel.selvoLiaLiveData.courseId)
                    putExtra("from", "Quiz Analysis")
                    putExtra("is_from_premium_course", false)
                    putExtra("is_demo", false)
                    putExtra("tempCourseId", purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId)
                }
                context?.startActivity(intent)
            }

            ModuleTypeKeys.getMockTestType() -> {
                requireActivity().finish()
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    instanceFrom,
                    sectionName,
                    sectionId,
                    productName, isDalteVia = isDalteVia
                )
            }

            ModuleTypeKeys.getQuizModuleType() -> {
                requireActivity().finish()
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId!!,
                    instanceFrom,
                    sectionName,
                    sectionId,
                    productName, isDalteVia = isDalteVia
                )
            }

            ModuleTypeKeys.getPracticeModuleType() -> {
                requireActivity().finish()
                SyviRixActivity.start(
                    requireContext(),
                    "Practice",
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    instanceFrom,
                    sectionName,
                    sectionId,
                    productName, isDalteVia = isDalteVia
                )

            }

            // Handled by onCytaNoModuleClicked, which finishes the activity itself.
            ModuleTypeKeys.getPracticeType() -> {
                onCytaNoModuleClicked(purchasedModuleListViewModel.selvoLiaLiveData)
            }

            // Sets a flag on the activity-scoped moduleListViewModel instead of starting a screen.
            // Both the sheet and the activity stay open.
            ModuleTypeKeys.getValneTroType() -> {
                moduleListViewModel.showValneTroDialog.value = true
            }

            // The lesson and assignment branches start their screen without finishing the host
            // activity. The assignment call reads its fields without !!.
            ModuleTypeKeys.getLessonType() -> {
                LessonsExploreActivity.start(
                    requireContext(),
                    purchasedModuleListViewModel.selvoLiaLiveData.courseId,
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId,
                    isSkillCourse,
                    isDalteVia
                )
            }

            ModuleTypeKeys.getAssignmentType() -> {
                AssignmentModuleActivity.start(
                    requireContext(),
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleName,
                    deadlineData = purchasedModuleListViewModel.selvoLiaLiveData.deadLineDate,
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId,
                    assignmentId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId,
                    isAvailable = purchasedModuleListViewModel.selvoLiaLiveData.isActive,
                    isExpired = purchasedModuleListViewModel.selvoLiaLiveData.isExpired,
                    isFinallyExpired = purchasedModuleListViewModel.selvoLiaLiveData.isFinallyExpired,
                    finallyExpiredDate = purchasedModuleListViewModel.selvoLiaLiveData.finallyExpiredDate,
                    assignmentStatus = purchasedModuleListViewModel.selvoLiaLiveData.assignmentStatus,
                )
            }
        }
    }

    /**
     * Shows the no-network container, hides the error and progress containers, and leaves
     * loading_items visible. It then animates the container in and shows a fixed toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)?.visibility = View.VISIBLE

        ViewUtils.animateIn(view?.findViewById<View>(R.id.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Same layout switch as onNetworkError, but for the error container. The toast text comes from
     * NetworkUtils.getErrorMessage for the throwable. The !! on loading_items throws if the view
     * is gone, which the viewLifecycleOwner observers prevent.
     */
    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)!!.visibility = View.VISIBLE
        ViewUtils.animateIn(view?.findViewById<View>(R.id.empty_state_error_container))
        val error = NetworkUtils.getErrorMessage(
            requireContext(),
            throwable
        )
        ToastUtils.showToast(requireContext(), error)
    }

    /**
     * When the name is today's date in the form isToday expects, the text header is hidden. The
     * date view then shows only the day of the month from Date().date, a number from 1 to 31 in
     * the default time zone. Any other name is shown as text in calendarDate.
     */
    private fun setSectionName(sectionName: String) {
        if(isToday(sectionName)){
            binding.calendarDate.visibility=View.GONE
            binding.date.visibility=View.VISIBLE
            binding.dateText.text= Date().date.toString()
        }
        else{
            binding.calendarDate.visibility=View.VISIBLE
            binding.date.visibility=View.GONE
            binding.calendarDate.text=sectionName
        }
    }

    /**
     * Shows the progress container and hides both error containers. The list is made INVISIBLE
     * rather than GONE, so it keeps its layout space.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)!!.visibility = View.VISIBLE
        binding.list.visibility=View.INVISIBLE
    }

    /**
     * Reverses showLoading, and also hides loading_items and both error containers, so it clears
     * an earlier error state too.
     */
    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.loading_items)!!.visibility = View.GONE
        binding.list.visibility=View.VISIBLE
    }

    /**
     * Mirror of goToNextSection, stepping one position back. modules - 1 and part - 1 stay in
     * range because the previous arrow is hidden at index 0.
     */
    private fun goToPreviousSection(isFromScheduleFeature: Boolean) {
        if (!isFromScheduleFeature) {
            for (modules in selvoLiaScheduleModules.indices) {
                val item = selvoLiaScheduleModules[modules] as SelvoLiaScheduleItem
                if (sectionId == item.sectionId) {
                    val previousItem =
                        selvoLiaScheduleModules[modules - 1] as SelvoLiaScheduleItem
                    purchasedModuleListViewModel.getModuleList(
                        courseId,
                        previousItem.sectionId,
                        courseName,
                        true
                    )
                    showLoading()

                    setSectionName(previousItem.title)
                    sectionId = previousItem.sectionId
                    sectionName = previousItem.title
                    binding.showNextPart.visibility = View.INVISIBLE
                    binding.showPreviousPart.visibility = View.INVISIBLE
                    break
                }

            }
        } else {
            // As in goToNextSection, sectionKey is fixed before the loop. The "${date2}" template
            // yields the same text as date2.
            val sectionKey=getSectionKey()
            for(part in sectionNames.indices){
                if(sectionNames[part]==sectionKey){
                    val previousPart=sectionNames[part-1]
                    val date = formatDate(DateUtils.toEndOfDay(DateUtils.parseSectionDate(previousPart)))
                    val date2 = formatDate(DateUtils.toStartOfDay(DateUtils.parseSectionDate(previousPart)))
                    nextActivitiesScheduleViewModel.getDateWiseClassSchedule("${date2}",date,courseId)
                    showLoading()
                    sectionId=previousPart
                    sectionName = formatSectionName(previousPart)
                    setSectionName(sectionName)
                    binding.showNextPart.visibility = View.INVISIBLE
                    binding.showPreviousPart.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun onPreviousClicked(isFromScheduleFeature: Boolean){
        goToPreviousSection(isFromScheduleFeature)
    }

    private fun onNextClicked(isFromScheduleFeature: Boolean){
        goToNextSection(isFromScheduleFeature)
    }

    /**
     * Inverse of monthNameToNumber for "01" to "12". Any other text gives "-1", which
     * convertToDisplayDate places into the header unchanged.
     */
    private fun monthNumberToName(month:CharSequence): String{
        return when(month) {
            "01" -> "Jan"
            "02" -> "Feb"
            "03" -> "Mar"
            "04" -> "Apr"
            "05" -> "May"
            "06" -> "Jun"
            "07" -> "Jul"
            "08" -> "Aug"
            "09" -> "Sep"
            "10" -> "Oct"
            "11" -> "Nov"
            "12" -> "Dec"
            else -> "-1"
        }

    }
    /**
     * Turns sectionId into the day-month-year form compared with sectionNames. A value with no
     * space is already a key and is returned unchanged. Otherwise it needs at least three words:
     * month, day with a trailing comma, and year. "Oct 9, yyyy" gives "9-10-yyyy", with the day
     * not zero-padded. An unknown month gives an empty string, for which handleModuleListSuccess
     * skips its request.
     */
    private fun getSectionKey(): String{
        val wordsInSectionName=sectionId.split(" ")
        if(wordsInSectionName.size==1){
            return sectionId
        }
        val month=wordsInSectionName[0]
        val day=wordsInSectionName[1].substringBefore(",")
        val year=wordsInSectionName[2]
        val convertedMonth=monthNameToNumber(month)
        if(convertedMonth!="-1"){
            return "$day-$convertedMonth-$year"
        }
        return ""
    }

    /**
     * Reads fixed positions: the day from characters 0–1, the month from 3–4 and the year from
     * 6–9, so "09-10-yyyy" becomes "Oct 09, yyyy". The input must be at least 10 characters long,
     * or subSequence throws StringIndexOutOfBoundsException.
     */
    private fun convertToDisplayDate(date:String): String{
        val day=date.subSequence(0,2)
        val month=date.subSequence(3,5)
        val year=date.subSequence(6,10)
        val convertedMonth=monthNumberToName(month)
        return "$convertedMonth $day, $year"
    }

    /**
     * Public. Shows the DownloadPermissions denied dialog, and requireContext needs the fragment
     * to be attached.
     */
    fun downloadFileDenied() {
        DownloadPermissions.showPermissionDeniedDialog((requireContext()))
    }

    /**
     * Public. Shows the never-ask-again dialog, with the same attached-context requirement.
     */
    fun downloadFileNeverAskAgain() {
        DownloadPermissions.showNeverAskAgainDialog((requireContext()))
    }


    /**
     * Calls the base class first, then passes the request code and grant results on to
     * handlePermissionResult. The permission names are not forwarded.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(requestCode,grantResults)
    }

    /**
     * init runs here rather than in onCreate, because the observers use viewLifecycleOwner and
     * setSectionName writes to binding. Both exist only once the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Fixed JSON string that fetchInitialModules passes to getAvailableDates.
     */
    private fun getDefaultScheduleParams(): String {
        return "{\"classDays\":1}"
    }
}
