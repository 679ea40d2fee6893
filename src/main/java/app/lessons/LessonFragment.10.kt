package app.lessons

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.basecourse.ui.VideoDownloadViewModel
import binding.HomeScreenBinding
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.lesson.LessonEntityStartFromOrderSkipped
import com.dornerio.tbapp.models.course.lesson.LessonQuizAutoStartCancelled
import com.dornerio.tbapp.models.course.lesson.LessonQuizStarted
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.course.lesson.LessonUiComponents
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.resource_module.R as ResourceModuleR
import app.velvira.VelviRaEnrollDialog
import events.ScreenViewEvent
import pass.PassBottomSheet
import app.analytics.events.LessonTrackingEvent
import util.StringUtils
import views.ViewUtils

class LessonFragment : BaseFragment() {

    lateinit var binding: HomeScreenBinding

    companion object {

        fun newInstance(bundle: Bundle): LessonFragment {
            val fragment = LessonFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var moduleId: String
    lateinit var courseId: String
    private var courseName: String? = null

    private var attemptedModuleId: String? = null
    private var coursePremium: Boolean = false
    private var hasSectionData = false
    private var isLive = false
    private var targets: List<Target>? = null

    private var canShare = false
    var isAdapterVisible: Boolean = false

    private var lessonName2: String? = null

    private var isSaved = false

    private var autoStartTimer: CountDownTimer? = null

    private var groupTagId: String? = null
    private var dialogFragment: DialogFragment? = null

    private var parentType = ""
    private var classId: String? = ""

    private var chapterTitle:String? = null
    private var lessonItems:List<Any>? = null
    private var lessonType:String? = null
    private var displayItems:List<Any>? = null

    private var isAutoStartPending = false

    var feedbackShown: Boolean = false
        private set

    private var quizAutoStartCancelled = false

    private var analyticsFlow: VelviRaEnrollDialog? = null
    private var countdownHolder: LessonBottomSheet? = null
    private var bottomSheet: PassBottomSheet? = null
    private var passBottomSheet: PassBottomSheet? = null

    lateinit var lessonsExploreSharedViewModel: LessonsExploreSharedViewModel
    lateinit var videoDownloadViewModel: VideoDownloadViewModel

    /**
     * Does nothing when data is null. When a field is null or empty, the view keeps whatever it
     * showed before.
     */
    private fun bindLessonComponents(data: LessonUiComponents?) {
        data?.let {
            // isSaved is only overwritten when the data carries a value, so the bookmark state at
            // 143 otherwise keeps the last known value.
            val localSavedState = it.isSaved;
            localSavedState?.let {
                isSaved = it
            }

            val backgroundUrl = it.bgUrl
            backgroundUrl?.let{
                if (it.isNotEmpty()){
                    loadHeaderBackground(it)
                }
            }

            val title = it.lessonName
            title?.let{
                if(it.isNotEmpty()){
                    view?.findViewById<TextView>(R.id.lesson_heading_tv)?.text = title
                    lessonName2=title
                    binding.includedBinding.divider2.text = title
                }
            }

            val category = binding.includedBinding.coverImage
            // The label is shown only for a non-empty classId, but its text is assigned either
            // way.
            ViewUtils.setVisible(category,!classId.isNullOrEmpty())
            category.text = classId

            if(it.showLiveTag){
                view?.findViewById<TextView>(R.id.live_tag)?.visibility = View.VISIBLE
                binding.includedBinding.collapsingToolbar.visibility = View.VISIBLE
                binding.includedBinding.divider4.visibility = View.GONE

            }else{
                binding.includedBinding.divider4.visibility = View.VISIBLE
                binding.includedBinding.collapsingToolbar.visibility = View.GONE
                view?.findViewById<TextView>(R.id.live_tag)?.visibility = View.GONE

                if(!it.wasLessonLive){
                    resetTagMargins()
                }
            }

            view?.findViewById<ImageView>(R.id.back_lesson_iv)?.setOnClickListener { onBackClicked(it) }

            val bookmarkButton = view?.findViewById<ImageView>(R.id.save_lesson_iv)

            bookmarkButton?.let {button ->
                button.visibility = View.VISIBLE

                button.isSelected = isSaved

                // tooltipText exists only from API 26 (O), so older devices get no tooltip.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    button.tooltipText = getString(ResourceModuleR.string.save_lesson_tooltip_text)
                }

                button.setOnClickListener {
                    // Inside this listener, `it` is the clicked View, while button is the bookmark
                    // ImageView captured above.
                    onBookmarkClicked(
                        this@LessonFragment,
                        button,
                        it
                    )
                }
            }

            val sharingUrl = it.sharingUrl
            if (StringUtils.equals(sharingUrl, "", true)) {
                view?.findViewById<ImageView>(R.id.share_lesson_iv)?.visibility = View.GONE

            } else {
                 // Only here is the share icon made visible and the download helper set up. The
                 // other branch attaches a listener without touching visibility.
                 if(canShare){
                    view?.findViewById<ImageView>(R.id.share_lesson_iv)?.visibility = View.VISIBLE
                    initDownloadHelper(sharingUrl)
                    view?.findViewById<ImageView>(R.id.share_lesson_iv)?.setOnClickListener {
                        onShareClicked(
                            this@LessonFragment,
                            it
                        )
                    }
                }else{
                     view?.findViewById<ImageView>(R.id.share_lesson_iv)?.setOnClickListener { clickedView ->
                         onShareLessonClicked(this@LessonFragment, it, clickedView)
                     }
                }
            }


            // INVISIBLE rather than GONE keeps the live tag's layout space, overriding the GONE
            // set at 129.
            if (it.wasLessonLive) {
                view?.findViewById<TextView>(R.id.live_tag)?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.was_live_tag)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.lesson_was_live_tv)?.visibility = View.VISIBLE

                if(!it.liveTime.isNullOrEmpty()){
                    view?.findViewById<TextView>(R.id.lesson_was_live_date_tv)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.lesson_was_live_date_tv)?.text=it.liveTime

                    // The "was live" label text changes only when liveTime equals the localized
                    // "today" string exactly.
                    if(it.liveTime == requireContext().getString(ResourceModuleR.string.today)){
                        view?.findViewById<TextView>(R.id.lesson_was_live_tv)?.text = requireContext().getString(
                            ResourceModuleR.string.was_live)
                    }
                }
            }else if(!it.showLiveTag){
                resetTagMargins()
            }
        }
    }

    private fun buildTrackingEvent(): LessonTrackingEvent {
            // The fields are filled only when both courseName and lessonName2 are non-null.
            // Otherwise a bare event is returned.
            val event = LessonTrackingEvent()
            courseName?.let { cName ->
                lessonName2?.let { lName ->
                        event.courseName = cName
                        event.courseId = courseId
                        event.moduleId = moduleId
                        event.lessonName = lName
                        event.entityType = "Lesson"

                        val lessonType = targets
                        if (lessonType != null) {

                            if (lessonType.isNotEmpty()) {
                                // Only the first target's title is used, and only when it is
                                // non-empty.
                                val type = targets?.get(0)?.title
                                if (!type.isNullOrEmpty()) {
                                    event.targetTitle = type

                                }
                            }
                        }
                }
            }

        return event

    }

    private fun refreshModuleDownloadState(it: String) {
        // The download state is refreshed only for modules found in the list.
        if(isModuleInList(it)){
            getViewModel().updateModuleDownloadState()
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().finish()
    }

    fun dismissLessonSheet(){
        analyticsFlow?.onDismissed()
    }

    private fun getSectionInfoQuery(): String {
        // Field projection for the request: each key set to 1 selects that section of the
        // response.
        return "{\"entity\":1,\"basicClassInfo\":1,\"nextActivity\":1,\"sectionInfo\":1}"
    }

    fun dismissSheets(){
        bottomSheet?.dismiss()
        passBottomSheet?.dismiss()
        countdownHolder?.dismiss()
        analyticsFlow?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so the handlers below receive
        // events from onCreate until onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager inserts the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lessons_explore, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops the auto-start countdown so it cannot fire while the screen is not in the
        // foreground.
        autoStartTimer?.cancel()
    }

    override fun onResume() {

        // Open sheets and dialogs are dismissed before the lesson reloads, so stale ones are not
        // left over the refreshed content.
        countdownHolder?.dismiss()
        passBottomSheet?.dismiss()
        dialogFragment?.dismiss()

        loadLesson()
        super.onResume()

        if(parentType == "galveVan") {
            Analytics.trackScreenView(ScreenViewEvent("Study Lesson Internal"),activity)
        } else{
            Analytics.trackScreenView(ScreenViewEvent("Lesson"),this.activity)
        }

        // moduleId is lateinit and must be assigned before this runs. A null groupTagId is sent as
        // an empty string.
        getViewModel().postPageVisited("Lesson Page" , moduleId , groupTagId ?: "")
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        // Disposables are released before super.onStop().
        releaseDisposables()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The elapsed timer starts before init() runs.
        startElapsedTimer()
        init()
    }

    fun onEventMainThread(lessonEntityStartFromOrderSkipped: LessonEntityStartFromOrderSkipped) {
        // Types not listed here are ignored.
        when (lessonEntityStartFromOrderSkipped.type) {
            "Practice" -> {
                openPractice()
            }

            "Quiz" -> {
                openQuiz()
            }

            "Test" -> {
                openTest()
            }

            "Notes" -> {
                openNotes()
            }

            "Video" -> {
                openVideo()
            }
        }
    }

    fun onEventMainThread(lessonStartNextActivityParams: LessonStartNextActivityParams) {
        onCurrentModuleChanged(lessonStartNextActivityParams.moduleId)
    }

    fun onEventMainThread(moduleAlreadyAttemptedParams: ModuleAlreadyAttemptedParams) {
        // A pending auto-start is cleared only when the event refers to the module recorded in
        // attemptedModuleId.
        if (attemptedModuleId == moduleAlreadyAttemptedParams.moduleId) {
            isAutoStartPending = false
        }
    }

    fun onEventMainThread(lessonQuizAutoStartCancelled: LessonQuizAutoStartCancelled){
        this.quizAutoStartCancelled = false
    }

    fun onEventMainThread(lessonQuizStarted: LessonQuizStarted) {
        trackModuleStart("Quiz" , getViewModel().selvoLiaLiveData.moduleName)
    }
}
