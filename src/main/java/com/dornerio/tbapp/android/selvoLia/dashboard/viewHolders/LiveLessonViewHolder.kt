/*
 * Renders one live-lesson card in a RecyclerView from an UnpurchasedModuleItemViewType. create
 * inflates the data-bound layout. bind resets several views that a recycled holder may have
 * changed, fills in the title, instructor, subject, date and images, and then takes exactly one of
 * three branches: rescheduled, active or inactive. The inactive branch splits again into a
 * registered state and a set-reminder state. The active branch can switch the header to a live-now
 * look. The background image loads asynchronously through Glide and is applied only while the
 * card's tag still holds the requested URL.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.callbacks.CourseModuleListener
import selectbinding.CourseSellingDemoLessonItemBinding
import app.ui.util.ToastUtils
import app.ui.util.DimensionUtils
import app.ui.util.ImageUtils
import app.ui.util.ThemeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class LiveLessonViewHolder(val binding: CourseSellingDemoLessonItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        @LayoutRes
        val TODAY_LIVE_CLASSES = com.dornerio.tbapp.select.R.layout.course_selling_demo_lesson_item

        /**
         * Passes attachToParent as false because RecyclerView attaches the item view itself; the
         * cast is needed because DataBindingUtil.inflate returns a generic binding type.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): LiveLessonViewHolder {
            val binding =
                DataBindingUtil.inflate(inflater, TODAY_LIVE_CLASSES, parent, false)
                    as CourseSellingDemoLessonItemBinding
            return LiveLessonViewHolder(binding)
        }
    }

    fun bind(item: UnpurchasedModuleItemViewType, clickListener: CourseModuleListener) {
        with(binding) {
            // Sets the header text on every bind because setLiveNowUI may have replaced it with
            // the live-now text for an earlier item shown in this holder.
            msessionLive.text = itemView.context.getString(R.string.live_lesson)
            txtClassName.text = item.moduleTitle

            val instructorName: String? = item.instructoName
            // A null or empty instructor name hides the whole instructor line rather than showing
            // a blank.
            if (instructorName.isNullOrEmpty()) {
                txtInstructerName.visibility = View.GONE
            } else {
                txtInstructerName.visibility = View.VISIBLE
                txtInstructerName.text = instructorName
            }

            // Default to GENERAL if there is no subject assigned
            if (item.subjectName.isEmpty()) {
                // This writes back into the item, so the model itself keeps "GENERAL" after the
                // first bind.
                item.subjectName = "GENERAL"
            }
            txtSubject.text = item.subjectName
            // Lines from here to the listener reset undo state that the reminder, reschedule and
            // active branches below may have left on a recycled holder.
            btnSetReminder.setTextColor(
                androidx.core.content.ContextCompat.getColor(
                    itemView.context,
                    R.color.white
                )
            )
            practiceIcon.setImageResource(R.drawable.ic_practice_outline)
            layoutSetReminder.alpha = 1f
            tvReSchedule.visibility = View.GONE
            // Clears any reminder listener from a previous item; only the branches below attach a
            // new one, and only where the item allows it.
            layoutSetReminder.setOnClickListener(null)
            layoutSetReminder.isClickable = false

            // Runs before the branch so that bindRescheduleView can overwrite the date and time
            // with the previous schedule.
            bindDateAndTime(item)
            bindImages(item)

            // Default card tap opens the module; the reschedule branch replaces this with a toast.
            root.setOnClickListener {
                clickListener.onModuleClicked(
                    item.todayLiveClasspurchasedCourseModuleBundle
                )
            }

            // An empty rescheduledInfo means not rescheduled; a non-empty value wins over
            // isActive.
            if (item.rescheduledInfo != "") bindRescheduleView(item)
            else if (item.isActive) {
                bindActiveState(item, clickListener)
            } else {
                bindInActiveState(item, clickListener)
            }
        }
    }

    /**
     * Shows the old date and time, hides the watch and bell views, and dims the reminder area to
     * half opacity. Both the card and the reminder area then show the reschedule text as a toast
     * instead of opening the module.
     */
    fun bindRescheduleView(item: UnpurchasedModuleItemViewType) {
        bindOldTime(item)
        binding.txtWatchNow.visibility = View.GONE
        binding.btnWatchNow.visibility = View.GONE
        binding.imgBell.visibility = View.GONE
        binding.layoutSetReminder.alpha = 0.5f
        binding.tvReSchedule.text = item.rescheduledInfo
        binding.tvReSchedule.visibility = View.VISIBLE
        binding.root.setOnClickListener {
            ToastUtils.showToast(itemView.context, item.rescheduledInfo)
        }
        binding.layoutSetReminder.setOnClickListener {
            ToastUtils.showToast(itemView.context, item.rescheduledInfo)
        }
    }

    private fun bindActiveState(type: UnpurchasedModuleItemViewType, listener: CourseModuleListener) {
        with(binding) {
            root.isEnabled = true
            // When called from bind this is only reached with an empty rescheduledInfo, so the
            // reminder area opens the module like the card does.
            if (type.rescheduledInfo == "") {
                layoutSetReminder.setOnClickListener {
                    listener.onModuleClicked(type.todayLiveClasspurchasedCourseModuleBundle)
                }
            }

            // A zero modulesCount hides the progress row. Otherwise, for example, 3 of 5 completed
            // shows "3/5" plus the modules-completed text, and only 5 of 5 swaps the icon to the
            // green tick.
            if (type.modulesCount != 0) {
                tvModule.visibility = View.VISIBLE
                practiceIcon.visibility = View.VISIBLE
                tvModule.text =
                    "${type.modulesCompleted}/${type.modulesCount} ${itemView.context.getString(
                        R.string.modules_completed
                    )}"
                if (type.modulesCompleted == type.modulesCount) {
                    practiceIcon.setImageResource(R.drawable.ic_green_tick)
                }
            } else {
                tvModule.visibility = View.GONE
                practiceIcon.visibility = View.GONE
            }

            layoutSetReminder.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_green_7dp
            )
            btnSetReminder.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            imgBell.visibility = View.GONE
            txtWatchNow.visibility = View.GONE
            btnWatchNow.visibility = View.VISIBLE
            // Defaults to the watch-now label; a seen item switches it to watch-again and shows
            // the extra watch text.
            btnSetReminder.text = itemView.context.getString(R.string.watch_now)
            if (type.isSeen) {
                btnSetReminder.text = itemView.context.getString(R.string.watch_again)
                txtWatchNow.visibility = View.VISIBLE
            } else {
                txtWatchNow.visibility = View.GONE
            }

            // Gives the button an 8 dp start margin in the active state.
            val layoutConstraint = btnSetReminder.layoutParams as ConstraintLayout.LayoutParams
            layoutConstraint.marginStart = DimensionUtils.dp(8)
            btnSetReminder.layoutParams = layoutConstraint

            val curTime = type.curTime
            val endTime = type.endTime
            // Live-now styling needs both timestamps. It is applied only when the current time is
            // not after the end time and there is no reschedule text.
            if (!curTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
                val isOver = isModuleOver(curTime, endTime)
                if (!isOver && type.rescheduledInfo == "") {
                    setLiveNowUI(type)
                }
            }
        }
    }

    /**
     * Shows the bell instead of the watch views. The module count comes from a string template
     * whose "{count}" placeholder is replaced, so a modulesCount of 4 puts "4" in its place.
     */
    private fun bindInActiveState(type: UnpurchasedModuleItemViewType, listener: CourseModuleListener) {
        with(binding) {
            txtWatchNow.visibility = View.GONE
            btnWatchNow.visibility = View.GONE
            imgBell.visibility = View.VISIBLE
            if (type.modulesCount != 0) {
                tvModule.visibility = View.VISIBLE
                practiceIcon.visibility = View.VISIBLE
                tvModule.text = itemView.context.getString(
                    R.string
                        .modules_count
                ).replace("{count}", type.modulesCount.toString())
            } else {
                tvModule.visibility = View.GONE
                practiceIcon.visibility = View.GONE
            }
            // An already registered item shows the reminder-on look; otherwise the user is offered
            // the set-reminder button.
            if (type.isRegistered) {
                bindRegisteredState()
            } else bindSetReminderState(type, listener)
        }
    }

    /**
     * Blue set-reminder button with a bell icon. The tap handler is attached only when there is no
     * reschedule text.
     */
    private fun bindSetReminderState(type: UnpurchasedModuleItemViewType, listener: CourseModuleListener) {
        with(binding) {
            btnSetReminder.text = itemView.context.getString(R.string.set_reminder)
            layoutSetReminder.setBackgroundResource(R.drawable.bg_dodger_blue_7dp)
            btnSetReminder.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            binding.imgBell.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_bell_blue_white
                )
            )
            if (type.rescheduledInfo == "") {
                layoutSetReminder.setOnClickListener {
                    // Marks the shared bundle, then switches this card to the registered look
                    // before notifying the listener. The card changes at once without waiting for
                    // the listener's result.
                    type.todayLiveClasspurchasedCourseModuleBundle.setReminderClicked = true
                    bindRegisteredState()
                    listener.onModuleClicked(
                        type.todayLiveClasspurchasedCourseModuleBundle
                    )
                }
            }
        }
    }

    /**
     * Reminder-on look: the text and the bell are tinted with the theme's primary text color, with
     * SRC_IN recoloring the bell drawable.
     */
    private fun bindRegisteredState() {
        with(binding) {
            btnSetReminder.text = itemView.context.getString(R.string.reminder_on)
            layoutSetReminder.setBackgroundResource(R.drawable.bg_white_background_7dp)
            btnSetReminder.setTextColor(
                ThemeUtils.resolveThemeColor(
                    itemView.context,
                    R.attr.color_textPrimary
                )
            )
            binding.imgBell.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_demo_reminder_on
                )
            )
            binding.imgBell.setColorFilter(
                ThemeUtils.resolveThemeColor(
                    itemView.context,
                    R.attr.color_textPrimary
                ),
                PorterDuff.Mode.SRC_IN
            )
            btnWatchNow.visibility = View.GONE
            imgBell.visibility = View.VISIBLE
            // This second background call replaces the white one set above, so the card ends with
            // the rounded primary-color border.
            layoutSetReminder.setBackgroundResource(R.drawable.bg_rounded_border_primary_color)
        }
    }

    private fun bindRescheduled(type: UnpurchasedModuleItemViewType) {
    }

    /**
     * Expects the date field as "<date part>|<time part>" and splits at the first '|', trimming
     * both sides. For example, "Today | 6:00 PM" gives "Today" and "6:00 PM". If the value is null
     * or empty, both fields keep their previous text. A non-empty value must contain '|', because
     * indexOf returns -1 otherwise and substring(0, -1) throws.
     */
    private fun bindDateAndTime(item: UnpurchasedModuleItemViewType) {
        val date: String? = item.date
        if (!date.isNullOrEmpty()) {
            val divider = '|'
            val class_date = date.substring(0, date.indexOf(divider)).trim()
            val class_time = date.substring(date.indexOf(divider) + 1).trim()
            binding.txtClassDate.setText(class_date)
            binding.txtClassTime.text = class_time
        }
    }

    /**
     * A blank instructor image URL hides the teacher view. Otherwise the URL and
     * ic_personal_mentor are passed to DimensionUtils.loadImage.
     */
    private fun bindImages(type: UnpurchasedModuleItemViewType) {
        if (!type.instructorImage.isBlank()) {
            binding.ivTeacher.visibility = View.VISIBLE
            DimensionUtils.loadImage(
                itemView.context,
                binding.ivTeacher,
                type.instructorImage,
                R.drawable.ic_personal_mentor
            )
        } else {
            binding.ivTeacher.visibility = View.GONE
        }
        setCardBackground(type)
    }

    private fun setCardBackground(type: UnpurchasedModuleItemViewType) {
        // The tag records which URL this holder currently wants. Each callback compares against it
        // and returns early if the holder has since been bound to another item, so a late load
        // cannot paint the wrong card.
        binding.clBackgroundLayout.tag = type.bgImage
        try {
            setImageAsDrawable(
                type.bgImage,
                object : ImageUtils.ImageLoadListener {
                    override fun onLoadFailed() {
                        // On a failed load, the black rounded drawable becomes the card
                        // background.
                        if (binding.clBackgroundLayout.tag != type.bgImage) return
                        binding.clBackgroundLayout.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_correct_black_rounded_14dp
                        )
                    }

                    override fun onResourceReady(drawable: Drawable) {
                        if (binding.clBackgroundLayout.tag != type.bgImage) return
                        binding.clBackgroundLayout.background = drawable
                    }
                }
            )
        } catch (e: Exception) {
            ToastUtils.showToast(itemView.context, "Failed Loading Background Image")
        }
    }

    private fun setDuration(type: UnpurchasedModuleItemViewType) {
        with(binding) {
            txtClassDuration.visibility = View.GONE
            txtClassDate.text = itemView.context.getString(R.string.class_duration)
            val startTime = DateUtils3.parseServerTime(type.startTime)
            val endTime = DateUtils3.parseServerTime(type.endTime)
            txtClassTime.text = DateUtils2.formatTimeRange(startTime, endTime)

            val layoutConstraint = txtClassDate.layoutParams as ConstraintLayout.LayoutParams
            layoutConstraint.marginStart = DimensionUtils.dp(0)
            txtClassDate.layoutParams = layoutConstraint

            val layoutDateConstraint = layoutDate.layoutParams as ConstraintLayout.LayoutParams
            layoutDateConstraint.topMargin = DimensionUtils.dp(0)
            layoutDate.layoutParams = layoutDateConstraint
        }
    }

    /**
     * Same "<date>|<time>" split as bindDateAndTime, but it reads prevDate and overwrites the
     * fields that bindDateAndTime already filled.
     */
    private fun bindOldTime(item: UnpurchasedModuleItemViewType) {
        val date: String? = item.prevDate
        if (!date.isNullOrEmpty()) {
            val divider = '|'
            val class_date = date.substring(0, date.indexOf(divider)).trim()
            val class_time = date.substring(date.indexOf(divider) + 1).trim()
            binding.txtClassDate.setText(class_date)
            binding.txtClassTime.text = class_time
        }
    }

    /**
     * preload runs the request without a view target, so the result reaches the card only through
     * the listener. Both callbacks return false, which leaves Glide's own handling of the result
     * in place.
     */
    private fun setImageAsDrawable(imageUrl: String?, listener: ImageUtils.ImageLoadListener) {
        var drawable: Drawable? = null
        val url = imageUrl

        Glide.with(itemView.context)
            .load(url)
            .apply(ImageUtils.ImageLoader.getRequestOptions(itemView.context, R.drawable.bg_correct_black_rounded_14dp))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.onLoadFailed()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    drawable = resource
                    drawable?.let { listener.onResourceReady(it) }
                    return false
                }
            })
            .preload()
    }

    /**
     * Uses a strict after, so a current time equal to the end time counts as not over. For
     * example, if the current and end timestamps are identical, this returns false and the card
     * still shows live now.
     */
    fun isModuleOver(currentTime: String, endTime: String): Boolean {
        val liveTime = DateUtils3.parseServerDate(currentTime)
        val endClassTime = DateUtils3.parseServerDate(endTime)
        return liveTime.after(endClassTime)
    }

    /**
     * Replaces the header with the live-now text in white, a live icon and a red tag background.
     */
    private fun setLiveNowUI(type: UnpurchasedModuleItemViewType) {
        with(binding) {
            msessionLive.text = itemView.context.getString(R.string.live_now)
            msessionLive.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.white
                )
            )
            endingNowTypeIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_select_live_course
                )
            )
            endingNowTypeContainer.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_solid_tag)
        }
    }
}
