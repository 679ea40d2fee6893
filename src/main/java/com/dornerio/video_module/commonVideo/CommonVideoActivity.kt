/*
 * start puts the bundle under EXTRA_BUNDLE, and onCreate builds its single view in code, with no
 * layout: a WebView for YouTube, otherwise a VideoView with a MediaController.
 */
package com.dornerio.video_module.commonVideo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle

/**
 * Plays the video of a VideoPlayerBundle (extra "video_player_bundle"): a YouTube video in its
 * embed page, any other its m3u8 stream (or its url when it has none).
 */
class CommonVideoActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the screen finishes before showing anything.
        val bundle = intent.getParcelableExtra<VideoPlayerBundle>(EXTRA_BUNDLE) ?: return finish()
        // Only the exact string "Youtube" takes the web view path.
        if (bundle.hostingMedium == "Youtube") {
            val webView = WebView(this)
            webView.settings.javaScriptEnabled = true
            setContentView(webView)
            webView.loadUrl(if (bundle.videoId.isNotEmpty()) "https://www.youtube.com/embed/${bundle.videoId}" else bundle.url)
        } else {
            val videoView = VideoView(this)
            setContentView(videoView)
            videoView.setMediaController(MediaController(this))
            // An empty m3u8 falls back to the url; playback starts at once, with the media
            // controller's buttons.
            videoView.setVideoURI(Uri.parse(bundle.m3u8.ifEmpty { bundle.url }))
            videoView.start()
        }
    }

    companion object {
        const val EXTRA_BUNDLE = "video_player_bundle"

        fun start(context: Context, bundle: VideoPlayerBundle) {
            context.startActivity(Intent(context, CommonVideoActivity::class.java).putExtra(EXTRA_BUNDLE, bundle))
        }
    }
}
