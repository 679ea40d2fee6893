/*
 * Shows one video as a card in a RecyclerView. create inflates the data-binding layout, and bind
 * fills the text and attaches the click handlers. Tapping the card opens VideoActivity for that
 * video. Tapping the icon opens a popup menu, and its share action shares the video id and records
 * an analytics event.
 */
package examscreen.viewholder

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import app.databinding2.ConstraintCardBinding
import events.VideosModuleEvent
import sharing.ShareHelper

class PrepStrategyViewHolder(
    private val binding: ConstraintCardBinding,
    private val viewModel: ViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * LAYOUT is the one value behind both getLayoutResId and layoutId, so every caller
         * inflates the same layout whichever name it uses.
         */
        private val LAYOUT = R.layout.item_prep_strategy_exam_screen

        fun getLayoutResId(): Int = LAYOUT

        /** The preparation list adapter's name for getLayoutResId(). */
        val layoutId: Int get() = LAYOUT

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: ViewModel): PrepStrategyViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself, and a view
            // that already had a parent could not be added to the list.
            val itemBinding = DataBindingUtil.inflate<ConstraintCardBinding>(
                inflater,
                getLayoutResId(),
                parent,
                false
            )
            return PrepStrategyViewHolder(itemBinding, viewModel)
        }
    }

    private var popupMenu: PopupMenu? = null

    fun bind(video: Video?) {
        // A null video returns before anything is touched, so the holder keeps the text and
        // listeners from its previous binding.
        video ?: return

        bindText(video)
        bindClickListeners(video)
    }

    private fun bindClickListeners(video: Video) {
        // Each listener captures this video, so rebinding a recycled holder replaces it with one
        // for the new item.
        binding.root.setOnClickListener {
            openVideo(video, it)
        }

        binding.iconImage.setOnClickListener {
            onShareClicked(video, it)
        }
    }

    /**
     * Only the first entry of specificExams is used. For exams [A, B] the activity gets A's id,
     * and a null or empty list gives the empty string.
     */
    private fun openVideo(video: Video, view: View) {
        // Falls back to an empty exam id when the video has no specific exam
        VideoActivity.launch(
            view.context,
            video._id,
            video.specificExams?.getOrNull(0)?.id.orEmpty()
        )
    }

    private fun onShareClicked(video: Video, view: View) {
        showShareMenu(video._id)
    }

    private fun bindText(video: Video) {
        binding.badgeText.text = video.name
        // The description is parsed as HTML in legacy mode, so markup such as <b> is shown as
        // styling rather than as literal tags.
        binding.titleText.text = HtmlCompat.fromHtml(video.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun showShareMenu(shareableVideoId: String) {
        // Each tap builds a new PopupMenu anchored on the share icon and overwrites the reference
        // held in popupMenu.
        popupMenu = PopupMenu(this.itemView.context, binding.iconImage)
        popupMenu?.menuInflater?.inflate(com.dornerio.tbapp.ui.R.menu.share_option, popupMenu?.menu)
        popupMenu?.setOnMenuItemClickListener { item: MenuItem? ->
            if (item?.itemId == com.dornerio.tbapp.ui.R.id.action_share) {
                ShareHelper.share(itemView.context, shareableVideoId)
                Analytics.track(
                    VideosModuleEvent(
                        "Videos Module - Videos",
                        "",
                        "Share", ""
                    ),
                    itemView.context
                )
            }
            // Returning true marks every menu click as handled.
            true
        }
        popupMenu?.show()
    }
}
