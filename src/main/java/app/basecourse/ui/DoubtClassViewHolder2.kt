/*
 * Fills one doubt-class row from a DoubtClassItemViewType and routes taps on the row to a
 * CourseModuleListener. A single bind call runs a fixed sequence: title and date, the live or
 * starting-soon status, start-time greying, download state and click wiring, then page-specific
 * layout, and finally the reschedule text or label. Because a recycled holder keeps whatever the
 * last bind left, most steps set a view in both branches. Later steps overwrite earlier ones, so
 * order decides the final date text, download visibility and layout params. The badge's original
 * colours are captured once at construction so they can be restored.
 */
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
 * isCompact is fixed per holder and only passed on to the download-state popup helper.
 */
class DoubtClassViewHolder2 constructor(
    private val binding: DoubtClassActiveBinding,
    private val isCompact: Boolean = false
) : RecyclerView.ViewHolder(binding.getRoot()) {

    /**
     * Captured before any bind changes the badge, so a recycled row that was greyed for a started
     * class gets its original colours back in the else branch below.
     */
    private val defaultBadgeTextColors = binding.statusBadge.textColors
    private val defaultBadgeBackground = binding.statusBadge.background

    /**
     * Forwards a tap on the whole row to the module listener with the item's module bundle.
     */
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

    /**
     * shouldShowRescheduleLabel defaults to false, which routes every reschedule message into
     * rescheduledText rather than rescheduleLabel.
     */
    fun bind(
        clickListener: CourseModuleListener,
        doubtClassItemViewType: DoubtClassItemViewType,
        listener: ModuleActionListener?,
        shouldShowRescheduleLabel: Boolean = false
    ) {
        binding.title.text = doubtClassItemViewType.getTitle(itemView.context);
        // The date's text can be written up to four times: date, then metaData if seen or already
        // started, then oldDate for a reschedule. The last write wins.
        binding.date.text = doubtClassItemViewType.date
        if (doubtClassItemViewType.isSeen) {
            binding.icon.visibility = View.VISIBLE;
            binding.date.text = doubtClassItemViewType.metaData;
            binding.date.setTranslationX(DimensionUtils.dpToPx(-4).toFloat())
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
        } else {
            binding.icon.visibility = View.GONE;
        }
        // Visibility is decided separately from the text, so a hidden date still receives its text
        // writes.
        if (doubtClassItemViewType.isDateVisible) {
            binding.date.visibility = View.VISIBLE;
        } else {
            binding.date.visibility = View.GONE;
        }
        // All three tag branches shift the date by -4 dp, so the shift applies whatever the tag.
        if (doubtClassItemViewType.tag == "is_live") {
            binding.statusBadge.visibility = View.GONE
            binding.statusText.visibility = View.VISIBLE;
            binding.statusText.setText(binding.root.context.getString(R.string.live_now));
            // isAllCaps is set in both text branches because a reused view would otherwise keep
            // the previous row's casing.
            binding.statusText.isAllCaps = true
            binding.date.setTranslationX(DimensionUtils.dpToPx(-4).toFloat())
        } else if (doubtClassItemViewType.tag == "starting_soon") {
            binding.statusBadge.visibility = View.GONE
            binding.statusText.visibility = View.VISIBLE;
            binding.statusText.isAllCaps = false
            binding.statusText.text =
                binding.root.context.getString(R.string.starting_soon_title).capitalizeFirst()
            binding.date.setTranslationX(DimensionUtils.dpToPx(-4).toFloat())
        } else {
            binding.statusBadge.visibility = View.VISIBLE;
            binding.statusText.visibility = View.GONE;
            binding.date.setTranslationX(DimensionUtils.dpToPx(-4).toFloat())
        }
        val startTime = doubtClassItemViewType.startTime;
        val curTime = doubtClassItemViewType.curTime;
        // Class already begun: a curTime later than startTime greys the status badge and shows metaData as the date.
        // Skipped when either time is null.
        if (startTime != null && curTime != null && curTime.compareTo(startTime) > 0) {
            binding.statusBadge.setTextColor(Color.parseColor("#89959b"));
            binding.statusBadge.setBackgroundResource(R.drawable.bg_blue_grey_border);
            binding.date.text = doubtClassItemViewType.metaData;
        } else {
            binding.statusBadge.setTextColor(defaultBadgeTextColors)
            binding.statusBadge.background = defaultBadgeBackground
        }
        // The same flag also decides below whether the download helper is bound at all.
        if (doubtClassItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
        } else {
            binding.downloadStateView.visibility = View.GONE
        }
        // These hand the listener and bundle to the layout's data-binding variables, separately
        // from the row click listener set below.
        binding.setClickListener(clickListener)
        binding.setSelvoLiaModuleBundle(doubtClassItemViewType.selvoLiaModuleBundle)

        // The id is rebuilt from the bundle on every bind. When the bundle or its moduleId is
        // null, Kotlin's toString on null stores the text "null".
        doubtClassItemViewType.id =
            (doubtClassItemViewType.selvoLiaModuleBundle?.moduleId).toString()
        binding.setDoubtClassItem(doubtClassItemViewType)

        // The listener is replaced on each bind so that it captures the current item, and a
        // recycled row never reports the previous one.
        itemView.setOnClickListener { v -> onItemClicked(doubtClassItemViewType, clickListener, v) }

        if (doubtClassItemViewType.availableForDownload) {
            // A fresh helper is created per bind, and it receives the shared listener and this
            // holder's compact flag.
            val downloadStateHelper = DownloadStatePopupHelper()
            downloadStateHelper.bindDownloadState(
                binding.downloadStateView,
                doubtClassItemViewType,
                doubtClassItemViewType.downloadState,
                listener,
                isCompact
            )
        }


        // Hidden rows also get 0×0 layout params so they take no space in the list. The download view is hidden
        // here even for downloadable items, because this runs after the download binding.
        if (doubtClassItemViewType.isOnSelectPage) {
            // The drawable background and elevation are cleared first, so the flat themed colour
            // set next is the only background.
            binding.root.background = null
            binding.root.elevation = 0f
            // The colour comes from the current theme's attribute, so it follows the active theme
            // rather than a fixed value.
            val background = ThemeUtils.getThemeColor(
                binding.root.context,
                R.attr.color_appSecondaryBackground
            )
            binding.root.setBackgroundColor(background)

            if (doubtClassItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                // Visible rows get full width with 16 dp side margins and no vertical margin.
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
            binding.downloadStateView.visibility = View.GONE

        }



        // This runs after the select-page block, so when both flags are set these zero-margin
        // params and the card background replace the ones set there.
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
            // setPadding takes pixels, so these 16s are not converted the way the dp margins are.
            // The rescheduling branches below may overwrite this padding.
            binding.container.setPadding(0, 16, 0, 16)
            binding.downloadStateView.visibility = View.GONE
            // A translucent overlay at 60% alpha lies over the row on the next-activity page.
            binding.overlay.visibility = View.VISIBLE
            binding.overlay.alpha = 0.6F
        }

        // The rescheduled text's visibility and text may be replaced by the rescheduledInfo checks that follow.
        if (doubtClassItemViewType.isClassRescheduled) {
            binding.rescheduledText.visibility = View.VISIBLE
            // newStartTime is inserted as is, without formatting.
            binding.rescheduledText.text = "Rescheduled to: ${doubtClassItemViewType.newStartTime}"
        } else
            binding.rescheduledText.visibility = View.GONE

        // rescheduledInfo is matched against localized strings: cancelled, empty for none, or
        // pending. Any other value is treated as a reschedule text, and the date then shows oldDate.
        // shouldShowRescheduleLabel chooses the reschedule label with extra top padding over the rescheduled text.
        if (doubtClassItemViewType.rescheduledInfo == itemView.context.getString(R.string.class_cancelled)) {
            if (shouldShowRescheduleLabel) {
                binding.rescheduleLabel.visibility = View.VISIBLE
                binding.rescheduleLabel.text = doubtClassItemViewType.rescheduledInfo
                binding.rescheduleLabel.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                binding.container.setPadding(0, 20, 0, 0)
            } else {
                binding.rescheduledText.visibility = View.VISIBLE
                binding.rescheduledText.text = doubtClassItemViewType.rescheduledInfo
                binding.rescheduledText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        } else if (doubtClassItemViewType.rescheduledInfo == "") {
            if (shouldShowRescheduleLabel) {
                binding.rescheduleLabel.visibility = View.GONE
                binding.container.setPadding(0, 20, 0, 20)
            } else
                binding.rescheduledText.visibility = View.GONE
        } else if (doubtClassItemViewType.rescheduledInfo == itemView.context.getString(R.string.class_rescheduled_pending)) {
            if (shouldShowRescheduleLabel) {
                binding.rescheduleLabel.visibility = View.VISIBLE
                binding.rescheduleLabel.text = doubtClassItemViewType.rescheduledInfo
                binding.rescheduleLabel.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                binding.container.setPadding(0, 20, 0, 0)
            } else {
                binding.rescheduledText.visibility = View.VISIBLE
                binding.rescheduledText.text = doubtClassItemViewType.rescheduledInfo
                binding.rescheduledText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        } else {
            // Only this branch changes the date, so cancelled and pending rows keep the date
            // chosen earlier.
            binding.date.text = doubtClassItemViewType.oldDate
            if (shouldShowRescheduleLabel) {
                binding.rescheduleLabel.visibility = View.VISIBLE
                binding.rescheduleLabel.text = doubtClassItemViewType.rescheduledInfo
                binding.rescheduleLabel.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                binding.container.setPadding(0, 20, 0, 0)
            } else {
                binding.rescheduledText.visibility = View.VISIBLE
                binding.rescheduledText.text = doubtClassItemViewType.rescheduledInfo
                binding.rescheduledText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        }

    }

}
