/*
 * Fills a series card in three steps: the header (avatar, optional coloured tag label, name, and a
 * join or view control), a start-to-end time range, and a row of day views built from the schedule
 * list. Click handling depends on isJoinable. The join button sends the series id to the supplied
 * callback. The other targets open SeriesDetailsTabActivity for that series. Because holders are
 * recycled, every bind resets the visibility, listeners and child views that an earlier item may
 * have changed. The theme mode is read from AppPrefs on each bind, so theme-dependent colours
 * follow the current preference.
 */
package app.masterclass.seriesdetails

import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.ui.ext.addHttpScheme
import app.ui.ext.loadImage
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties
import q50.LayoutMcVideoSeriesDetailsWithScheduleBinding
import helpers.ClassScheduleHelper
import listeners.ClickCallback
import models.SeriesDetailModel
import utils.ScrollUtils

class SeriesDetailsWithScheduleViewHolder constructor(
    private val binding: LayoutMcVideoSeriesDetailsWithScheduleBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SeriesDetailModel, joinClickListener: ClickCallback) {
        // Header and schedule are bound before the listeners are set. The listeners depend only on
        // the id, the name and isJoinable.
        bindItem(data)
        bindClickListeners(data.seriesId, data.seriesName, joinClickListener, data.isJoinable)
    }

    private fun openSeriesDetails(context: Context, seriesId: String, seriesName: String) {
        // Always opens the details screen with tab index 1 selected, whichever target was tapped.
        SeriesDetailsTabActivity.start(context, seriesId, seriesName = seriesName, tabPosition = 1)
    }

    private fun bindTitle(properties: MasterclassUISeriesActivityTagProperties) {
        // A null or empty title hides the label. The else branch must set VISIBLE again, because a
        // recycled holder may still be GONE from an earlier item.
        if (properties.title.isNullOrEmpty()) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.apply {
                visibility = View.VISIBLE
                text = properties.title.toString()

                // Theme mode 0 is the light theme
                setTextColor(
                    if (AppPrefs.getThemeMode() == 0) {
                        // parseColor can return null, and the resource colour is then used
                        // instead. This covers both a missing value and one it cannot parse.
                        ClassScheduleHelper.parseColor(properties.lightTextColor)
                            ?: ContextCompat.getColor(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.color.grey_5b5f69
                            )
                    } else {
                        ClassScheduleHelper.parseColor(properties.darkTextColor)
                            ?: ContextCompat.getColor(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.color.grey20
                            )
                    }
                )
                backgroundTintList = ColorStateList.valueOf(
                    if (AppPrefs.getThemeMode() == 0) {
                        // The background tint follows the same light or dark branch as the text
                        // colour, with its own pair of fallback resources.
                        ClassScheduleHelper.parseColor(properties.lightBgColor)
                            ?: ContextCompat.getColor(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.color.grey10
                            )
                    } else {
                        ClassScheduleHelper.parseColor(properties.darkBgColor)
                            ?: ContextCompat.getColor(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.color.divider_dark_surface
                            )
                    }
                )
                elevation = 2.0F
            }
        }
    }

    private fun bindClickListeners(
        seriesId: String,
        seriesName: String,
        joinClickListener: ClickCallback,
        isJoinable: Boolean
    ) {
        // Only the series id reaches the join callback. The name is used only for opening details.
        binding.joinButton.setOnClickListener { joinClickListener.onClick(seriesId) }
        binding.seriesView.setOnClickListener {
            openSeriesDetails(
                itemView.context,
                seriesId,
                seriesName
            )
        }
        binding.rootView.setOnClickListener {
            openSeriesDetails(
                itemView.context, seriesId,
                seriesName
            )
        }
        // When the series is not joinable the card opens details. When it is joinable the handler
        // is removed. isClickable is then reset separately, because setOnClickListener marks a
        // view clickable even when given null.
        if (!isJoinable) {
            binding.classDetailsCardView.setOnClickListener {
                openSeriesDetails(
                    itemView.context,
                    seriesId,
                    seriesName
                )
            }
        } else {
            binding.classDetailsCardView.setOnClickListener(null)
            binding.classDetailsCardView.isClickable = false
        }
    }

    private fun bindHeader(data: SeriesDetailModel) {
        // The image URL goes through addHttpScheme before loading.
        binding.seriesAvatar.loadImage(addHttpScheme(data.imageUrl))
        data.tagProperties?.let {
            bindTitle(it)
        } ?: run { binding.title.visibility = View.GONE }
        binding.classTitle.text = data.seriesName
        // Exactly one of the join button and the series view is visible, chosen by isJoinable.
        binding.joinButton.visibility = if (data.isJoinable) View.VISIBLE else View.GONE
        binding.seriesView.visibility = if (data.isJoinable) View.GONE else View.VISIBLE
    }

    private fun bindSchedule(schedule: List<String>, startTime: String, endTime: String) {
        // The start time has no AM/PM marker and the end time has one. For example, 09:30 and
        // 11:00 display as "09:30 - 11:00 AM". If either parse gives null, the template shows the
        // word null in that place.
        val startTs = DateUtils3.parse(startTime)?.let { DateFormat.format("hh:mm", it) }
        val endTs = DateUtils3.parse(endTime)?.let { DateFormat.format("hh:mm a", it) }
        binding.timeScheduleContainer.classType.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.regular)
        binding.timeScheduleContainer.duration.text = "$startTs - $endTs"

        // Schedule UI creation

        val scheduleLayout = binding.timeScheduleContainer.daysContainer

        // Old day views from a recycled holder are cleared first, otherwise they would pile up on
        // every bind.
        scheduleLayout.removeAllViews()

        if (schedule.isNotEmpty()) {
            scheduleLayout.visibility = View.VISIBLE
            // Each entry is a pair whose second value is a Boolean flag. It sets this day's colour
            // and is passed to the neighbouring days.
            val scheduleData = ClassScheduleHelper.buildSchedule(schedule)

            for ((i, eachDayData) in scheduleData.withIndex()) {
                with(eachDayData) {
                    // The neighbours' flags come from index i-1 and i+1. getOrNull turns
                    // out-of-range indices into false, so for i = 0 the previous flag is false,
                    // and for the last day the next flag is false.
                    scheduleLayout.addView(
                        ClassScheduleHelper.createScheduleView(
                            itemView.context,
                            i,
                            first,
                            second,
                            scheduleData.getOrNull(i - 1)?.second ?: false,
                            scheduleData.getOrNull(i + 1)?.second ?: false,
                            ScrollUtils.getAttributeColor(
                                itemView.context,
                                if (second) {
                                    com.dornerio.tbapp.resource_module.R.attr.green80_with_light_support
                                } else {
                                    com.dornerio.tbapp.resource_module.R.attr.tbpass_subtext_color
                                }
                            ),
                            ScrollUtils.getAttributeColor(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.attr.green50_with_dark_support
                            )
                        )
                    )
                }
            }
        } else {
            // With no schedule entries the container is hidden after being emptied.
            scheduleLayout.visibility = View.GONE
        }
    }

    private fun bindItem(data: SeriesDetailModel) {
        bindHeader(data)
        bindSchedule(data.schedule, data.startTime, data.endTime)
    }

    companion object Factory {
        private val layoutId = R.layout.layout_mc_video_series_details_with_schedule

        fun getLayoutId() = layoutId

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SeriesDetailsWithScheduleViewHolder {
            val binding: LayoutMcVideoSeriesDetailsWithScheduleBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return SeriesDetailsWithScheduleViewHolder(binding)
        }
    }
}
