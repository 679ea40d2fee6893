/*
 * Base activity that plays a YouTube video in a player fragment and reports analytics for it. A
 * subclass calls initPlayer with the fragment and start attributes, then loadVideo, which stores
 * the id and starts initialization with this activity as listener. On success the player is kept,
 * this activity is registered on it, and the id is passed to e unless the player was restored.
 * Leaving the screen is tracked as a Video Left event carrying the watched percent and duration,
 * and p tracks the start event.
 */
package app.youtube

import app.analytics.events.CourseClickEventBuilder
import events.CourseClickEvent
import app.events.GenericAnalyticsEvent
import app.events.VideoStartEvent
import app.ui.util.ToastUtils
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R

open class YouTubeVideoActivity: BaseActivity(), YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.b_2 {
    private var playerFragment: YouTubePlayerSupportFragment? = null
    private var youTubePlayer: YouTubePlayer? = null
    private var videoAttributes: VideoStartAttributes? = null
    private var fullscreen = false
    private var videoId = ""

    private fun getCurrentTimeMs(): Int {
        return youTubePlayer?.a() ?: 0
    }

    private fun getWatchedPercent(): String {

        var percentage = 0.0

        // Duration is 0 unless the video is playing, which gives 0.0; otherwise the value is
        // rounded to two decimals, e.g. 30000 of 120000 ms gives 2500 / 100.0 = "25.0%".
        if(getDurationMs() != 0) {
            percentage = (Math.round((getCurrentTimeMs().toDouble() / getDurationMs()) * 100 * 100) / 100.0)
        }

        var str = "$percentage%"
        return  str
    }

    // Only read while the video is playing; any player error yields 0.
    private fun getDurationMs(): Int {
        var duration = 0
        try {
            if(youTubePlayer != null && youTubePlayer!!.isPlaying) {
                duration =  youTubePlayer!!.b() ?: 0
            }
        } catch(e: Exception) {

        }
        return duration
    }

    private fun getDurationMinutes(): String {
        // 90000 ms gives "1.5min"; a paused video gives "0.0min" because getDurationMs then
        // returns 0.
        var duration = Math.round((getDurationMs() / (1000.0 * 60.0)) * 100 ) / 100.0

        return "${duration}min"
    }

    /**
     * Must come before loadVideo, which does nothing while playerFragment is null.
     */
    protected fun initPlayer(youTubePlayerSupportFragment: YouTubePlayerSupportFragment, attributes: VideoStartAttributes?) {
        playerFragment = youTubePlayerSupportFragment
        videoAttributes = attributes
    }

    protected fun loadVideo(videoId: String) {
        // Stored first because onInitializationSuccess reads it when the player is ready.
        this.videoId = videoId
        playerFragment?.initialize("YOUR_YOUTUBE_API_KEY", this)
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        ToastUtils.showToast(baseContext, getString(R.string.initialisation_error_occurred))
    }

    override fun K1() {}
    override fun onLoaded(videoId: String?) {}
    override fun h() {}
    override fun q1() {}

    override fun onError(reason: YouTubePlayer.ErrorReason?) {}

    override fun W0(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        youTubePlayer = player
        youTubePlayer?.setPlayerStateChangeListener(this)
        youTubePlayer?.c(this)

        // A restored player does not get the id again.
        if (!wasRestored) player?.e(videoId)
    }

    override fun onBackPressed() {
        if(fullscreen) {
            // In fullscreen a back press only calls g(false): no event is tracked and the activity
            // stays open.
            youTubePlayer?.g(false)
        } else {
            Analytics.track(
                    GenericAnalyticsEvent(
                        "Videos Module - Videos",
                        "",
                        "Video Left",
                                    "${getWatchedPercent()} - ${getDurationMinutes()}"
                            ), this)
                    super.onBackPressed()
        }
    }

    // Tracks the video start with the player's duration; live test promotions are also tracked as a course click.
    override fun p() {
        videoAttributes?.let { attrs ->
            youTubePlayer?.let { player ->
                attrs.duration = player.b().toLong()
                // The shared attributes object is changed in place with the player's b() value
                // before tracking.
                Analytics.track(VideoStartEvent(attrs), this)

                // The course click reuses the video attributes, with videoId as the id, source as
                // the screen and a fixed Videos module.
                if (attrs.source == "LiveTestPromotions") {
                    val courseClickEventBuilder = CourseClickEventBuilder()
                    courseClickEventBuilder.title(attrs.title)
                    courseClickEventBuilder.id(attrs.videoId)
                    courseClickEventBuilder.module("Videos")
                    courseClickEventBuilder.category(attrs.category)
                    courseClickEventBuilder.position(attrs.position)
                    courseClickEventBuilder.screen(attrs.source)

                    Analytics.track(CourseClickEvent(courseClickEventBuilder), this)
                }
            }
        }
    }

    /**
     * Null until initialization succeeds.
     */
    protected fun getPlayer(): YouTubePlayer? = youTubePlayer
}
