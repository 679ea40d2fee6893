package app.basecourse.ui

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.course.callbacks.CourseModuleListener
import app.download.popup.DownloadStatePopupHelper
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.resource_module.R
import app.basecourse.databinding.DoubtClassActiveBinding
import app.ui.ext.capitalizeFirst

/**
 * Row for a doubt class. Later blocks in bind override views set by earlier ones, so their order
 * matters.
 */
class DoubtClassViewHolder2 constructor(
    private val binding: DoubtClassActiveBinding,
    private val isCompact: Boolean = false
) : RecyclerView.ViewHolder(binding.getRoot()) {

    private fun onItemClicked(
        doubtClassItemViewType: DoubtClassItemViewType,
        clickListener: CourseModuleListener,
        v: View?
    ) {
        // Ignore the click when there is no module bundle.
        val selvoLiaModuleBundle = doubtClassItemViewType.selvoLiaModuleBundle
        if (selvoLiaModuleBundle != null) {
            clickListener.onModuleClicked(selvoLiaModuleBundle)
        }
    }

    fun bind(
        clickListener: CourseModuleListener,
        doubtClassItemViewType: DoubtClassItemViewType,
        listener: ModuleActionListener?,
        shouldShowRescheduleLabel: Boolean = false
    ) {
        binding.E.text = doubtClassItemViewType.getTitle(itemView.context);
        // D's text can be written up to four times: date, then metaData if seen or already
        // started, then oldDate for a reschedule. The last write wins.
        binding.D.text = doubtClassItemViewType.date
        if (doubtClassItemViewType.isSeen) {
            binding.Z.visibility = View.VISIBLE;
            binding.D.text = doubtClassItemViewType.metaData;
            binding.D.setTranslationX(DimensionUtils.dpToPx(-4).toFloat())
            binding.Z.setImageResource(R.drawable.ic_module_tick_mark)
        } else {
            binding.Z.visibility = View.GONE;
        }
        if (doubtClassItemViewType.isDateVisible) {
            binding.D.visibility = View.VISIBLE;
        } else {
            binding.D.visibility = View.GONE;
        }
        // All three tag branches shift D by -4 dp, so the shift applies whatever the tag.
        if (doubtClassItemViewType.tag == "is_live") {
            binding.X.visibility = View.GONE
            binding.I.visibility = View.VISIBLE;
            binding.I.setText(binding.root.context.getString(R.string.live_now));
            binding.I.isAllCaps = true
            binding.D.setTranslationX(DimensionUtils.dpToPx(-4).toFloat())
        } else if (doubtClassItemViewType.tag == "starting_soon") {
            binding.X.visibility = View.GONE
            binding.I.visibility = View.VISIBLE;
            binding.I.isAllCaps = false
            binding.I.text =
                binding.root.context.getString(R.string.starting_soon_title).capitalizeFirst()
            binding.D.setTranslationX(DimensionUtils.dpToPx(-4).toFloat())
        } else {
            binding.X.visibility = View.VISIBLE;
            binding.I.visibility = View.GONE;
            binding.D.setTranslationX(DimensionUtils.dpToPx(-4).toFloat())
        }
        val startTime = doubtClassItemViewType.startTime;
        val curTime = doubtClassItemViewType.curTime;
        // Class already begun: a curTime later than startTime greys X and shows metaData in D.
        // Skipped when either time is null.
        if (startTime != null && curTime != null && curTime.compareTo(startTime) > 0) {
            binding.X.setTextColor(Color.parseColor("#89959b"));
            binding.X.setBackgroundResource(R.drawable.bg_blue_grey_border);
            binding.D.text = doubtClassItemViewType.metaData;
        }
        if (doubtClassItemViewType.availableForDownload) {
            binding.F.visibility = View.VISIBLE
        } else {
            binding.F.visibility = View.GONE
        }
        binding.setClickListener(clickListener)
        binding.setSelvoLiaModuleBundle(doubtClassItemViewType.selvoLiaModuleBundle)

        // If the bundle is null, the id becomes the string "null", not null.
        doubtClassItemViewType.id =
            (doubtClassItemViewType.selvoLiaModuleBundle?.moduleId).toString()
        binding.setDoubtClassItem(doubtClassItemViewType)

        itemView.setOnClickListener { v -> onItemClicked(doubtClassItemViewType, clickListener, v) }

        // isCompact is only passed on to the download state helper.
        if (doubtClassItemViewType.availableForDownload) {
            val downloadStateHelper = DownloadStatePopupHelper()
            downloadStateHelper.bindDownloadState(
                binding.F,
                doubtClassItemViewType,
                doubtClassItemViewType.downloadState,
                listener,
                isCompact
            )
        }


        // Hidden rows also get 0×0 layout params so they take no space in the list. F is hidden
        // here even for downloadable items, because this runs after the download binding.
        if (doubtClassItemViewType.isOnSelectPage) {
            binding.root.background = null
            binding.root.elevation = 0f
            val background = ThemeUtils.getThemeColor(
                binding.root.context,
                R.attr.color_appSecondaryBackground
            )
            binding.root.setBackgroundColor(background)

            if (doubtClassItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val param =
                    RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                param.setMargins(
                    DimensionUtils.dpToPx(16),
                    DimensionUtils.dpToPx(0),
                    DimensionUtils.dpToPx(16),
                    DimensionUtils.dpToPx(0)
                )
                binding.root.layoutParams = param
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
            binding.F.visibility = View.GONE

        }



        // Runs after the select-page block, so when both flags are set, its background and zero
        // margins replace the 16 dp side margins.
        if (doubtClassItemViewType.isOnDailyPlanPage && !doubtClassItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val param =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            param.setMargins(
                DimensionUtils.dpToPx(0),
                DimensionUtils.dpToPx(0),
                DimensionUtils.dpToPx(0),
                DimensionUtils.dpToPx(0)
            )
            binding.root.layoutParams = param
        }

        if (doubtClassItemViewType.isOnNextActivityPage) {
            // setPadding takes pixels, so 16 and 20 here are not scaled by density, unlike the dp
            // margins.
            binding.H.setPadding(0, 16, 0, 16)
            binding.F.visibility = View.GONE
            binding.C.visibility = View.VISIBLE
            binding.C.alpha = 0.6F
        }

        // Y's visibility and text may be replaced by the rescheduledInfo checks that follow.
        if (doubtClassItemViewType.isClassRescheduled) {
            binding.Y.visibility = View.VISIBLE
            binding.Y.text = "Rescheduled to: ${doubtClassItemViewType.newStartTime}"
        } else
            binding.Y.visibility = View.GONE

        // rescheduledInfo is matched against localized strings: cancelled, empty for none, or
        // pending. Any other value is treated as a reschedule text, and D then shows oldDate.
        // shouldShowRescheduleLabel chooses J with extra top padding over Y.
        if (doubtClassItemViewType.rescheduledInfo == itemView.context.getString(R.string.class_cancelled)) {
            if (shouldShowRescheduleLabel) {
                binding.J.visibility = View.VISIBLE
                binding.J.text = doubtClassItemViewType.rescheduledInfo
                binding.J.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                binding.H.setPadding(0, 20, 0, 0)
            } else {
                binding.Y.visibility = View.VISIBLE
                binding.Y.text = doubtClassItemViewType.rescheduledInfo
                binding.Y.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        } else if (doubtClassItemViewType.rescheduledInfo == "") {
            if (shouldShowRescheduleLabel) {
                binding.J.visibility = View.GONE
                binding.H.setPadding(0, 20, 0, 20)
            } else
                binding.Y.visibility = View.GONE
        } else if (doubtClassItemViewType.rescheduledInfo == itemView.context.getString(R.string.class_rescheduled_pending)) {
            if (shouldShowRescheduleLabel) {
                binding.J.visibility = View.VISIBLE
                binding.J.text = doubtClassItemViewType.rescheduledInfo
                binding.J.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                binding.H.setPadding(0, 20, 0, 0)
            } else {
                binding.Y.visibility = View.VISIBLE
                binding.Y.text = doubtClassItemViewType.rescheduledInfo
                binding.Y.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        } else {
            binding.D.text = doubtClassItemViewType.oldDate
            if (shouldShowRescheduleLabel) {
                binding.J.visibility = View.VISIBLE
                binding.J.text = doubtClassItemViewType.rescheduledInfo
                binding.J.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                binding.H.setPadding(0, 20, 0, 0)
            } else {
                binding.Y.visibility = View.VISIBLE
                binding.Y.text = doubtClassItemViewType.rescheduledInfo
                binding.Y.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        }

    }

}
