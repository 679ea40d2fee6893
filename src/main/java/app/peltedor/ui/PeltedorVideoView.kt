/*
 * Shows one story video by stacking three full-size, centered children: a thumbnail image, a
 * texture view sized to the video's aspect ratio, and a replay overlay. Playback goes through the
 * nullable player. The play, pause and seek methods do nothing when it is null. reset stops the
 * timers, releases the player and restores the overlay and counters to their starting values.
 * Progress comes from a TimeUpdateRunnable on timerHandler, which reads player and sessionTime
 * back from this view. The owner must assign the lateinit callbacks and peltedorLayer before the
 * first draw or click that uses them.
 */
package app.peltedor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.doOnPreDraw
import com.appsamurai.peltedor.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import databinding.ReplayLayoutBinding
import model.StoryGroupBaseItem
import model.StorylyBaseItem
import model.StorylyLayer
import playback.DefaultVideoPlayer
import player.VideoPlayer
import com.google.android.exoplayer2.video.VideoSize
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ViewConstructor")
internal class PeltedorVideoView(
    context: Context,
    val peltedorItem: StorylyBaseItem,
    val peltedorGroupItem: StoryGroupBaseItem
) : VideoViewBase(context) {

    /**
     * Callbacks set by the owner; reading any of them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var onBufferStart: () -> Unit
    internal lateinit var onBufferEnd: () -> Unit
    internal lateinit var onCompleted: () -> Unit
    internal lateinit var onTimeUpdated: (Long?, Long?) -> Unit
    internal lateinit var onSessionTimeUpdated: (Long) -> Unit
    internal lateinit var onVideoReady: (Int?) -> Unit

    /**
     * Read in the pre-draw block in init, so it must be set before this view is first drawn.
     */
    internal lateinit var peltedorLayer: StorylyLayer
    internal lateinit var onReplayClicked: () -> Unit
    internal lateinit var onNextClicked: (Boolean) -> Unit

    internal val thumbnailView: ImageView = ImageView(context).apply {
        setBackgroundColor(Color.BLACK)
        isEnabled = false
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    internal val videoView: AspectRatioTextureView =
        AspectRatioTextureView(context).apply {
            isEnabled = false
        }

    internal val replayLayout: ReplayLayout = ReplayLayout(context)

    /**
     * Null after reset; every playback method here returns early or does nothing while it is null.
     */
    internal var player: DefaultVideoPlayer? = null

    /**
     * When set, AspectRatioTextureView fits itself to this size; when null it measures like a
     * plain TextureView.
     */
    var videoSize: VideoSize? = null

    internal var playbackState: Int = 1

    /**
     * Milliseconds of playing time, grown in 200 ms steps by TimeUpdateRunnable and zeroed by
     * reset.
     */
    internal var sessionTime = 0L

    /**
     * Both handlers run on the main looper and are created on first use.
     */
    internal val timerHandler: Handler by lazy(TimerHandlerFactory)

    internal val timerRunnable: Runnable by lazy {
        TimeUpdateRunnable(this)
    }

    /**
     * Work queued on this handler is cleared by reset, replay and next, so nothing queued runs
     * after those actions.
     */
    internal val postScreenTimeoutHandler: Handler by lazy(PostScreenTimeoutHandlerFactory)

    init {
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        val thumbParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        thumbParams.gravity = Gravity.CENTER
        addView(thumbnailView, thumbParams)

        val videoParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        videoParams.gravity = Gravity.CENTER
        addView(videoView, videoParams)

        val replayParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        replayParams.gravity = Gravity.CENTER
        addView(replayLayout, replayParams)

        // Deferred to the first pre-draw so peltedorLayer is read only after the owner could set
        // it; Coupon layers join the group's iconPrefix with the layer's iconSuffix, and every
        // other type uses iconUrl as is.
        doOnPreDraw {
            val imageUrl = when (peltedorLayer.type.ordinal) {
                StorylyLayer.Type.Coupon.ordinal ->
                    peltedorGroupItem.iconPrefix + peltedorLayer.iconSuffix
                else -> peltedorLayer.iconUrl
            }
            // Loading with the application context keeps the request from being bound to an
            // activity's lifecycle; the image fades in over 100 ms.
            Glide.with(context.applicationContext).load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(100)).into(thumbnailView)
        }
    }

    override fun onSafeFrameChanged(safeFrame: SafeFrame) {
    }

    override fun seekToPercent(percent: Int) {
        val p: VideoPlayer = player ?: return
        // Percent is not clamped; for example 50 with a 60000 ms duration seeks to 30000 ms.
        p.seekTo((p.duration * (percent * 0.01)).toLong())
    }

    override fun play() {
        player?.setPlayWhenReady(true)
    }

    override fun pause() {
        player?.setPlayWhenReady(false)
    }

    override fun reset() {
        // Timers are cancelled first so TimeUpdateRunnable stops reposting itself and does not
        // read a player that is about to be released.
        timerHandler.removeCallbacks(timerRunnable)
        postScreenTimeoutHandler.removeCallbacksAndMessages(null)

        if (player?.isPlaying == true) {
            player?.stop()
        }

        videoSize = null
        player?.release()
        player = null

        sessionTime = 0L

        replayLayout.visibility = View.GONE
        playbackState = 1
        thumbnailView.visibility = View.INVISIBLE
    }

    override fun rewind() {
        val p: VideoPlayer = player ?: return
        // Steps back 10 s and stops at 0: from 4000 ms the target is max(-6000, 0) = 0.
        p.seekTo(max(p.currentPosition - 10000, 0))
    }

    override fun fastForward() {
        val p: VideoPlayer = player ?: return
        // Steps forward 10 s but never past the duration.
        p.seekTo(min(p.currentPosition + 10000, p.duration))
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    private object TimerHandlerFactory : () -> Handler {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }

    private object PostScreenTimeoutHandlerFactory : () -> Handler {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }

    internal inner class AspectRatioTextureView(context: Context) : TextureView(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Snapshot of videoSize for this pass; without it the default TextureView measurement
            // applies.
            val v = videoSize
            if (v == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }

            // Bounded by the enclosing view's measured size
            val shortestWidth = min(View.MeasureSpec.getSize(widthMeasureSpec), this@PeltedorVideoView.measuredWidth)
            val shortestHeight = min(View.MeasureSpec.getSize(heightMeasureSpec), this@PeltedorVideoView.measuredHeight)

            var finalWidth = shortestWidth
            var finalHeight = shortestHeight

            // Fits the video inside the bounds at the video's aspect ratio. Example: 1080x1920 bounds with a
            // 1920x1080 video gives a height of 1080 * 1080 / 1920 = 607.
            if (v.width.toLong() * finalHeight < v.height.toLong() * finalWidth) {
                // This branch runs when the video is narrower than the bounds; e.g. 1920x1080
                // bounds with a 1080x1920 video gives width 1080 * 1080 / 1920 = 607. The products
                // are compared as Long so large sizes cannot overflow Int.
                finalWidth = (finalHeight * (v.width.toDouble() / v.height)).toInt()
            } else {
                finalHeight = (finalWidth * (v.height.toDouble() / v.width)).toInt()
            }

            setMeasuredDimension(finalWidth, finalHeight)
        }
    }

    internal inner class ReplayLayout(context: Context) : RelativeLayout(context) {
        init {
            // Inflated without a parent, then its root is added centered at wrap-content size over
            // a tinted full-size background.
            val binding = ReplayLayoutBinding.inflate(LayoutInflater.from(context))
            // Starts hidden; reset and replay hide it again.
            visibility = GONE
            setBackgroundColor(Color.parseColor("#B3000000"))

            val view = binding.root
            val params = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            params.addRule(CENTER_IN_PARENT)
            addView(view, params)

            binding.replayButton.setOnClickListener { v ->
                this@PeltedorVideoView.onReplayClick(this@ReplayLayout, v)
            }

            binding.nextButton.setOnClickListener { v ->
                this@PeltedorVideoView.onNextClick(v)
            }

            binding.replayButton.text = context.resources.getString(R.string.st_vod_replay_button_text)
            binding.nextButton.text = context.resources.getString(R.string.st_vod_next_button_text)
        }
    }

    private fun onReplayClick(
        replayLayout: ReplayLayout,
        view: View
    ) {
        // The owner is told before the overlay closes and playback restarts from position 0.
        onReplayClicked()

        postScreenTimeoutHandler.removeCallbacksAndMessages(null)
        replayLayout.visibility = View.GONE

        player?.seekTo(DEFAULT_POSITION.toLong())
        player?.setPlayWhenReady(true)
    }

    private fun onNextClick(view: View?) {
        // Pending timeout work is dropped before the owner's next callback runs.
        postScreenTimeoutHandler.removeCallbacksAndMessages(null)
        onNextClicked(true)
    }
}
