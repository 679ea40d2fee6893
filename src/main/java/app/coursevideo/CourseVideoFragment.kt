package app.coursevideo

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.basecourse.ui.VideoDownloadViewModel
import app.downloads.AppComponent
import app.emi.PrinoVexViewModel
import app.livechat.ui.ReplayChatFragment
import app.valtara.AppContextProvider
import app.viewmodel.AppViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment.LessonModulesExploreBottomSheet
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.LessonModulesDialogExtras
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import com.google.android.exoplayer2.drm.DrmSessionManager
import databinding.CourseVideoScreenBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import video.player.controls.ExoPlayerHelper
import video.player.controls.PlayerEventListener

/**
 * The course video screen: plays one video module of a course (course_id), or of a lesson's
 * parent (parent_id, parent_type) when it has one, over CourseVideoViewModel. The arguments are
 * CourseVideoActivity's extras.
 */
class CourseVideoFragment : Fragment() {

    lateinit var binding: CourseVideoScreenBinding
        private set

    val viewModel: CourseVideoViewModel by lazy {
        ViewModelProvider(this, CourseVideoViewModelFactory(resources))[CourseVideoViewModel::class.java]
    }

    private var playerHelper: ExoPlayerHelper? = null
    private var connectionBackJob: Job? = null
    private var reminderJob: Job? = null
    private var ongoingQuestion: OngoingQuestion? = null

