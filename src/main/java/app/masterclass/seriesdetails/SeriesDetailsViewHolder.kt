/*
 * Shows one series in a RecyclerView row: Factory.create inflates the data-bound layout, and
 * bindData fills it from a MasterclassUISeriesDetailsModel and then wires its buttons. Binding
 * runs in a fixed order: the label tag, the name and button texts, the USP tick list and the
 * weekly schedule strip, then the enrolled and expanded visibility. Each later step can override
 * views that an earlier one set. The model's isExpanded flag is the only state kept between binds;
 * it is defaulted on the first bind and read on every one. Clicks go to the passed listeners or
 * open the series screen.
 */
package app.masterclass.seriesdetails

import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import listeners.ClickCallback
import app.masterclass.databinding.LiveChatBinding
import app.masterclass.schedule.ClassScheduleHelper
import app.prefs.AppPrefs
import app.ui.util.DimensionUtils
import app.ui.widget.ScrollUtils
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel

class SeriesDetailsViewHolder(
    private val context: Context,
    private val binding: LiveChatBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the row layout id and the click handlers, which take the holder or listener as
     * arguments instead of capturing them.
     */
    companion object Factory {
        private val LAYOUT_RES = com.dornerio.tbapp.masterclass.R.layout.item_masterclass_leson_series_details

        fun getLayoutId(): Int {
            return LAYOUT_RES
        }

        /**
         * Passes false for attachToRoot because the RecyclerView adds the row view itself; the
         * caller's Context is kept for starting activities.
         */
        fun create(mContext: Context, inflater: LayoutInflater, parent: ViewGroup): SeriesDetailsViewHolder {
            val binding = DataBindingUtil.inflate<LiveChatBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )
            return SeriesDetailsViewHolder(mContext, binding)
        }

        /**
         * Only notifies the listener; neither model.isExpanded nor any view is changed here, and
         * the clicked view is unused.
         */
        private fun onExpandClicked(expandClickListener: ExpandClickListener, it: View) {
            expandClickListener.onExpandClick()
        }

        private fun onJoinClicked(
            data: MasterclassUISeriesDetailsModel,
            joinClickListener: ClickCallback,
            it: View
        ) {
            // Inside let, it is the non-null series ID, not the clicked view, so the callback gets
            // the ID string; with a null seriesID nothing happens.
            data.seriesID?.let { joinClickListener.onClick(it) }
        }

        private fun onDetailsClicked(
            viewHolder: SeriesDetailsViewHolder,
            data: MasterclassUISeriesDetailsModel,
            isEnrolled: Boolean,
            source: String?,
            sourceId: String?,
            it: View
        ) {
            // Opens the series screen with the enrollment flag passed to bindData, not the one on
            // the model.
            viewHolder.openSeriesActivity(
                viewHolder.context, data.seriesID,
                data.seriesName, isEnrolled, source, sourceId
            )
        }
    }

    interface ExpandClickListener {
        fun onExpandClick()
    }

    /**
     * With expanded true the arrow turns from 180 to 0 degrees, and with false from 0 to 180,
     * about its center over 250 ms. fillAfter keeps the final angle once the animation ends, since
     * the view's own rotation is never changed.
     */
    private fun rotateArrow(view: View, expanded: Boolean) {
        val animation = RotateAnimation(
            if (expanded) 180f else 0f,  // fromDegrees
            if (expanded) 0f else 180f,  // toDegrees
            Animation.RELATIVE_TO_SELF, 0.5f,  // pivotX
            Animation.RELATIVE_TO_SELF, 0.5f   // pivotY
        )
        animation.duration = 250
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    /**
     * Only enrolled rows react; rows that are not enrolled keep what updateEnrollState and
     * bindSeriesInfo set. Expanded shows the USPs, the enrolled label and the join button and
     * turns the arrow 0 to 180; collapsed hides them and turns it 180 to 0.
     */
    private fun updateExpandedState(expanded: Boolean, enrolled: Boolean) {
        if (enrolled) {
            if (expanded) {
                rotateArrow(binding.mcLessonDropdownIv, false)
                binding.uspContainer.visibility = View.VISIBLE
                binding.enrolledLabel.visibility = View.VISIBLE
                binding.joinButton.visibility = View.VISIBLE
            } else {
                rotateArrow(binding.mcLessonDropdownIv, true)
                binding.uspContainer.visibility = View.GONE
                binding.enrolledLabel.visibility = View.GONE
                binding.joinButton.visibility = View.GONE
            }
        }
    }

    /**
     * Enrolled rows get the dropdown arrow and start with the USPs hidden; rows that are not
     * enrolled hide the arrow and show the USPs, with no enrolled label or join button.
     */
    private fun updateEnrollState(enrolled: Boolean) {
        if (enrolled) {
            binding.mcLessonDropdownIv.visibility = View.VISIBLE
            binding.uspContainer.visibility = View.GONE
        } else {
            binding.mcLessonDropdownIv.visibility = View.GONE
            binding.uspContainer.visibility = View.VISIBLE
            binding.joinButton.visibility = View.GONE
            binding.enrolledLabel.visibility = View.GONE
        }
    }

    /**
     * Builds one USP line: body text style in the paragraph color, equal weight, 4dp top and
     * bottom margins, and a tick icon at the start placed 10dp from the text.
     */
    private fun createTagView(text: String): TextView {
        val textView = TextView(itemView.context).apply {
            this.text = text
            setTextAppearance(context, com.dornerio.tbapp.resource_module.R.style.BodyCopy)
            setTextColor(
                ScrollUtils.DrawableTintHelper.resolveColor(
                    context,
                    com.dornerio.tbapp.resource_module.R.attr.paragraph
                )
            )

            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                setMargins(
                    0,
                    DimensionUtils.dp(4),
                    0,
                    DimensionUtils.dp(4)
                )
            }

            setCompoundDrawablesRelativeWithIntrinsicBounds(
                com.dornerio.tbapp.resource_module.R.drawable.ic_tick_round_violet_bg, 0, 0, 0
            )
            compoundDrawablePadding = DimensionUtils.dp(10)
        }
        return textView
    }

    /**
     * With no title the label is hidden and the name gets a 16dp start margin in its place;
     * otherwise that margin is cleared. The margin change is skipped when the name's layout params
     * are not ConstraintLayout params.
     */
    private fun bindLabelTag(properties: MasterclassUISeriesActivityTagProperties) {
        val title = properties.title

        if (title.isNullOrEmpty()) {
            binding.labelView.visibility = View.GONE
            (binding.seriesNameView.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                DimensionUtils.dp(16), 0, 0,
                0
            )
        } else {
            binding.labelView.visibility = View.VISIBLE
            (binding.seriesNameView.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(0, 0, 0, 0)
            binding.labelView.text = title
            // Each color comes from the tag's light or dark string, depending on whether
            // AppPrefs.theme is 0, and falls back to a resource color when parseColor returns
            // null.
            val bgColor = if (AppPrefs.theme == 0) {
                ClassScheduleHelper.parseColor(properties.lightBgColor)
                    ?: ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.grey10)
            } else {
                val darkBgColor = ClassScheduleHelper.parseColor(properties.darkBgColor)
                // The 0.24 alpha applies to the whole label, its text included, and is set only
                // when the theme is not 0.
                binding.labelView.alpha = 0.24f
                darkBgColor
                    ?: ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.divider_dark_surface)
            }
            binding.labelView.backgroundTintList = ColorStateList.valueOf(bgColor)
            val textColor = if (AppPrefs.theme == 0) {
                ClassScheduleHelper.parseColor(properties.lightTextColor)
                    ?: ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.grey_5b5f69)
            } else {
                ClassScheduleHelper.parseColor(properties.darkTextColor)
                    ?: ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.grey20)
            }
            binding.labelView.setTextColor(textColor)
            binding.labelView.elevation = 2f
        }
    }

    /**
     * Listeners are replaced on every bind, so they capture the current model and flags rather
     * than those of a row this holder showed before.
     */
    private fun setClickListeners(
        model: MasterclassUISeriesDetailsModel,
        isEnrolled: Boolean,
        source: String?,
        sourceId: String?,
        expandClickListener: ExpandClickListener,
        joinClickListener: ClickCallback
    ) {
        binding.mcLessonDropdownIv.setOnClickListener {
            onExpandClicked(expandClickListener, it)
        }

        binding.joinButton.setOnClickListener {
            onJoinClicked(model, joinClickListener, it)
        }

        binding.detailsButton.setOnClickListener {
            onDetailsClicked(this, model, isEnrolled, source, sourceId, it)
        }
    }


    /**
     * Shows the schedule section and sets the time text, then rebuilds the day strip from scratch.
     * The section is made visible here because bindSeriesInfo may have hidden it on an earlier
     * bind of this recycled holder.
     */
    private fun bindSchedule(scheduleDays: List<String>?, startTime: String?, endTime: String?) {
        binding.scheduleSection.root.visibility = View.VISIBLE

        // parseDate may give null; the formatted time is then null too, and the time text is
        // cleared below.
        val startTimeString = DateUtils3.parseDate(startTime)
        val formattedStartTime = startTimeString?.let {
            DateFormat.format("hh:mm", it)
        }

        val endTimeString = DateUtils3.parseDate(endTime)
        val formattedEndTime = endTimeString?.let {
            DateFormat.format("hh:mm a", it)
        }

        binding.scheduleSection.regularText.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.regular)
        // The time text is set only when both times parse and format; otherwise it is emptied.
        if (!formattedStartTime.isNullOrEmpty() && !formattedEndTime.isNullOrEmpty()) {
            binding.scheduleSection.timeText.text =
                "$formattedStartTime - $formattedEndTime"
        } else binding.scheduleSection.timeText.text = ""
        val slotsLayout = binding.scheduleSection.slotsLayout
        // Old day views are removed first, so a rebind does not append a second strip.
        slotsLayout.removeAllViews()

        // Days may be empty when only a start or end time exists; the times still show, but the
        // strip is hidden.
        if (scheduleDays.isNullOrEmpty()) {
            slotsLayout.visibility = View.GONE
            return
        }

        slotsLayout.visibility = View.VISIBLE

        val daysPair = ClassScheduleHelper.toPairs(scheduleDays)

        daysPair.forEachIndexed { index, item ->
            val prevSelected = daysPair.getOrNull(index - 1)?.second ?: false
            val nextSelected = daysPair.getOrNull(index + 1)?.second ?: false
            val textColor = ScrollUtils.DrawableTintHelper.resolveColor(
                itemView.context,
                when {
                    // Selected days use the green text color and the others the subtext color; the
                    // chevron color is the same for every day.
                    item.second-> com.dornerio.tbapp.resource_module.R.attr.green80_with_light_support
                    else -> com.dornerio.tbapp.resource_module.R.attr.tbpass_subtext_color
                }
            )
            val chevronDrawable = ScrollUtils.DrawableTintHelper.resolveColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.green50_with_dark_support
            )

            slotsLayout.addView(
                ClassScheduleHelper.createScheduleItemView(
                    itemView.context,
                    index,
                    item.first,
                    item.second,
                    prevSelected,
                    nextSelected,
                    textColor,
                    chevronDrawable
                )
            )
        }
    }

    /**
     * Clears the container before adding, and empty strings get no tick line, so a list of only
     * empty strings leaves it empty.
     */
    private fun bindUspItems(data: List<String>) {
        binding.uspContainer.removeAllViews()
        data.forEach { it ->
            if (it.isNotEmpty()) {
                val tagView = createTagView(it)
                binding.uspContainer.addView(tagView)
            }
        }
    }

    private fun bindSeriesInfo(
        model: MasterclassUISeriesDetailsModel,
    ) {
        // The default is stored on the model, so later binds keep the current state. A series
        // whose isSeriesEnrolledByUser is false starts expanded; true or null starts collapsed.
        if (model.isExpanded == null) {
            model.isExpanded = model.isSeriesEnrolledByUser == false
        }
        val labelTag = model.labelTag
        // A series with no tag is drawn as one whose tag has no title.
        bindLabelTag(labelTag ?: MasterclassUISeriesActivityTagProperties(null, null, null, null, null))
        // These reset a recycled row; updateEnrollState and updateExpandedState below decide what
        // is finally shown.
        binding.enrolledLabel.visibility = View.GONE
        binding.joinButton.visibility = View.GONE
        binding.joinButton.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.series_joined)
        binding.joinButton.isClickable = true
        binding.seriesNameView.text = model.seriesName ?: ""
        binding.detailsButton.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.all_classes)
        val uspItems = model.uspItems
        // With no USPs the arrow is hidden and the old tick lines are removed.
        if (uspItems.isNullOrEmpty()) {
            binding.mcLessonDropdownIv.visibility = View.GONE
            binding.uspContainer.removeAllViews()
        } else bindUspItems(uspItems)

        val scheduleDays = model.scheduleDays
        val startTime = model.startTime
        val endTime = model.endTime

        // The schedule is bound if any of the days, start time or end time is non-empty; the
        // section is hidden only when all three are null or empty.
        if (scheduleDays.isNullOrEmpty()) {
            if (startTime.isNullOrEmpty()) {
                if (endTime.isNullOrEmpty()) {
                    binding.scheduleSection.root.visibility = View.GONE
                } else bindSchedule(scheduleDays, startTime, endTime)
            } else {
                bindSchedule(scheduleDays, startTime, endTime)
            }
        } else {
            bindSchedule(scheduleDays, startTime, endTime)
        }

        val isEnrolled = model.isSeriesEnrolledByUser
        // A null enrollment counts as not enrolled.
        updateEnrollState(isEnrolled == true)

        binding.lessonModulesText.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.lesson_modules_text)
        // Must run after updateEnrollState, because for enrolled rows it overrides the USP
        // visibility that step set.
        updateExpandedState(model.isExpanded == true, model.isSeriesEnrolledByUser == true)
    }

    private fun openSeriesActivity(
        context: Context,
        seriesId: String?,
        seriesName: String?,
        isEnrolled: Boolean,
        source: String?,
        sourceId: String?
    ) {
        // Always asks for tab index 1; the other values are passed through unchanged.
        SeriesDetailsTabActivity.start(
            context = context,
            seriesId = seriesId,
            seriesName = seriesName,
            isEnrolled = isEnrolled,
            source = source,
            sourceId = sourceId,
            selectedTab = 1
        )
    }

    /**
     * Entry point for each bind: views first, then listeners. isEnrolled is used only by the
     * details button, while the views read enrollment from the model.
     */
    fun bindData(
        data: MasterclassUISeriesDetailsModel,
        expandClickListener: ExpandClickListener,
        isEnrolled: Boolean,
        source: String?,
        sourceId: String?,
        joinClickListener: ClickCallback
    ) {
        bindSeriesInfo(data)
        setClickListeners(data, isEnrolled, source, sourceId, expandClickListener, joinClickListener)
    }
}
