/*
 * Hosts a course video player screen. onViewCreated reads a SimpleExoBundle from the arguments,
 * builds the view model and asks it for the module's entity details. A successful result with a
 * non-blank m3u8 builds a fresh ExoPlayerHelper, starts playback one second later at the saved
 * progress, and starts a one-second ticker that counts watch time. Player callbacks and EventBus
 * events then drive the loading overlay, module completion reports, play and pause tracking,
 * orientation toggling and an animated resize of the video container to the video's aspect ratio.
 * When background play is off, lifecycle callbacks pause, release and rebuild the helper, and the
 * playback position is carried across pause, resume and saved state.
 */
package video.player

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoClickEventBus
import com.dornerio.video_module.R
import com.dornerio.video_module.videoPlayer.EventScreenSizeChange
import com.dornerio.video_module.videoPlayer.OnVideoBackPressEvent
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import app.videoplayer.VideoPlayerViewModel
import app.videoplayer.VideoPlayerViewModelFactory
import app.analytics.tracking.CourseVideoScreenEvent
import app.analytics.tracking.VideoPlayEvent
import video.player.databinding.SimpleExoPlayerFragmentBinding
import app.analytics.events.AnalyticsEventBuilder
import app.ui.ext.setScreenOrientation
import app.ui.util.DimensionUtils
import video.player.controls.ExoPlayerHelper
import video.player.controls.PlayPauseEvent
import video.player.controls.PlayerEventListener
import video.player.controls.PlayerUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import de.greenrobot.event.EventBus
import app.events.Event
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Simple video player fragment
 */
class SimpleExoPlayerFragment : BaseFragment() {

    /**
     * Exposed read-only so HeightAnimatorListener can resize the player view. It is null before
     * onCreateView and after onDestroyView, so every use goes through safe calls.
     */
    var binding: SimpleExoPlayerFragmentBinding? = null
        private set
    var videoPlayerBundle: SimpleExoBundle? = null
        private set
    /**
     * Holds PlayerUtils.getScreenWidth(requireContext()), assigned in onViewCreated.
     */
    private var deviceDensity: Int = 0
    private var courseModuleResponse: CourseModuleResponse? = null
    private var courseVideoScreenAttributes: CourseVideoScreenAttributes? = null
    /**
     * Null before the first successful module load, after releasePlayer, and after onStop when
     * background play is disabled.
     */
    var playerHelper: ExoPlayerHelper? = null
        private set
    private var startTime: Long = 0
    private var isPaused: Boolean = false
    private lateinit var viewModel: VideoPlayerViewModel
    /**
     * Last known playback position. onPause sets it, and it is restored from saved state under
     * VIDEO_POSITION and passed to resume in onResume. It stays null until one of these sets it.
     */
    private var videoPosition: Long? = null
    /**
     * Holds the one-second watch-time ticker. Clearing it in onPause leaves its size at zero,
     * which onResume uses as the signal to subscribe again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Counts ticks from the current ticker and is not a player position. It starts again from zero
     * whenever the ticker is re-subscribed.
     */
    private var watchTime:Long = 0
    private var isInPictureInPicture: Boolean = false
    /**
     * Defaults stay in place until a portrait resizePlayer call records the video's own size.
     */
    private var videoWidth : Int = 360
    private var videoHeight : Int = 640


    companion object {
        /**
         * Callers must put a SimpleExoBundle under video_player_bundle_new, because
         * observeViewModel unwraps the bundle's fields with !!.
         */
        fun newInstance(bundleExtra: Bundle): SimpleExoPlayerFragment {
            val fragment = SimpleExoPlayerFragment()
            fragment.arguments = bundleExtra
            return fragment
        }

    }

    /**
     * Reached only from a Success result. The response is stored even when the stream URL is
     * blank, so onResume can see it, but in that case nothing plays and no ticker starts. A null
     * bundle or courseId throws at the !!.
     */
    private fun onCourseModuleLoaded(data: CourseModuleResponse?) {
        val m3u8 = data?.data?.entity?.m3u8
        courseModuleResponse = data
        if (m3u8 != null && !m3u8.isBlank()) {
            viewModel.notifyModuleCompletion(
                videoPlayerBundle?.courseId!!,
                videoPlayerBundle?.moduleId, "incomplete", videoPlayerBundle?.sectionId, videoPlayerBundle?.moduleType
            )
            // playVideo must run before applyPlayerSettings, because it creates the helper that
            // the settings are applied to.
            playVideo(data!!.data.entity.toVideoPlayerData())
            applyPlayerSettings()
            observePlaybackPosition()
        }
    }