    /** Whether the screen may go on playing in picture-in-picture when the user leaves it. */
    var isPipEnabled: Boolean = true
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.course_video_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.retryBtn.setOnClickListener { loadEntity() }
        // A video in a lesson lists the lesson's other modules.
        if (!arguments?.getString(LESSON_ID).isNullOrEmpty()) {
            binding.modulesBtn.visibility = View.VISIBLE
            binding.modulesBtn.setOnClickListener { showLessonModules() }
        }
        viewModel.entityResult.observe(viewLifecycleOwner) { showEntityResult(it) }
        // A video the device holds plays from it (a failed read shows the error).
        viewModel.downloadConfigResult.observe(viewLifecycleOwner) { event ->
            when (val config = event.getContentIfNotHandled()) {
                is VideoDownloadConfig -> playDownload(config)
                null -> {}
                else -> binding.errorLayout.visibility = View.VISIBLE
            }
        }
        viewModel.chatRoomEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (roomId, notGeneratedYet) -> showReplayChat(roomId.orEmpty(), notGeneratedYet) }
        }
        viewModel.chatUnavailableEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) binding.chatContainer.visibility = View.GONE
        }
        // A class not released yet: when it starts, and within a day the countdown to it (or a message instead).
        // These and the video are read again by the page made anew when the phone is turned (the video, observed after them, covers them).
        viewModel.upcomingEntity.observe(viewLifecycleOwner) { event -> showStart(event.peekContent()) }
        viewModel.liveSoonEntity.observe(viewLifecycleOwner) { event -> event.peekContent()?.let { showStart(it) } }
        viewModel.countdownText.observe(viewLifecycleOwner) { time ->
            binding.countdownTv.text = getString(R.string.starting_in).replace("{time}", time)
            binding.countdownTv.visibility = View.VISIBLE
        }
        viewModel.messageRes.observe(viewLifecycleOwner) { res ->
            binding.statusTv.setText(res)
            binding.statusTv.visibility = View.VISIBLE
        }
        viewModel.videoPlayerData.observe(viewLifecycleOwner) { event ->
            event.peekContent()?.let { play(it) }
        }
        // The live class's poll (shared with the class's side panels) tells of a published question.
        ViewModelProvider(requireActivity())[PrinoVexViewModel::class.java].ongoingQuestionValue
            .observe(viewLifecycleOwner) { event -> event?.getContentIfNotHandled()?.let { showQuestionReminder(it) } }
        if (viewModel.entityResult.value == null) loadEntity()
    }

    /** A recorded class's chat room, replayed beside the video (or told that it is not ready yet). */
    private fun showReplayChat(roomId: String, notGeneratedYet: Boolean) {
        binding.chatContainer.visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .replace(R.id.chat_container, ReplayChatFragment.newInstance(roomId, notGeneratedYet), CHAT_TAG)
            .commit()
    }

    private fun showQuestionReminder(question: OngoingQuestion) {
        if (question.question?.publishedQuestion == null) return
        setOngoingQuestion(question)
        reminderJob?.cancel()
        reminderJob = viewLifecycleOwner.lifecycleScope.launch { showPrinoVexReminder(question, this@CourseVideoFragment) }
    }

    private fun loadEntity() {
        val args = arguments ?: Bundle()
        val moduleId = args.getString(MODULE_ID).orEmpty()
        val lessonId = args.getString(LESSON_ID).orEmpty()
        val parentId = args.getString(PARENT_ID)
        val parentType = args.getString(PARENT_TYPE)
        // Offline, a video the device keeps a download of is read from the device instead of the server.
        if (!NetworkUtils.isNetworkAvailable(context) && viewModel.getDownloadState(moduleId) > 0) {
            viewModel.setOfflineMode(true)
            viewModel.loadDownloadConfig(moduleId)
        } else if (!parentId.isNullOrEmpty() && !parentType.isNullOrEmpty()) {
            viewModel.getEntityDetailsForMC(
                moduleId, parentId, parentType, ENTITY_PROJECTION, lessonId,
                isFromNonCourse = true, isFromLessons = lessonId.isNotEmpty(), isFromGalveVan = false
            )
        } else {
            viewModel.getEntityDetails(args.getString(COURSE_ID).orEmpty(), moduleId, ENTITY_PROJECTION, lessonId)
        }
    }

    /** When the class starts: a video's availableFrom, a live class's startTime. */
    private fun showStart(entity: Entity) {
        val start = if (entity.type == "Video") entity.availableFrom else entity.startTime
        binding.statusTv.text = getString(R.string.starts_on).replace("{date}", DateUtils3.formatDate(start, "dd MMM, hh:mm a"))
        binding.statusTv.visibility = View.VISIBLE
    }

    private fun showLessonModules() {
        val args = arguments ?: Bundle()
        val courseName = args.getString(COURSE_NAME).orEmpty()
        val extras = LessonModulesDialogExtras(
            lessonId = args.getString(LESSON_ID).orEmpty(),
            lessonName = courseName,
            currentEntityID = args.getString(MODULE_ID).orEmpty(),
            parentType = args.getString(PARENT_TYPE).orEmpty(),
            masterclassId = args.getString(PARENT_ID) ?: args.getString(COURSE_ID).orEmpty(),
            masterclassName = args.getString(PARENT_NAME) ?: courseName,
            goalId = args.getString(GOAL_ID),
            goalTitle = args.getString(GOAL_TITLE),
            groupTagID = args.getString(GROUP_TAG_ID),
            groupTagName = args.getString(GROUP_TAG),
            isDalteVia = args.getBoolean(IS_DALTE_VIA),
            isSkillCourse = args.getBoolean(IS_SKILL_COURSE),
            isFutureMasterclass = false
        )
        LessonModulesExploreBottomSheet.newInstance(emptyList(), extras).show(childFragmentManager, MODULES_SHEET_TAG)
    }

    private fun showEntityResult(result: RequestResult<Any>) {
        binding.progressBar.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        binding.errorLayout.visibility = if (result is RequestResult.Error) View.VISIBLE else View.GONE
        if (result is RequestResult.Success) {
            binding.titleTv.text = (result.data as? CourseModuleDetailsData)?.entity?.name
                ?: arguments?.getString(MODULE_NAME)
        }
    }

    private fun playDownload(config: VideoDownloadConfig) {
        binding.progressBar.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.titleTv.text = config.moduleItemViewType?.titles ?: arguments?.getString(MODULE_NAME)
        // The video as it was downloaded (its request in the download index, by the module's id).
        val request = AppComponent[requireContext()].downloadManager().downloadIndex.getDownload(config.videoId)?.request
        val data = VideoPlayerData(request?.uri?.toString()).apply {
            startAt = config.watchProgress * 1000
            licenseUrl = config.licenseUrl
            keySetId = config.assetKeyId?.let { Base64.decode(it, Base64.NO_WRAP) }
        }
        if (config.licenseUrl == null) return play(data)
        // A protected download plays with the session of its stored offline licence (Widevine, key set id, licence server).
        val downloads = ViewModelProvider(this, AppViewModelFactory(AppContextProvider.getInstance()))[VideoDownloadViewModel::class.java]
        downloads.drmConfigEvent.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { play(data, it.second) } }
        downloads.loadDrmSessionForVideo(config)
    }

    private fun play(data: VideoPlayerData, drmSession: DrmSessionManager? = null) {
        binding.statusTv.visibility = View.GONE
        binding.countdownTv.visibility = View.GONE
        playerHelper?.release()
        playerHelper = ExoPlayerHelper(view, childFragmentManager, data, requireActivity()).apply {
            this.drmSession = drmSession
            addPlayerEventListener(object : PlayerEventListener {
                override fun onConnectionLost() {
                    connectionBackJob?.cancel()
                }

                override fun onConnectionBack() {
                    connectionBackJob = viewLifecycleOwner.lifecycleScope.launch {
                        connectionBack(this@CourseVideoFragment)
                    }
                }
            })
            play(true, data.startAt)
        }
    }

    /** The network is back: the player's error state goes and it plays at the chosen speed again. */
    fun handleConnectionBack() {
        binding.errorLayout.visibility = View.GONE
        playerHelper?.applyPlaybackSpeed()
    }

    /** After a connection came back: a player that stopped starts its stream again where it was. */
    fun refreshPlayerState() {
        val helper = playerHelper ?: return
        val m3u8 = helper.getVideoData().m3u8 ?: return
        if (!helper.isPlaying()) helper.resume(m3u8, helper.getCurrentPosition())
    }

    fun setPipEnabled(enabled: Boolean) {
        isPipEnabled = enabled
    }

    /** The live class's question on screen; with none, its reminder card goes. */
    fun setOngoingQuestion(question: OngoingQuestion?) {
        ongoingQuestion = question
        if (question == null) binding.detailCard?.visibility = View.GONE
    }

    fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        playerHelper?.setPictureInPictureMode(isInPictureInPictureMode)
    }

    override fun onDestroyView() {
        // The page made anew (the phone turned) plays the video on from here.
        playerHelper?.run { getVideoData().startAt = getCurrentPosition() }
        playerHelper?.release()
        playerHelper = null
        super.onDestroyView()
    }

    companion object {
        const val COURSE_ID = "course_id"
        const val MODULE_ID = "module_id"
        const val MODULE_NAME = "module_name"
        const val LESSON_ID = "lesson_id"
        const val PARENT_ID = "parent_id"
        const val PARENT_TYPE = "parent_type"
        const val PARENT_NAME = "parent_name"
        const val COURSE_NAME = "course_name"
        const val GOAL_ID = "goal_id"
        const val GOAL_TITLE = "goal_title"
        const val GROUP_TAG_ID = "groupTagID"
        const val GROUP_TAG = "groupTag"
        const val IS_DALTE_VIA = "is_dalte_via"
        const val IS_SKILL_COURSE = "is_skill_course"
        const val MODULES_SHEET_TAG = "lesson_modules_sheet"
        const val CHAT_TAG = "course_video_chat"

        /** The entity with everything the screen reads (no field projection). */
        private const val ENTITY_PROJECTION = ""

        fun newInstance(args: Bundle): CourseVideoFragment = CourseVideoFragment().apply { arguments = args }
    }
}
