/*
 * Plays one YouTube video inside an embedded player fragment. The launch helper puts the video id
 * in the "moduleId" extra, and onCreate inflates the layout and starts the player's asynchronous
 * initialisation with a key read from the app's manifest metadata. The library then calls
 * onInitializationSuccess or onInitializationFailure. On success the player is kept in
 * youTubePlayer, given the id read back from the same extra, and made to report state changes to
 * this activity. Of the state callbacks, only q1 does anything: it leaves the screen.
 */
package com.dornerio.tbapp.android.video_section.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.WindowManager
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.ui.util.ToastUtils
import events.ScreenViewEvent
import com.google.android.youtube.player.YouTubeInitializationResult

class PlayerActivity : BaseActivity(), YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {

    companion object{
        fun launch(context: Context, videoId: String){
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("moduleId", videoId)
            context.startActivity(intent)
        }
    }

    private var youTubePlayer: YouTubePlayer? = null

    private fun initYouTubePlayer() {
        val youTubePlayerFragment =
            supportFragmentManager.findFragmentById(R.id.youtube_player) as YouTubePlayerSupportFragment
        // GET_META_DATA is needed for metaData to be filled in on the returned ApplicationInfo.
        val appInfo = applicationContext.packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
        // If the key is absent, the lookup yields null and toString passes the text "null" as the
        // key.
        youTubePlayerFragment.initialize(appInfo.metaData["youtubeApiKey"].toString(), this)

        // Sent on every onCreate, so a recreated activity logs a second screen view.
        val mainActivityScreenViewEvent = ScreenViewEvent("Videos Module - Videos")
        Analytics.sendEvent(mainActivityScreenViewEvent, this)

        // Block screenshots and screen recording of the player
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onInitializationFailure(
        p0: YouTubePlayer.Provider?,
        p1: YouTubeInitializationResult?
    ) {
        // The failure reason in p1 is ignored, and the user sees only this generic text.
        ToastUtils.showToast(this, "Initialization error occurred")
    }

    override fun onInitializationSuccess(
        p0: YouTubePlayer.Provider?,
        p1: YouTubePlayer?,
        p2: Boolean
    ) {
        // The library passes true when the player was restored from earlier state; only a fresh
        // player gets the video and settings below.
        if (!p2) {
            youTubePlayer = p1
            // The id is read from the "moduleId" extra written by launch, and it is null if the
            // activity was started any other way.
            youTubePlayer?.e(intent.getStringExtra("moduleId"))
            youTubePlayer?.setPlayerStateChangeListener(this)
            youTubePlayer?.d(false)
            youTubePlayer?.g(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        initYouTubePlayer()
    }

    override fun onError(p0: YouTubePlayer.ErrorReason?) {
    }

    /**
     * This is the one state callback with behaviour: it returns to the previous screen.
     */
    override fun q1() {
        onBackPressed()
    }

    override fun onLoaded(p0: String?) {
    }

    override fun K1() {
    }

    override fun h() {
    }

    override fun p() {
    }
}
