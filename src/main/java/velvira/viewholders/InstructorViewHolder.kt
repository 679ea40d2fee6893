/*
 * Shows one instructor card with the instructor's name and, when there is one, a preview of their
 * first video that plays on tap. bind fills the card and setClickListener wires the play button. A
 * tap runs onVideoClicked and then playVideo, which builds a VideoPlayerBundle and starts
 * playback. The context given to create is kept for image loading and for starting the video
 * activity, while the launcher call uses itemView.context.
 */
package velvira.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding3.KnowYourTeachersItemBinding
import launcher.SuperCourseLauncher as DalteViaLauncher
import app.ui.util.ImageUtils
import youtube.YoutubeHelper
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.velviRa.VideoInfo
import com.dornerio.tbapp.select.R
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle

class InstructorViewHolder(
    private val context: Context,
    private val binding: KnowYourTeachersItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var videoHelper = YoutubeHelper()

    fun bind(item: Instructor) {
        // With an empty video list the video views are reset.
        if (item.videoInfo.isNotEmpty()) {
            // Only the first entry of videoInfo is used, for the listener, the thumbnail and the
            // title.
            setClickListener(item.videoInfo[0])
            bindThumbnail(item)
            binding.videoTitle.text = item.videoInfo[0].name
        } else {
            binding.playBtn.setOnClickListener(null)
            binding.videoThumbnailIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_light)
            binding.videoTitle.text = ""
        }
        // The name always gets the fixed "By- " prefix.
        binding.instructorName.text = "By- ${item.name}"
    }

    fun setClickListener(videoInfo: VideoInfo) {
        // Replaces any earlier listener, so a rebound holder plays only its current video.
        binding.playBtn.setOnClickListener { onVideoClicked(this, videoInfo, it) }
    }

    private fun onVideoClicked(
        instructorViewHolder: InstructorViewHolder,
        videoInfo: VideoInfo,
        view: View
    ) {
        instructorViewHolder.playVideo(videoInfo)
    }


    private fun bindThumbnail(instructor: Instructor) {
        // With a null thumbnail no load is started.
        instructor.videoInfo[0].thumbnail?.let {
            ImageUtils.loadImage(context, binding.videoThumbnailIv, it, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_light)
        }
    }

    private fun playVideo(item: VideoInfo) {
        // For YouTube links the video id sits between the embed prefix and the query suffix
        val videoId = when (item.hostingMedium) {
            "Youtube" -> {
                item.url.split(
                    "https://www.youtube.com/embed/",
                    "?autoplay=1&modestbranding=1&rel=0"
                )[1]
            }
            else -> ""
        }
        val videoPlayerBundle =
            VideoPlayerBundle(item.url, item.hostingMedium, item.m3u8, videoId)

        // The launcher and CommonVideoActivity.start both receive this same bundle.
        DalteViaLauncher.launch(Pair(itemView.context, videoPlayerBundle))
        CommonVideoActivity.start(
            context,
            videoPlayerBundle
        )
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): InstructorViewHolder {
            val binding: KnowYourTeachersItemBinding =
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return InstructorViewHolder(
                context,
                binding
            )
        }

        val layoutRes: Int
            get() = R.layout.tbselect_know_your_teachers_item
    }
}
