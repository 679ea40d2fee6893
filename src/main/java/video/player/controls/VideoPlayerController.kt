/*
 * Drives a StyledPlayerView and its custom control overlay for both live and recorded lessons,
 * handing playback, quality, speed and position work to a VideoPlayerWrapper. Most overlay taps
 * become EventBus posts, and the owning screen then calls public methods such as setFullscreen,
 * setLiveMode or handlePollState to change the layout. Quality and speed choices pass through
 * bottom sheets that call onQualitySelected and onSpeedSelected, which persist the choice in
 * AppPrefs, apply it to the wrapper and keep selectedQuality and playbackSpeed current for the
 * next sheet. saveSnapshot records index, position and playback parameters before releasing the
 * wrapper's player, and playUrl and playVideo pass those saved values back into play.
 */
package video.player.controls

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.course.lesson.CourseVideoNextActivityClicked
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoClickEventBus
import com.dornerio.tbapp.models.events.videoClass.EventGetMissedPollQuestion
import com.dornerio.tbapp.models.liveClassPolling.PrinoVexReminder
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.video_module.R
import com.dornerio.video_module.VideoPlayerWrapper
import com.dornerio.video_module.videoPlayer.EventScreenSizeChange
import com.dornerio.video_module.videoPlayer.OnPlayerTouchEvent
import com.dornerio.video_module.videoPlayer.OnVideoBackPressEvent
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import com.dornerio.video_module.videoSettings.VideoSettingsBundle

import app.prefs.AppPrefs
import app.ui.util.DimensionUtils
import app.ui.util.ThrottleListeners
import app.videosettings.SheetModal
import app.videosettings.VideoSettingsListener
import app.videosettings.VideoSettingsSheet

import if_.m_2

import jd.h3_2
import jd.r_2
import jd.t2_2
import jd.u2_2

import ke.c0_2

import de.greenrobot.event.EventBus

/**
 * Both VideoSettingsSheet and SheetModal get this object as their listener, so the
 * VideoSettingsListener overrides below serve either sheet.
 */
