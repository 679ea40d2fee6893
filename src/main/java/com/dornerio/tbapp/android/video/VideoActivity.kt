/*
 * Plays a video in an embedded YouTube player and lists related items under it. The video id comes
 * from a video deep link or a "video_id" extra, and the exam id from an "exam_id" extra. Both
 * onCreate and onNewIntent run the same init sequence: parse the intent, set up the player, list
 * and retry buttons, get the view model, attach observers, then request the videos. LiveData from
 * the view model drives the switch between the loading, list, error and no-network views, and a
 * "video_click" event bus message swaps the current video id and reloads. Failures are shown to
 * the user and also sent to analytics.
 */
package com.dornerio.tbapp.android.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import databinding.ActivityVideoBinding
import app.ixbevex.adapter.IxbeVexAdapter
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.youtube.YouTubeVideoActivity
import deeplink.DeepLinkUtils
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.base.EventBusHelper
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.getApiPath
import com.dornerio.tbapp.network.getErrorCode
import com.dornerio.tbapp.ui.R.id as UiIds
import freevideo.FreeVideoViewModel
import freevideo.FreeVideoViewModelFactory
import retrofit2.HttpException

class VideoActivity : YouTubeVideoActivity() {

    lateinit var fragment: YouTubePlayerSupportFragment
    private lateinit var binding: ActivityVideoBinding
    /**
     * Current video id; the deep link, the intent extras and "video_click" events all overwrite
     * it.
     */
    private var videoId2 = ""
    private var examId = ""
    private lateinit var viewModel: FreeVideoViewModel
    private lateinit var adapter: IxbeVexAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Comes from the "video_attribute" extra and goes to initPlayer on every init; it is null when
     * the extra is absent.
     */
    private var videoAttributes2: VideoStartAttributes? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video)

        init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        init()
    }

    /**
     * The order matters: parseIntent fills videoId2 and videoAttributes2 before setup hands them
     * to the player, and the view model and its observers must exist before loadVideo writes to
     * loading.
     */
    private fun init() {
        parseIntent()
        setup()
        initViewModel()
        initViewModelObservers()
        loadVideo()
    }

    private fun initViewModelObservers() {
        // The view model outlives repeated init calls, so observers are attached only once.
        if (viewModel.loading.hasObservers()) return
        viewModel.loading.observe(this, Observer {
            if (it == null) return@Observer
            if (it) showLoading() else hideLoading()
        })
        viewModel.videoList.observe(this, Observer {
            // Each new video list counts as a view of the current videoId2, so the id must already
            // be updated before the list arrives.
            viewModel.trackVideoWatched(videoId2)
            adapter.submitList(it)
        })
        viewModel.error.observe(this, Observer { if (it != null) handleError(it) })
        viewModel.itemsLiveData.observe(this, Observer { showResults(it) })
        // A non-null URL goes to the one-argument loadVideo overload, not to the private
        // no-argument loadVideo below.
        viewModel.youtubeUrl.observe(this, Observer { url -> playVideo(url) })
    }

    private fun playVideo(url: String?) {
        url?.let { loadVideo(it) }
    }

    private fun initViewModel() {
        // Guarded so that a second init, started from onNewIntent, keeps the existing view model
        // reference.
        if (!this::viewModel.isInitialized) {
            viewModel = ViewModelProviders.of(this, FreeVideoViewModelFactory(this))
                .get(FreeVideoViewModel::class.java)
        }
    }

    private fun setup() {
        initFragment()
        // Runs on every init, so a new intent re-initialises the player with the attributes just
        // parsed.
        initPlayer(fragment, videoAttributes2)
        setupRecyclerView()
        setupRetryButtons()
        registerVideoClickListener()
    }

    private fun setupRetryButtons() {
        // Both retry buttons only reload the current ids; the safe calls skip a container the
        // layout doesn't have.
        findViewById<View>(UiIds.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { reload() }

        findViewById<View>(UiIds.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { reload() }
    }

    private fun setupRecyclerView() {
        // The adapter, its layout manager and its scroll-to-top observer are created and attached
        // only on the first init; later calls reuse them.
        if (!this::adapter.isInitialized) {
            adapter = IxbeVexAdapter()
            layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Every insertion scrolls back to position 0, so a fresh list starts at the
                    // top.
                    layoutManager.smoothScrollToPosition(binding.recyclerView, null, 0)
                }
            })
        }

        // Posted to run after the view is attached and laid out; it runs again on each init.
        binding.recyclerView.post {
            val itemAnimator = (binding.recyclerView.itemAnimator as SimpleItemAnimator)
            itemAnimator.supportsChangeAnimations = false // removing change animation of recyclerview items
        }
    }

    private fun registerVideoClickListener() {
        // Unregistering first keeps exactly one listener, although both init and onStart call
        // this.
        EventBusHelper.unregister(this)
        EventBusHelper.register("video_click", this) {
            // Assumes the event payload is a String; any other type throws here.
            videoId2 = it as String
            // Releases the current player before the new video id is loaded.
            getPlayer()?.release()
            loadVideo()
        }
    }

    override fun onStart() {
        super.onStart()
        registerVideoClickListener()
    }

    override fun onStop() {
        // Unregistered before super.onStop, so clicks are only handled between onStart and onStop.
        EventBusHelper.unregister(this)
        super.onStop()
    }

    private fun initFragment() {
        fragment =
            supportFragmentManager.findFragmentById(R.id.youtube_player) as YouTubePlayerSupportFragment
    }

    private fun loadVideo() {
        // Set before the request so the observer shows the spinner; only showResults sets it back
        // to false.
        viewModel.loading.value = true
        viewModel.loadVideos(videoId2, examId)
        // Writes the current id back into the intent, so a later parseIntent with this intent
        // reads the id last played instead of the id it was started with.
        intent.putExtra("video_id", videoId2)
    }

    private fun reload() {
        loadVideo()
    }

    private fun parseIntent() {
        val uri = intent?.data
        examId = intent?.getStringExtra("exam_id").toString()
        val urlMobile = Uri.parse(DeepLinkUtils.toMobileUrl(uri.toString()))
        // For a video deep link, the second path segment of the mobile URL is the id, so that URL
        // needs at least two segments.
        videoId2 = if (DeepLinkUtils.isTbDynamicLinkForVideo(urlMobile)) {
            isFromBrowser = true
            urlMobile.pathSegments[1]
        } else {
            intent.getStringExtra("video_id") ?: ""
        }
        videoAttributes2 = intent?.getParcelableExtra<VideoStartAttributes?>("video_attribute")
        // The deep link is cleared after it is read, so the intent is later parsed only through
        // its extras.
        intent.data = null
    }

    private fun handleError(throwable: Throwable) {
        // Connectivity is checked when the error arrives: with a network the error view is shown,
        // without one the no-network view.
        if (NetworkUtils.isNetworkAvailable(this))
            showErrorState(throwable)
        else
            showNoNetworkState()
    }

    private fun showLoading() {
        // Unlike the empty-state containers, the progress container is looked up without a safe
        // call, so the layout must contain it.
        findViewById<View>(UiIds.progress_bar_container).visibility = View.VISIBLE
        findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        findViewById<View>(UiIds.progress_bar_container).visibility = View.GONE
        findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showNoNetworkState() {
        findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        findViewById<View>(UiIds.progress_bar_container).visibility = View.GONE
        ViewUtils.showEmptyState(findViewById<View>(UiIds.empty_state_no_network_container))
        ToastUtils.showToast(this, getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Only this path clears the loading flag; a videoList emission on its own leaves loading as it
     * is.
     */
    private fun showResults(it: ArrayList<Any>?) {
        adapter.submitList(it)
        viewModel.loading.value = false
    }

    private fun showErrorState(it: Throwable) {
        findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<View>(UiIds.progress_bar_container).visibility = View.GONE
        ViewUtils.showEmptyState(findViewById<View>(UiIds.empty_state_error_container))
        ToastUtils.showToast(this, NetworkUtils.getErrorMessage(this, it))
        reportError(it)
    }

    private fun reportError(throwable: Throwable) {
        val errorAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(this@VideoActivity, throwable)
            fileLineNo = getFileLineNumber()
            setConstantAttributes(this@VideoActivity)
        }

        if (throwable is HttpException) {
            // An HttpException without a code or path is recorded as -1 or "", and other
            // throwables keep the attribute defaults.
            errorAttributes.errorCode = throwable.getErrorCode() ?: -1
            errorAttributes.api = throwable.getApiPath() ?: ""
        }
        postErrorEvent(errorAttributes, throwable)
    }

    // Returns "ClassName.method():line" of the calling frame
    private fun getFileLineNumber(): String {
        // On Android frame 0 is the VM's stack query, 1 is getStackTrace and 2 is this method, so
        // index 3 is the caller. The inline apply block in reportError does not add a frame.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps the text after the last dot, for example
        // "com.dornerio.tbapp.android.video.VideoActivity" becomes "VideoActivity". With no dot,
        // lastIndexOf returns -1, so the whole name is kept.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        // Produces a string such as "VideoActivity.reportError():229".
        return "$className.$methodName():$lineNumber"
    }

    companion object {

        /**
         * Starts without an exam id and passes the attributes on to initPlayer through the intent.
         */
        fun start(context: Context, videoId: String, videoAttribute: VideoStartAttributes?) {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra("video_id", videoId)
            intent.putExtra("video_attribute", videoAttribute)
            context.startActivity(intent)
        }

        /**
         * Sends no attributes, so initPlayer receives null for them.
         */
        fun startForExam(context: Context, videoId: String, examId: String) {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra("video_id", videoId)
            intent.putExtra("exam_id", examId)
            context.startActivity(intent)
        }

        /** The prep strategy cards' name for startForExam. */
        fun launch(context: Context, videoId: String, examId: String) = startForExam(context, videoId, examId)
    }
}