    /**
     * Maps the entity to player input. watchProgress is scaled by 1000, so 42 becomes 42000, and a
     * null isLiveNow counts as not live.
     */
    private fun Entity.toVideoPlayerData(): VideoPlayerData =
        VideoPlayerData(
            m3u8 = this.m3u8,
            height = this.aspectRatio.height,
            width = this.aspectRatio.width,
            startPosition = this.watchProgress*1000,
            isLive = this.isLiveNow ?: false,
            duration = this.duration
        )

    /**
     * Builds the play event from the bundle and the loaded entity, using empty strings for missing
     * ids. The title falls back from name to entityName to empty, and only the first course and
     * the first target are used.
     */
    private fun sendAnalyticsEvent() {
        val entity = courseModuleResponse?.data?.entity
        val builder = AnalyticsEventBuilder()
        builder.setCourseId(videoPlayerBundle?.courseId ?: "")
        builder.setModuleId(videoPlayerBundle?.moduleId ?: "")
        builder.setPlayerType("SimpleExoPlayer")
        val title = entity?.name ?: entity?.entityName ?: ""
        builder.setModuleName(title)
        builder.setVideoName(title)
        if (!entity?.courses.isNullOrEmpty()) {
            builder.setCourseName((entity?.courses?.get(0)?.name) ?: "")
        }
        if (!entity?.target.isNullOrEmpty()) {
            builder.setTargetTitle((entity?.target?.get(0)?.title) ?: "")
        }

        builder.setSectionId(videoPlayerBundle?.sectionId ?: "")
        Analytics.trackEvent(VideoPlayEvent(builder), context)
    }

    /**
     * Sends nothing when the bundle carried no screen attributes. Otherwise it stamps the current
     * watchTime count onto the shared attributes object before tracking.
     */
    private fun sendWatchTimeEvent(isLandScape: Boolean) {
        val attributes = courseVideoScreenAttributes ?: return
        attributes.setWatchTime(watchTime.toString())
        Analytics.trackEvent(CourseVideoScreenEvent(attributes, isLandScape), context)
    }

    /**
     * Releasing first makes initPlayer build a fresh helper with this data, since initPlayer only
     * creates one when the field is null.
     */
    private fun playVideo(videoPlayerData: VideoPlayerData) {
        releasePlayer()
        initPlayer(videoPlayerData)
        // states 3 (ready) and 2 (buffering)
        if (playerHelper?.getPlaybackState() == 3 && playerHelper?.getPlaybackState() == 2) {
            return
        }
        // Playback and the analytics event wait one second inside the fragment's lifecycleScope,
        // so they are cancelled if the fragment is destroyed first. The helper is looked up again
        // after the delay, and play is skipped if the helper was released in the meantime.
        lifecycleScope.launch {
            delay(1000)
            playerHelper?.play(true, videoPlayerData.startPosition)
            sendAnalyticsEvent()
        }
    }

    /**
     * Called from onStop; it does nothing without a bundle.
     */
    private fun updateViewModel() {
        if (videoPlayerBundle == null) return
        viewModel.postGalbeLix(
            videoPlayerBundle!!.courseId,
            videoPlayerBundle!!.moduleId,
            videoPlayerBundle!!.moduleType,
            videoPlayerBundle!!.courseId,
            videoPlayerBundle!!.sectionId
        )
    }

    private fun showOverlay() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    /**
     * Repairable failures show the Play services error dialog with request code 0. Unavailability
     * is only logged, and any other exception propagates to initPlayer.
     */
    private fun installSecurityProvider(activity: Activity) {
        try {
            ProviderInstaller.installIfNeeded(requireContext())
        } catch (e: GooglePlayServicesRepairableException) {
            GooglePlayServicesUtil.getErrorDialog(e.connectionStatusCode, activity, 0)?.show()
        } catch (e: GooglePlayServicesNotAvailableException) {
            Log.e("SecurityException", "Google Play Services not available.")
        }
    }