class VideoPlayerController(
    val view: View,
    private val fragmentManager: FragmentManager,
    private val fragmentActivity: FragmentActivity,
) : u2_2.d_2, VideoSettingsListener {

    private val playerView: StyledPlayerView
    private val controlView: StyledPlayerControlView?
    private var player: r_2? = null
    /**
     * Filled from getAvailableQualities when a quality sheet opens. onPlaybackSpeedClicked reuses
     * whatever was fetched last, and that stays null until the first quality tap.
     */
    private var qualityOptions: ArrayList<Int?>? = null
    /**
     * Read once in init from the isLandscape bool resource and never updated afterwards, so an
     * instance keeps the orientation it was built in.
     */
    private var isLandscape = false
    private var isFullscreen = false
    private var isLive = false
    /**
     * Set to -1 in init until the user or AppPrefs supplies a value. findSelectedQuality returns
     * it only when it matches an entry in qualityOptions.
     */
    private var selectedQuality = 0
    /**
     * Holds 0f only until init sets DEFAULT_SPEED. After that, playVideo replaces it from AppPrefs
     * for recorded videos, and onSpeedSelected replaces it for user choices.
     */
    private var playbackSpeed: Float = 0f
    private var resolutionKey = 0
    /**
     * Stays QUALITY_NOT_SET unless RemoteConfigHelper has a default quality when playVideo runs.
     * onQualitySelected uses it to resolve a track of -1.
     */
    private var savedQuality = 0
    private var screenWidth = 0
    private var screenHeight = 0
    private val videoPlayerHelper: VideoPlayerWrapper
    /**
     * These defaults feed the first setPlayerSize call in initControls, before any video
     * dimensions are known. playVideo overwrites them only when both incoming dimensions are
     * non-zero.
     */
    private var videoWidth = 360
    private var videoHeight = 640
    /**
     * Filled by saveSnapshot and passed back into play by playUrl and playVideo. playVideo uses
     * its own position argument instead of savedPosition.
     */
    private var savedVideoId: Int? = null
    private var savedBoolean: Boolean? = null
    private var currentUrl = ""
    private var savedPosition: Long? = null
    private var savedTrack: t2_2? = null
    lateinit var videoSettingsSheet: VideoSettingsSheet
    private val dataSourceFactory: m_2
    private val dataSourceBuilder: kf.m_2.a_2
    lateinit var sheetModal: SheetModal
    private var seekListener: PlayerEventListener? = null
    /**
     * Order matters here. The player and the wrapper must exist before initControls, which passes
     * this object to the player's B and calls videoPlayerHelper.setupControls.
     */
    init {
        playerView = view.findViewById(R.id.exoplayer)
        controlView = playerView.findViewById(R.id.exo_controller)
        isLandscape = view.context.resources
            .getBoolean(ResourceR.bool.isLandscape)
        dataSourceFactory = m_2(view.context)
        val loadControl = jd.k.a_2()
            .b(
                50000,
                50000,
                1500,
                5000
            )
            .a()
        // The data source factory and load control built above go into the builder here. The
        // resulting object is also the one release() later frees.
        player = r_2.b_2(view.context).u(dataSourceFactory).r(loadControl).i()
        videoPlayerHelper = VideoPlayerWrapper(view.context, playerView, controlView, "", false, "")
        playerView.setPlayer(player)
        dataSourceBuilder = kf.u_2.a_2(view.context)
        initControls()
        // These defaults are set after initControls, which reads none of these three fields.
        playbackSpeed = VideoPlayerWrapper.DEFAULT_SPEED
        selectedQuality = -1
        savedQuality = VideoPlayerWrapper.QUALITY_NOT_SET
    }

    /**
     * Measures the screen, sizes the view with the default 360 by 640 dimensions and wires the
     * overlay buttons. The quality button captures the landscape value read at construction.
     */
    private fun initControls() {
        player?.B(this)
        screenWidth = DimensionUtils.getScreenWidth(view.context)
        screenHeight = DimensionUtils.getScreenHeight(view.context)
        setPlayerSize(screenWidth, screenHeight, videoWidth, videoHeight)
        playerView.setOnClickListener { v -> onPlayerClick(v) }
        controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)
            ?.setOnClickListener { v -> onFullscreenClick(v) }
        videoPlayerHelper.setupControls()
        setupQualityButton(isLandscape)
        setupReportButton()
        controlView?.findViewById<ImageView>(R.id.back_iv)
            ?.setOnClickListener { v -> onBackClick(v) }
    }

    private fun onPlayerClick(view: View?) {
        EventBus.getDefault().post(OnPlayerTouchEvent())
    }

    /**
     * Requests the opposite of the construction-time orientation: landscape posts false and
     * portrait posts true. No layout changes here; that happens only through setFullscreen,
     * enterFullscreen or exitFullscreen.
     */
    private fun onFullscreenClick(view: View?) {
        if (isLandscape) EventBus.getDefault().post(
            EventScreenSizeChange(
                false
            )
        ) else EventBus.getDefault().post(EventScreenSizeChange(true))
    }

    /**
     * The posted event carries the construction-time orientation flag.
     */
    private fun onBackClick(view: View?) {
        EventBus.getDefault().post(
            OnVideoBackPressEvent(
                isLandscape
            )
        )
    }

    private fun setupPollClick() {
        controlView?.findViewById<ImageView>(R.id.poll_iv)?.let {
            // The poll icon's tap is wrapped by ThrottleListeners with a 2000 ms window.
            // showLiveControls calls this on every live start.
            ThrottleListeners.setThrottledClickListener(
                it, 2000L
            ) {
                EventBus.getDefault().post(EventGetMissedPollQuestion())
            }
        }
    }

    private fun setupReportButton() {
        controlView?.findViewById<ImageView>(R.id.report_iv)
            ?.setOnClickListener { v -> onReportClick(v) }
    }

    private fun onReportClick(view: View?) {
        EventBus.getDefault().post(
            ReportVideoClickEventBus()
        )
    }

    /**
     * The parameter shadows the isLandscape field. initControls passes the field's value, so
     * bundles built from this button report the orientation read at construction.
     */
    private fun setupQualityButton(isLandscape: Boolean) {
        controlView?.findViewById<ImageView>(R.id.exo_quality_icon)
            ?.setOnClickListener { v -> onQualityClick(isLandscape, v) }
    }

    /**
     * Refreshes qualityOptions before building the bundle, so findSelectedQuality compares
     * selectedQuality against the current list. A new sheet is created on every tap, and the
     * newest one is what enterFullscreen dismisses.
     */
    private fun onQualityClick(isLandscape: Boolean, view: View?) {
        qualityOptions = videoPlayerHelper.getAvailableQualities()
        videoSettingsSheet = VideoSettingsSheet.newInstance(
            createSettingsBundle(isLandscape),
            qualityOptions
        )
        if (::videoSettingsSheet.isInitialized) {
            videoSettingsSheet.setListener(this)
            videoSettingsSheet.show(fragmentManager, videoSettingsSheet.tag)
        }
    }

    private fun hideControls() {
        controlView?.findViewById<ConstraintLayout>(R.id.control_view_cl)?.visibility =
            View.INVISIBLE
    }

    fun setControlsHidden(isHidden: Boolean) {
        if (isHidden) hideControls()
        else showControls()
    }

    /**
     * Besides the layout change, hides the control overlay and back bar. It closes the settings
     * sheet only if one was ever created, since the isInitialized check guards the lateinit
     * property.
     */
    fun enterFullscreen() {
        applyFullscreenLayout()
        controlView?.findViewById<ConstraintLayout>(R.id.control_view_cl)?.visibility =
            View.INVISIBLE
        controlView?.findViewById<ConstraintLayout>(R.id.back_cl)?.visibility = View.GONE
        if (::videoSettingsSheet.isInitialized) videoSettingsSheet.dismiss()
    }

    /**
     * Hides the report icon, switches the player to fill mode and makes the outer view match its
     * parent in both directions. It then swaps in the collapse icon and marks the state as
     * fullscreen.
     */
    private fun applyFullscreenLayout() {
        controlView?.findViewById<ImageView>(R.id.report_iv)?.visibility = View.GONE
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        view.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.requestLayout()
        playerView.requestLayout()
        controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)
            ?.setImageDrawable(
                view.context.getDrawable(
                    ResourceR.drawable.ic_player_fullscreen_collapse_16dp
                )
            )
        isFullscreen = true
    }

    /**
     * Mirrors enterFullscreen for the overlay and back bar, but leaves any open settings sheet as
     * it is.
     */
    fun exitFullscreen() {
        applyWindowedLayout()
        controlView?.findViewById<ConstraintLayout>(R.id.control_view_cl)?.visibility =
            View.VISIBLE
        controlView?.findViewById<ConstraintLayout>(R.id.back_cl)?.visibility = View.VISIBLE
    }

    /**
     * Restores the windowed size from the last stored screen and video dimensions. Only the height
     * is reset to WRAP_CONTENT; the width keeps the MATCH_PARENT set by applyFullscreenLayout.
     */
    private fun applyWindowedLayout() {
        controlView?.findViewById<ImageView>(R.id.report_iv)?.visibility = View.VISIBLE
        setPlayerSize(screenWidth, screenHeight, videoWidth, videoHeight)
        view.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
        controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)
            ?.setImageDrawable(
                view.context.getDrawable(
                    ResourceR.drawable.ic_player_fullscreen_expand_16dp
                )
            )
        isFullscreen = false
    }

    /**
     * Hides the position and duration text, keeps the progress bar, shows the live tag and poll
     * icon and tints the bar pale red. Setting the forward image to resource 0 removes its icon
     * but leaves the view in place; setLiveMode and setSeekControlsHidden can put the icon back.
     */
    private fun showLiveControls() {
        // createSettingsBundle passes this flag on to the settings sheet.
        isLive = true
        controlView?.findViewById<TextView>(R.id.exo_duration)?.visibility = View.GONE
        controlView?.findViewById<TextView>(R.id.duration_slash)?.visibility = View.GONE
        controlView?.findViewById<TextView>(R.id.exo_position)?.visibility = View.GONE
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)?.visibility = View.VISIBLE
        controlView?.findViewById<TextView>(R.id.exo_live_tag)?.visibility = View.VISIBLE
        controlView?.findViewById<ImageView>(com.google.android.exoplayer2.ui.R.id.exo_ffwd)
            ?.setImageResource(0)
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)
            ?.setScrubberColor(
                view.context
                    .let {
                        ContextCompat.getColor(
                            it,
                            ResourceR.color.pale_red
                        )
                    }
            )
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)
            ?.setPlayedColor(
                view.context
                    .let {
                        ContextCompat.getColor(
                            it,
                            ResourceR.color.pale_red
                        )
                    }
            )
        controlView?.findViewById<ImageView>(R.id.poll_iv)?.visibility = View.VISIBLE
        setupPollClick()
    }

    /**
     * Counterpart for recorded videos: position and duration are shown, the live tag and poll icon
     * are hidden and the bar is tinted dodger blue. The forward icon is not restored here.
     */
    private fun showVodControls() {
        controlView?.findViewById<TextView>(R.id.exo_duration)?.visibility = View.VISIBLE
        controlView?.findViewById<TextView>(R.id.duration_slash)?.visibility = View.VISIBLE
        controlView?.findViewById<TextView>(R.id.exo_position)?.visibility = View.VISIBLE
        controlView?.findViewById<TextView>(R.id.exo_live_tag)?.visibility = View.GONE
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)?.visibility = View.VISIBLE
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)
            ?.setScrubberColor(
                view.context
                    .let {
                        ContextCompat.getColor(
                            it,
                            ResourceR.color.dodger_blue
                        )
                    }
            )
        controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)
            ?.setPlayedColor(
                view.context
                    .let {
                        ContextCompat.getColor(
                            it,
                            ResourceR.color.dodger_blue
                        )
                    }
            )
        controlView?.findViewById<ImageView>(R.id.poll_iv)?.visibility = View.GONE
    }

    private fun showControls() {
        controlView?.findViewById<ConstraintLayout>(R.id.control_view_cl)?.visibility =
            View.VISIBLE
    }


    /**
     * The listener goes to the wrapper, not to the seekListener field.
     */
    fun addSeekListener(listener: PlayerEventListener) {
        videoPlayerHelper.addSeekListener(listener)
    }

    private fun onNextClick(view: View?) {
        EventBus.getDefault().post(CourseVideoNextActivityClicked())
    }

    /**
     * Opens the speed sheet preselected at playbackSpeed. The quality list passed along is the
     * last one fetched and may still be null.
     */
    override fun onPlaybackSpeedClicked() {
        sheetModal = SheetModal.newInstance(
            SheetModal.getSpeedType(),
            playbackSpeed,
            qualityOptions
        )
        sheetModal.setListener(this)
        sheetModal.show(fragmentManager, sheetModal.tag)
    }

    /**
     * Fetches the current qualities first, so the preselected value from findSelectedQuality is
     * checked against them.
     */
    override fun onVideoQualityClicked() {
        qualityOptions = videoPlayerHelper.getAvailableQualities()
        sheetModal = SheetModal.newInstance(
            SheetModal.getQualityType(),
            findSelectedQuality(),
            qualityOptions
        )
        Log.d("SPEED", "onVideoQualityClicked: $qualityOptions")
        sheetModal.setListener(this)
        sheetModal.show(fragmentManager, sheetModal.tag)
    }

    fun setFullscreen(fullscreen: Boolean) {
        if (fullscreen) enterFullscreen()
        else exitFullscreen()
    }

    /**
     * Returns selectedQuality only when it equals a non-null entry of qualityOptions, and
     * DEFAULT_QUALITY otherwise. With selectedQuality 720 and options [360, 720] the result is
     * 720. With [360, 480], or with -1 and no list, it is DEFAULT_QUALITY.
     */
    private fun findSelectedQuality(): Int {
        if (selectedQuality == -1 && (qualityOptions == null || qualityOptions?.isEmpty()!!)) return VideoPlayerWrapper.DEFAULT_QUALITY
        qualityOptions?.forEach {
            if (it != null) {
                if (selectedQuality == it) return it
            }
        }
        return VideoPlayerWrapper.DEFAULT_QUALITY
    }

    /**
     * Persists both values, then applies the quality. A track of -1 combined with a remote-config
     * default in savedQuality applies that default track's videoHeight instead; if getTrackFormat
     * returns null, nothing is applied, yet prefs and selectedQuality still record -1. The final
     * dismiss needs sheetModal to have been created by one of the two click handlers above,
     * because the property is lateinit.
     */
    override fun onQualitySelected(track: Int, resType: Int) {
        AppPrefs.setVideoResolutionType(resType)
        AppPrefs.setVideoResolution(track)
        val saved = savedQuality
        if (track == -1 && saved != VideoPlayerWrapper.QUALITY_NOT_SET) {
            videoPlayerHelper.getTrackFormat(saved)?.let {
                videoPlayerHelper.setVideoQuality(
                    it.videoHeight
                )
            }
        } else videoPlayerHelper.setVideoQuality(track)
        resolutionKey = resType
        selectedQuality = track
        sheetModal.dismiss()
    }

    /**
     * Persists, applies and caches the speed, so the next speed sheet and settings bundle start
     * from it.
     */
    override fun onSpeedSelected(speed: Float) {
        AppPrefs.setVideoSpeedType(speed)
        videoPlayerHelper.setPlaybackSpeed(speed)
        playbackSpeed = speed
        sheetModal.dismiss()
    }

    /**
     * Always plays in live mode with the index, position and parameters saved by saveSnapshot.
     * Those values stay null until saveSnapshot has run.
     */
    fun playUrl(url: String) {
        showLiveControls()
        videoPlayerHelper.play(
            url,
            true,
            savedVideoId,
            savedPosition,
            savedTrack,
            0,
            0,
            true,
            false,
            null,
            true
        )
    }

    /**
     * true shows the go-live tag, the position and the forward button with its icon. false hides
     * them and shows the live tag instead.
     */
    fun setLiveMode(isPolling: Boolean) {
        if (isPolling) {
            controlView?.findViewById<TextView>(R.id.exo_go_live_tag)?.visibility = View.VISIBLE
            controlView?.findViewById<TextView>(R.id.exo_live_tag)?.visibility = View.GONE
            controlView?.findViewById<TextView>(R.id.exo_position)?.visibility = View.VISIBLE
            controlView?.findViewById<ImageView>(com.google.android.exoplayer2.ui.R.id.exo_ffwd)
                ?.visibility = View.VISIBLE
            controlView?.findViewById<ImageView>(com.google.android.exoplayer2.ui.R.id.exo_ffwd)
                ?.setImageResource(ResourceR.drawable.ic_player_forward)
        } else {
            controlView?.findViewById<TextView>(R.id.exo_go_live_tag)?.visibility = View.GONE
            controlView?.findViewById<TextView>(R.id.exo_live_tag)?.visibility = View.VISIBLE
            controlView?.findViewById<TextView>(R.id.exo_position)?.visibility = View.GONE
            controlView?.findViewById<ImageView>(com.google.android.exoplayer2.ui.R.id.exo_ffwd)
                ?.visibility = View.GONE
            controlView?.findViewById<ImageView>(com.google.android.exoplayer2.ui.R.id.exo_ffwd)
                ?.setImageResource(0)
        }
    }

    /**
     * All four reads come before releasePlayer, so they capture the state of the player being
     * released.
     */
    fun saveSnapshot() {
        savedVideoId = videoPlayerHelper.getCurrentIndex()
        savedBoolean = videoPlayerHelper.getPlayWhenReady()
        savedPosition = videoPlayerHelper.getCurrentPosition()
        savedTrack = videoPlayerHelper.getPlaybackParameters()
        videoPlayerHelper.releasePlayer()
    }

    /**
     * Returns the overlay to the live tag and calls seekToLive. The hide event is always posted
     * before the optional show, so a locked question ends with its reminder shown last.
     */
    fun handlePollState(shouldLock: Boolean, question: OngoingQuestion) {
        setLiveMode(false)
        videoPlayerHelper.seekToLive()
        EventBus.getDefault().post(PrinoVexReminder.HidePrinoVexReminder())
        if (shouldLock) {
            EventBus.getDefault().post(PrinoVexReminder.ShowPrinoVex(question))
        }
    }

    /**
     * Takes the current live flag, speed and matched quality as primitive values. Later changes to
     * these fields do not reach a sheet already built from the bundle.
     */
    private fun createSettingsBundle(isLandscape: Boolean): VideoSettingsBundle {
        return VideoSettingsBundle(
            isLive,
            playbackSpeed,
            findSelectedQuality(),
            isLandscape
        )
    }

    fun getPlayerView(): StyledPlayerView {
        return playerView
    }

    override fun C(reason: Int) {
        super.C(reason)
        seekListener?.onPositionChanged(player?.currentPosition)
    }

    /**
     * Stores the video dimensions for applyWindowedLayout and resets the resize mode to FIT. Only
     * landscape changes the height, setting it to the given screen height; neither width nor video
     * dimensions feed a size calculation here.
     */
    fun setPlayerSize(
        screenWidth: Int,
        screenHeight: Int,
        videoWidth: Int,
        videoHeight: Int
    ) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        if (isLandscape) {
            playerView.layoutParams?.height = screenHeight
        }
        // Logs the height from the last layout pass, not the one just assigned, because no layout
        // has run since the assignment.
        Log.d("exo_bottomSheetHeight", playerView.height.toString())
    }

    /**
     * The back bar is always shown, but the title text is only set in landscape.
     */
    fun setTitle(title: String) {
        controlView?.findViewById<ConstraintLayout>(R.id.back_cl)?.visibility = View.VISIBLE
        if (isLandscape) {
            controlView?.findViewById<TextView>(R.id.back_tv)?.text = title
        }
    }

    fun setFullscreenIconVisible(isVisible: Boolean) {
        controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * With type "Quiz", the label reads the next string resource followed by ": Quiz". The button
     * is looked up three times, once per property set.
     */
    fun setNextActivity(type: String) {
        val text = "${view.context.getString(ResourceR.string.next)}: $type"
        controlView?.findViewById<MaterialButton>(R.id.next_activity_video_button)?.visibility =
            View.VISIBLE
        controlView?.findViewById<MaterialButton>(R.id.next_activity_video_button)?.text = text
        controlView?.findViewById<MaterialButton>(R.id.next_activity_video_button)
            ?.setOnClickListener { v ->
                onNextClick(v)
            }
    }

    /**
     * Passes every argument unchanged to the wrapper.
     */
    fun setRenderers(
        renderersFactory: h3_2,
        drmSessionManager: DrmSessionManager,
        eventListener: c0_2?,
        position: Long,
        channel: View?
    ) {
        videoPlayerHelper.setRenderers(
            renderersFactory,
            drmSessionManager,
            eventListener,
            position,
            channel
        )
    }

    /**
     * Measures the screen again, since it may have changed since construction. Resizing happens
     * only when both incoming dimensions are non-zero; otherwise the previous values stay.
     * Recorded videos take their speed from AppPrefs, while live ones keep the current speed.
     */
    fun playVideo(
        url: String,
        position: Long,
        videoPlayerData: VideoPlayerData,
        toShowResume: Boolean
    ) {
        screenWidth = DimensionUtils.getScreenWidth(view.context)
        screenHeight = DimensionUtils.getScreenHeight(view.context)
        if (videoPlayerData.videoWidth != 0 && videoPlayerData.videoHeight != 0) setPlayerSize(
            screenWidth,
            screenHeight,
            videoPlayerData.videoWidth,
            videoPlayerData.videoHeight
        )
        if (videoPlayerData.isLive) {
            showLiveControls()
        } else {
            showVodControls()
            val _playbackSpeed = AppPrefs.getVideoSpeedKey().toFloat()
            playbackSpeed = _playbackSpeed
        }
        // The position argument is passed, not savedPosition, while savedVideoId and savedTrack
        // come from the last saveSnapshot.
        videoPlayerHelper.play(
            url,
            toShowResume,
            savedVideoId,
            position,
            savedTrack,
            videoPlayerData.startTime,
            videoPlayerData.endTime,
            videoPlayerData.isLive,
            videoPlayerData.isOffline,
            videoPlayerData.videoMetadata,
            false
        )
        // Both non-null assertions throw if AppPrefs returns null.
        resolutionKey = AppPrefs.getVideoResolutionKey()!!
        selectedQuality = AppPrefs.getVideoResolutionValue()!!
        RemoteConfigHelper.getInstance().getDefaultVideoQuality()?.let {
            savedQuality = it.toInt()
        }
        Log.e("VIDEO_DIFF", "play: $playbackSpeed");
        // Applied through the wrapper after play has been called with the new URL.
        videoPlayerHelper.setPlaybackSpeed(playbackSpeed)
        // Overrides the FIT mode set by setPlayerSize, so portrait ends in FILL.
        if (isLandscape) playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        else playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
    }
    /**
     * Only landscape changes the height. The cast throws ClassCastException if the parent supplies
     * layout params without margins, and assigning the params back triggers a relayout.
     */
    fun setVideoHeight(height: Int) {
        if (isLandscape) {
            val params = playerView.layoutParams as ViewGroup.MarginLayoutParams
            params.height = height
            playerView.layoutParams = params
        }
    }

    /**
     * A null value throws at the non-null assertion, while a null player simply skips the seek.
     */
    fun seekTo(value: Long?) {
        player?.seekTo(value!!)
    }

    /**
     * Frees the player built in init directly, unlike resetPlayer, which goes through the wrapper.
     */
    fun release() {
        player?.release()
    }

    /**
     * Releases first, then initializes again, both through the wrapper.
     */
    fun resetPlayer() {
        videoPlayerHelper.releasePlayer()
        videoPlayerHelper.initializePlayer()
    }

    /**
     * The parameter is named isLive. true clears the rewind and forward icons and hides
     * play/pause, the progress bar and the fullscreen button; false restores the icons and shows
     * those views.
     */
    fun setSeekControlsHidden(isLive: Boolean) {
        if (isLive) {
            controlView?.findViewById<ImageView>(R.id.exo_rew)?.setImageResource(0)
            controlView?.findViewById<ImageView>(com.google.android.exoplayer2.ui.R.id.exo_ffwd)
                ?.setImageResource(0)
            controlView?.findViewById<FrameLayout>(R.id.play_pause_fl)?.visibility = View.GONE
            controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)?.visibility = View.GONE
            controlView?.findViewById<LinearLayout>(R.id.exo_fullscreen_button)?.visibility =
                View.GONE
        } else {
            controlView?.findViewById<ImageView>(R.id.exo_rew)
                ?.setImageResource(ResourceR.drawable.ic_player_backward)
            controlView?.findViewById<ImageView>(com.google.android.exoplayer2.ui.R.id.exo_ffwd)
                ?.setImageResource(ResourceR.drawable.ic_player_forward)
            controlView?.findViewById<FrameLayout>(R.id.play_pause_fl)?.visibility = View.VISIBLE
            controlView?.findViewById<DefaultTimeBar>(R.id.exo_progress)?.visibility = View.VISIBLE
            controlView?.findViewById<LinearLayout>(R.id.exo_fullscreen_button)?.visibility =
                View.VISIBLE
        }
    }

    fun getCurrentPosition(): Long? {
        return videoPlayerHelper.getCurrentPosition()
    }

    fun getDuration(): Long? {
        return videoPlayerHelper.getDuration()
    }

    /**
     * Formats the wrapper's position as two-digit minutes and seconds. For example, 754000 ms
     * gives minutes 12 and seconds 34000 / 1000 = 34, so "12:34"; 65000 ms gives "01:05"; and a
     * null position gives "00:00".
     */
    fun formatPosition(): String? {
        val positionValue = getCurrentPosition()
        // Minutes are not capped at 60, so 3,723,000 ms gives "62:03".
        var minutes = if (positionValue != null) positionValue / 60000 else null
        var seconds = if (positionValue != null) (positionValue % 60000) / 1000 else null
        var returnString: String? = null

        minutes?.let {
            returnString = if (it < 10) "0$minutes" else minutes.toString()
        } ?: run {
            returnString = "00"
        }

        returnString += ":"

        seconds?.let {
            returnString += if (it < 10) "0$seconds" else seconds.toString()
        } ?: run {
            returnString += "00"
        }

        return returnString
    }

    /**
     * Returns the wrapper's selected quality, not the savedQuality field.
     */
    fun getSavedQuality(): Int {
        return videoPlayerHelper.getSelectedQuality()
    }

    fun pausePlayback() {
        videoPlayerHelper.pause()
    }

    fun resumePlayback() {
        videoPlayerHelper.resume()
    }

    /**
     * Only flips visibility; the throttled click handler set by setupPollClick stays attached.
     */
    fun setPollIconHidden(isHidden: Boolean) {
        controlView?.findViewById<ImageView>(R.id.poll_iv)?.visibility =
            if (isHidden) View.GONE else View.VISIBLE
    }

    fun setReportVisible(canReport: Boolean) {
        controlView?.findViewById<ImageView>(R.id.report_iv)?.visibility =
            if (canReport) View.VISIBLE else View.GONE
    }

    companion object

}
