/*
 * Binds one card for today's live classes in a RecyclerView and decides where a tap on it leads.
 * bind() works through the item's flags in a fixed order: the status tag, then the lesson or video
 * thumbnail style, then the instructor line, and finally the click target. Later steps reassign
 * the visibility of statusTv and activityCountTv, so the last assignment in bind() decides what
 * shows. The companion create() inflates the card layout and wraps it in a holder.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses

import app.ui.util.setThrottledClickListener

import app.databinding2.TodayLiveClassesBinding

import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity

class LiveClassViewHolder(
    val binding: TodayLiveClassesBinding,
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The thumbnail image is loaded through Glide only when thumbnailUrl is non-empty.
     */
    fun bind(item: TodayLiveClasses) {
        binding.moduleNameTv.text = item.moduleName
        if (item.thumbnailUrl.isNotEmpty()) {
            Glide.with(itemView.context).load(item.thumbnailUrl).into(binding.thumbnailIv)
        }
        // Status precedence: liveNow beats wasLive, and a start time is shown only when neither
        // flag is set; if the start time fails DateUtils3.isValidServerDate, this chain leaves the
        // status text unchanged.
        if (item.liveNow) {
            binding.statusTv.text = "Live Now"
            binding.statusTv.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context, com.dornerio.tbapp.resource_module.R.color.red
                )
            )
            binding.statusTv.setTextColor(
                ContextCompat.getColor(
                    itemView.context, com.dornerio.tbapp.resource_module.R.color.white
                )
            )
        } else if (item.wasLive){
            // A past class gets the grey tag with its start time only when it is not a lesson; a
            // past lesson's tag is hidden further down.
            if(!item.isLesson){
                binding.statusTv.visibility = View.VISIBLE
                binding.statusTv.text = "Was live at ${DateUtils2.formatStartTime(item.startTime)}"
                binding.statusTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.gray_600
                    )
                )
                binding.statusTv.background = ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_grey_border_tag
                )
            }
        } else if (DateUtils3.isValidServerDate(item.startTime)) {
                // A rescheduled class shows its new time through DateUtils3.formatRescheduled,
                // otherwise DateUtils2.formatStartTime formats the live time.
                if (item.isResheduled) {
                    binding.statusTv.text = "Rescheduled to: ${DateUtils3.formatRescheduled(item.startTime)}"
                } else {
                    binding.statusTv.text = "Live at ${
                        DateUtils2.formatStartTime(
                            item.startTime
                        )
                    }"
                }
                binding.statusTv.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.red
                    )
                )
                binding.statusTv.background = ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_red_border
                )
                binding.activityCountTv.visibility = View.INVISIBLE
                binding.statusTv.visibility = View.VISIBLE
        }

        // A lesson with at least one activity gets the lesson background and an activity count
        // instead of a play icon; any other item, including a lesson with zero activities, is
        // styled as a video.
        if ((item.isLesson || item.isLiveLesson) && item.activityCount > 0) {
            // Singular only for exactly one: 1 gives "1 Activity", 3 gives "3 Activities".
            val activity = if(item.activityCount == 1) "Activity" else "Activities"
            binding.activityCountTv.text = "${item.activityCount} $activity"
            binding.thumbnailIv.background = ContextCompat.getDrawable(
                this.itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.bg_lessons_thumbnail
            )
            binding.playIconIv.visibility = View.GONE
            binding.activityCountTv.visibility = View.VISIBLE
        } else {
            binding.thumbnailIv.background = ContextCompat.getDrawable(
                this.itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.bg_video_thumb
            )
            binding.playIconIv.setImageDrawable(
                ContextCompat.getDrawable(
                    this.itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.ic_video_play_button
                )
            )
            binding.playIconIv.visibility = View.VISIBLE
            binding.activityCountTv.visibility = View.INVISIBLE
        }

        // Overrides the visibility set in the status branches above, so a past lesson never shows
        // a status tag.
        if(item.wasLive && item.isLesson){
            binding.statusTv.visibility = View.GONE
        }else{
            binding.statusTv.visibility = View.VISIBLE
        }

        binding.instructorTv.visibility = View.VISIBLE
        // Four cases on subject tag and instructor: tag only shows the tag, neither hides the line
        // but keeps its space, instructor only shows "By A", and both show "By A | Math" for
        // instructor A and tag Math.
        if (item.isSubjectTagAvailable && TextUtils.isEmpty(item.instructor))
            binding.instructorTv.text = item.subjectTag
        else if (!item.isSubjectTagAvailable && item.instructor.isEmpty())
            binding.instructorTv.visibility = View.INVISIBLE
        else if (!item.isSubjectTagAvailable && item.instructor.isNotEmpty())
            binding.instructorTv.text = "By ${item.instructor}"
        else if (item.isSubjectTagAvailable && item.instructor.isNotEmpty())
            binding.instructorTv.text = "By ${item.instructor} | ${item.subjectTag}"

        // Runs after the earlier activityCountTv settings and overrides them: the count stays
        // hidden only for a rescheduled class that is neither live nor past.
        if (item.isResheduled && !item.liveNow && !item.wasLive) {
            binding.activityCountTv.visibility = View.INVISIBLE
        } else {
            binding.activityCountTv.visibility = View.VISIBLE
        }

        binding.cardView.setThrottledClickListener {

            // Lessons and live lessons open LessonsExploreActivity by course and module id; every
            // other item opens CourseVideoActivity with the section id and the course name in two
            // argument positions.
            if (item.isLesson || item.isLiveLesson) {
                itemView.context.let {
                    LessonsExploreActivity.start(
                        it,
                        item.courseId,
                        item.moduleId
                    )
                }
            } else {
                itemView.context.let {
                    CourseVideoActivity.start(
                        it,
                        item.courseId,
                        item.moduleId,
                        false,
                        null,
                        item.courseName,
                        item.sectionId,
                        item.courseName,
                        null,
                    )
                }
            }
        }
    }

    companion object {
        val TODAY_LIVE_CLASSES = R.layout.item_today_live_classes
        /**
         * attachToRoot is false because RecyclerView attaches the item view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): LiveClassViewHolder {
            val binding: TodayLiveClassesBinding = DataBindingUtil.inflate(
                inflater, TODAY_LIVE_CLASSES, parent, false
            )
            return LiveClassViewHolder(binding)
        }
    }
}
