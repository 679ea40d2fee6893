/*
 * Fills the lesson top bar with a "Today's Topic" title and a "By" subtitle taken from the item.
 * The arrow is shown only when the item has modules. Tapping the arrow calls the supplied
 * ClickCallback with an empty string. Instances are created through the companion, which inflates
 * the layout with data binding.
 */
package app.masterclass.seriesdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTopBarItem
import databinding.LayoutMcVideoLessonTopBarBinding
import listeners.ClickCallback

class VideoTopBarViewHolder constructor(
    private val binding: LayoutMcVideoLessonTopBarBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: MasterclassVideoTopBarItem, bottomButtonClickListener: ClickCallback) {
        bindTopBarText(data)
        bindBottomButton(bottomButtonClickListener)
    }

    private fun bindBottomButton(bottomButtonClickListener: ClickCallback) {

        // The callback's string argument carries no id here, so an empty string is sent. The
        // handler is set even when the arrow is hidden.
        binding.arrowView.setOnClickListener { bottomButtonClickListener.onClick("") }
    }

    private fun bindTopBarText(item: MasterclassVideoTopBarItem) {
        binding.title.apply {
            // Visibility is set on every bind, so a recycled holder always shows the title.
            visibility = View.VISIBLE
            text = "Today's Topic: ${item.lessonTitle}"
        }
        binding.subTitle.text = "By ${item.instructorName}"
        // hasModules = false hides the arrow, so it cannot be tapped.
        binding.arrowView.visibility =
            if (!item.hasModules) View.GONE else View.VISIBLE
    }

    companion object Factory {
        private val layoutId = R.layout.layout_mc_video_lesson_top_bar

        fun getLayoutId() = layoutId

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): VideoTopBarViewHolder {
            val binding: LayoutMcVideoLessonTopBarBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return VideoTopBarViewHolder(binding)
        }
    }
}
