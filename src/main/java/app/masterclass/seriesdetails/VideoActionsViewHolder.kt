/*
 * Binds a row of four action cards: download notes, save, report and rating. Each tap is forwarded
 * to a VideoActionsListener that is stored in a field during bind. The click lambdas read that
 * field when the tap happens, so the latest bound listener receives it. Report and rating cards
 * stay clickable when disabled and show an explanatory toast instead of calling the listener. The
 * save card passes the saved state captured at bind time, and its icon and label change only when
 * bind runs again.
 */
package app.masterclass.seriesdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.courseVideo.rating.AddRatingItem
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoActionsModel
import q50.LayoutVideoActionsBinding
import listeners.VideoActionsListener

class VideoActionsViewHolder constructor(
    private val binding: LayoutVideoActionsBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The field is assigned before any bindX call, so the click handlers set right after it see
     * the new listener.
     */
    private var listener: VideoActionsListener? = null

    fun bind(data: MasterclassVideoActionsModel, videoActionsListener: VideoActionsListener) {
        this.listener = videoActionsListener
        bindDownloadNotes(data)
        bindSaveView(data.isSaved)
        bindReportView(data.showReportOption)
        bindRatingView(data.ratingModel)
    }

    private fun bindDownloadNotes(data: MasterclassVideoActionsModel) {
        binding.downloadNotesCardView.apply {
            isClickable = true
            isFocusable = true
            setOnClickListener {
                val downloadNotesItem = data.downloadNotesItem
                // A null notes item and a null or empty resource list are handled the same way.
                // Both log the "notesNotAccessible" event and show a toast, and the listener's
                // download callback is not called.
                if (downloadNotesItem?.resourceList.isNullOrEmpty()) {
                    listener?.onEventTriggerRequired("notesNotAccessible")
                    ToastUtils.showToast(
                        itemView.context,
                        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.download_notes_not_available)
                    )
                    return@setOnClickListener
                }
                listener?.onDownloadNotesClicked(data.downloadNotesItem!!.resourceList)
            }
        }
    }

    private fun bindRatingView(item: AddRatingItem?) {
        // Rating is enabled when an item exists, it has no feedback yet, and at least one of its
        // ids is non-empty. For example, an empty moduleId with productId "p1" gives enabled, and
        // both empty gives disabled.
        val hasRatingViewEnabled =
            item != null && !item.hasFeedback &&
                !(item.moduleId.isEmpty() && item.productId.isEmpty())
        binding.ratingCardView.apply {
            isClickable = true
            // Focusable follows the enabled state, while isClickable stays true so a disabled card
            // can still show its toast.
            isFocusable = hasRatingViewEnabled
            setOnClickListener {
                if (hasRatingViewEnabled) {
                    listener?.onRatingClicked(5)
                } else {
                    ToastUtils.showToast(
                        itemView.context,
                        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.video_already_rated)
                    )
                }
            }
        }
    }

    private fun bindReportView(enabled: Boolean) {
        binding.reportCardView.apply {
            isClickable = true
            // As with rating, only focusability tracks the flag. A tap on a disabled card shows a
            // toast rather than calling onReportClicked.
            isFocusable = enabled
            setOnClickListener {
                if (enabled) {
                    listener?.onReportClicked()
                } else {
                    ToastUtils.showToast(
                        itemView.context,
                        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.report_option_disabled)
                    )
                }
            }
        }
    }

    private fun bindSaveView(isSaved: Boolean) {
        binding.saveCardView.apply {
            isClickable = true
            isFocusable = true
            setOnClickListener {
                // The value sent is the state shown on screen, not the new state after the tap.
                listener?.onSaveClicked(isSaved)
            }
        }
        // The icon's selected state and the label text are both driven by isSaved.
        binding.saveIcon.isSelected = isSaved
        binding.saveOption.text =
            itemView.context.getString(
                if (isSaved) com.dornerio.tbapp.resource_module.R.string.class_saved
                else com.dornerio.tbapp.resource_module.R.string.save_class
            )
    }

    companion object Factory {
        private val layoutId = R.layout.layout_video_actions

        fun getLayoutId() = layoutId

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): VideoActionsViewHolder {
            val binding: LayoutVideoActionsBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return VideoActionsViewHolder(binding)
        }
    }
}