    /**
     * Observable.interval emits 0 one second after subscribing and counts up each second, observed
     * on the main thread. After five seconds, watchTime is 4.
     */
    private fun observePlaybackPosition() {
        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { position ->
                    updatePlaybackPosition(position)
                })
    }

    private fun updatePlaybackPosition(position: Long?) {
        position?.let {
            watchTime = it
        }
    }

    /**
     * Setting the field to null after release tells initPlayer and onResume that a new helper is
     * needed.
     */
    private fun releasePlayer() {
        playerHelper?.release()
        playerHelper = null
    }
    private fun clearDisposables(){
        disposables.clear()
    }

    /**
     * Registered in onAttach with this fragment as lifecycle owner, so the callback is only active
     * while the fragment is at least started. In landscape a back press requests orientation 1,
     * the same value the screen-size toggle uses to leave landscape. In portrait it finishes the
     * activity.
     */
    private fun registerBackPressCallback() {
        val activity = activity
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isLandScape()) {
                        this@SimpleExoPlayerFragment.activity?.setScreenOrientation(1)
                    } else {
                        this@SimpleExoPlayerFragment.activity?.finish()
                    }
                }
            }
        )
    }

    private fun hideOverlay() {
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * Leaves the bundle and the screen attributes null when the argument is absent.
     */
    private fun readArguments() {
        arguments?.getParcelable<SimpleExoBundle?>("video_player_bundle_new")?.let {
            videoPlayerBundle = it
            courseVideoScreenAttributes = it.screenAttributes
        }
    }

    private fun setupUi() {

    }

    /**
     * Needs both a bundle and a helper. If either is missing, the helper keeps the initial flags
     * set in initPlayer.
     */
    private fun applyPlayerSettings() {
        videoPlayerBundle?.let {
            playerHelper?.setControlsEnabled(it.isControlsEnabled)
            playerHelper?.setFullScreenEnabled(it.isFullScreenEnabled)
        }
    }

    /**
     * Requires readArguments to have run, because each !! throws if the bundle or one of these ids
     * is null. The observers are tied to the view lifecycle, so they stop when the view is
     * destroyed.
     */
    private fun observeViewModel() {
        viewModel.getEntityDetails(
            videoPlayerBundle?.moduleId!!,
            videoPlayerBundle?.courseId!!,
            videoPlayerBundle?.sectionId!!,
            videoPlayerBundle?.moduleType!!
        )
        viewModel.getCourseModuleLiveData().observe(viewLifecycleOwner) { resource ->
            onRequestResult(resource)
        }
        viewModel.getCompletionState().observe(viewLifecycleOwner) { event ->
            onLoadingChanged(event)
        }
    }

    /**
     * Loading and Error leave the screen unchanged; only Success goes on to load the module.
     */
    private fun onRequestResult(resource: RequestResult<*>) {
        when (resource) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> onCourseModuleLoaded(resource.data as CourseModuleResponse?)
            is RequestResult.Error -> {}
        }
    }

    /**
     * The content is read through getContentIfNotHandled and cast to Boolean. A null event or null
     * content leaves the progress bar as it is.
     */
    private fun onLoadingChanged(event: Event<*>?) {
        event?.let {
            when (it.getContentIfNotHandled() as Boolean?) {
                true -> showOverlay()
                false -> hideOverlay()
                null -> {}
            }
        }
    }


    private fun sendClickEvent(value: String) {

    }

    /**
     * startTime is reset on every call. The helper, its listener and the security provider install
     * happen only when no helper exists. applyPlayerSettings later replaces the initial flags with
     * the bundle's.
     */
    private fun initPlayer(dataSource: VideoPlayerData) {
        startTime = System.currentTimeMillis()
        if (playerHelper == null) {
            // Initialize player helper with required parameters
            playerHelper =
                ExoPlayerHelper(view, requireActivity().supportFragmentManager, dataSource, requireActivity()).apply {
                    // Start with controls and full screen disabled
                    setControlsEnabled(false)
                    setFullScreenEnabled(false)
                    addPlayerEventListener(object : PlayerEventListener {
                        override fun onSpeedChanged(speed: Long) {
                            // The listener reaches the helper through the fragment field, so after
                            // releasePlayer these calls do nothing.
                            playerHelper?.applyPlaybackSpeed()
                        }

                        override fun onPlayerError(message: String?) {
                            super.onPlayerError(message)
                            Log.d("PLAYER_ERROR", message ?: "")
                        }

                        override fun onConnectionLost() {
                            super.onConnectionLost()
                            Log.d("CONFIGDATA", "onConnectionLost")
                            playerHelper?.handleConnectionLost()
                        }

                        // Marks loading through setCompletionStatus(true). It resizes only in
                        // portrait, using the screen width as the target width.
                        override fun onVideoSizeChanged(width: Int, height: Int) {
                            super.onVideoSizeChanged(width, height)
                            activity?.let {
                                viewModel.setCompletionStatus(true)
                                if (!isLandScape())
                                    resizePlayer(width, height, PlayerUtils.getScreenWidth(it))
                            }
                        }
                        override fun onStatusCode(state:Int){
                            super.onStatusCode(state)
                        }

                        override fun onConnectionBack() {
                            super.onConnectionBack()
                            Log.d("CONFIGDATA", "onConnectionBack")
                        }

                        override fun onReset() {
                            super.onReset()
                        }

                        override fun onCurrentPosition(duration: Long?) {
                            Log.d("EXO_currentPosition", duration.toString())
                        }

                        override fun onStatusMessage(state: String?) {
                            super.onStatusMessage(state)
                        }

                        override fun onPlaybackStateChanged(state: Int) {
                            // Buffering and ready set the completion status to true and false, the
                            // same values onLoadingChanged maps to showing and hiding the progress
                            // bar. Ended reports the module as complete and throws if the bundle
                            // has no courseId.
                            when (state) {
                                // buffering
                                2 -> {
                                    viewModel.setCompletionStatus(true)
                                }

                                // ended
                                4 -> {
                                    viewModel.notifyModuleCompletion(
                                        videoPlayerBundle?.courseId!!,
                                        videoPlayerBundle?.moduleId,
                                        "complete",
                                        videoPlayerBundle?.sectionId,
                                        videoPlayerBundle?.moduleType
                                    )
                                }

                                // ready
                                3 -> {
                                    viewModel.setCompletionStatus(false)
                                }
                            }
                        }

                    })
                }


            // Install security provider
            installSecurityProvider(requireActivity())
        }

    }

      /**
       * The third argument is used as a target width: the container animates from its current
       * height to that width times the aspect ratio from PlayerUtils. For example, if
       * getAspectRatio gives 0.5625 and the width is 1080, the target is 607 after truncation. The
       * video's size is stored only in portrait.
       */
      fun resizePlayer(
            width: Int,
            height: Int,
            deviceDensity: Int
        ) {
            if(!isLandScape()) {
                videoWidth = width
                videoHeight = height
            }
            // calculate the video's aspect ratio
            val screenRatio = PlayerUtils.getAspectRatio(width, height)
            binding?.videoContainer?.let {
                animateHeight(
                    it,
                    it.height,
                    (deviceDensity * screenRatio).toInt()
                )
            }

        }

       fun animateHeight(
            view: View,
            fromValue: Int,
            toValue: Int
        ) {
            // Each frame of the 500 ms animation goes to HeightAnimatorListener, which sets both
            // the container and player view heights. The set supplies the accelerate-decelerate
            // easing.
            val animator = ValueAnimator.ofInt(fromValue, toValue).setDuration(500)
            animator.addUpdateListener(HeightAnimatorListener(view,this))
            val animatorSet = AnimatorSet()
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.play(animator)
            animatorSet.start()
        }

        /**
         * VideoModuleState is initialized with the application before the view model is obtained.
         * Because ViewModelProvider is scoped to this fragment, it returns the same instance
         * across configuration changes.
         */
        fun initViewModel() {
            VideoModuleState.initialize(requireActivity().application)
            viewModel = ViewModelProvider(this, VideoPlayerViewModelFactory()).get(
                VideoPlayerViewModel::class.java
            )
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            registerBackPressCallback()
        }


        fun onEventMainThread(reportVideoClickEventBus: ReportVideoClickEventBus) {
            sendClickEvent("title")
        }

        /**
         * Restores the position saved by onSaveInstanceState. If the bundle exists but the key is
         * missing, getLong yields 0.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            savedInstanceState?.let {
                videoPosition = it.getLong("VIDEO_POSITION")
            }

        }

    /**
     * Acts only when the bundle allows full screen. It requests 2 when the event reports portrait
     * and 1 when it reports landscape.
     */
    fun onEventMainThread(backPressEvent: OnVideoBackPressEvent) {
            videoPlayerBundle?.let {
                if (it.isFullScreenEnabled){
                    activity?.setScreenOrientation(

                        if (!backPressEvent.isLandScape())
                            2
                        else 1
                    )
                }

            }
        }

    /**
     * Passes the helper's current position, or null when there is no helper, to start or stop
     * tracking in the view model.
     */
    fun onEventMainThread(eventPlayPause: PlayPauseEvent) {
        if (eventPlayPause.isPlaying) {
            viewModel.startTracking(playerHelper?.getCurrentPosition())
            isPaused = false

        } else {
            isPaused = true
            viewModel.stopTracking(playerHelper?.getCurrentPosition())
        }

    }

    /**
     * The watch-time event is sent before the orientation request, so it reports the orientation
     * being left. From portrait it requests 2, from landscape 1.
     */
    fun onEventMainThread(eventScreenSizeChange: EventScreenSizeChange) {
        videoPlayerBundle?.let {
            if(it.isFullScreenEnabled){
                sendWatchTimeEvent(isLandScape())
                activity?.setScreenOrientation(
                    if (!isLandScape())
                        2
                    else 1
                )
            }

        }
    }



    /**
     * Re-fits the container to the video using the display width. resizePlayer keeps the stored
     * video size unchanged while isLandScape() is true.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        playerHelper?.getVideoData()?.let {
            val width = it.width
            val height = it.height
            resizePlayer(width, height, DimensionUtils.getDisplayWidth(requireActivity()))
        }

    }

    /**
     * The binding created here is the one read by the sizing and overlay methods until
     * onDestroyView clears it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.simple_exo_player_fragment,
            container,
            false
        )
        return binding?.root
    }

    /**
     * Leaves EventBus and disposes any ticker still running.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The player is released before the binding is dropped. During any running height animation,
     * the listener's safe calls on binding then skip the player view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        binding = null
    }

    /**
     * Without background play, playback pauses and the ticker stops, so watchTime restarts from 0
     * on resume. The position is saved either way, for onResume and for saved state.
     */
    override fun onPause() {
        super.onPause()
        if (videoPlayerBundle?.isBackgroundPlayEnabled == false) {
            playerHelper?.pause()
            clearDisposables()
        }
        playerHelper?.getCurrentPosition()?.let {
            videoPosition = it

        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        this.isInPictureInPicture = isInPictureInPictureMode
        playerHelper?.setPictureInPictureMode(isInPictureInPictureMode)
        if(isInPictureInPictureMode){
            playerHelper?.getVideoData()?.let {
                val width = it.width
                val height = it.height
                resizePlayer(
                    width,
                    height,
                    DimensionUtils.getPictureInPictureWidth(
                        requireActivity(),
                        DimensionUtils.getDisplayWidth(requireActivity())
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Without background play, a helper released in onStop is rebuilt here first.
        if (videoPlayerBundle?.isBackgroundPlayEnabled == false) {
            if (playerHelper == null) courseModuleResponse?.data?.entity?.takeIf { !it.m3u8.isNullOrBlank() }?.let {
                initPlayer(it.toVideoPlayerData())
                applyPlayerSettings()
            }
            // A cleared ticker leaves the composite empty, and that empty composite is what
            // triggers re-subscribing.
            if (playerHelper != null && disposables.size() == 0) observePlaybackPosition()
        }
        // Resumes at videoPosition from onPause or saved state. Without a helper or a stored
        // stream URL, nothing resumes.
        playerHelper?.getVideoData()?.m3u8?.let { m3u8 -> playerHelper?.resume(m3u8, videoPosition) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        videoPosition?.let {
            outState.putLong("VIDEO_POSITION", it)
        }

    }

    /**
     * Registration is checked first because EventBus rejects registering the same subscriber
     * twice.
     */
    override fun onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()

    }

    /**
     * Tracking stops with the position read before releasePlayer sets the helper to null. Without
     * background play, the helper is released here and rebuilt in onResume.
     */
    override fun onStop() {
        super.onStop()
        viewModel.stopTracking(playerHelper?.getCurrentPosition())
        if (videoPlayerBundle?.isBackgroundPlayEnabled == false) {
            releasePlayer()
        }
        updateViewModel()
    }

    /**
     * The order matters: readArguments supplies the bundle that observeViewModel unwraps, and
     * initViewModel must set the lateinit view model before it is used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initViewModel()
        observeViewModel()
        setupUi()
        deviceDensity = PlayerUtils.getScreenWidth(requireContext())

    }


}
