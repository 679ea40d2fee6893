/*
 * Hosts a YouTubePlayerView as the whole content of a dialog. newInstance stores the video id in
 * the arguments, onCreateView builds the player in code and starts that video once the player
 * reports ready, and onDestroyView releases the player. No layout file is involved.
 */
package app.youtube

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Plays one YouTube video (an educator's or a lesson's intro) in a dialog; the player starts the
 * video as soon as it is ready and is released with the dialog's view.
 */
class YoutubePlayerDialogFragment : DialogFragment() {

    private var playerView: YouTubePlayerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument gives an empty id, which is still passed to loadVideo.
        val videoId = arguments?.getString(VIDEO_ID).orEmpty()
        return YouTubePlayerView(requireContext()).also { view ->
            viewLifecycleOwner.lifecycle.addObserver(view)
            view.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // The second argument is the start time in seconds, so playback begins at the
                    // start of the video.
                    youTubePlayer.loadVideo(videoId, 0f)
                }
            })
            playerView = view
        }
    }

    override fun onDestroyView() {
        playerView?.release()
        // Clearing the field after release keeps the fragment from holding a destroyed view until
        // the next onCreateView.
        playerView = null
        super.onDestroyView()
    }

    companion object {
        private const val VIDEO_ID = "video_id"

        fun newInstance(videoId: String): YoutubePlayerDialogFragment =
            YoutubePlayerDialogFragment().apply {
                arguments = Bundle().apply { putString(VIDEO_ID, videoId) }
            }
    }
}
