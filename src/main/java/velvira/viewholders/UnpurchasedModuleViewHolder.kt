/*
 * Renders one module card in a course-selling list, with actions that depend on the module's
 * state. bind fills the title, instructor, subject, date and images, then branches. An active
 * module gets watch actions and, when both current and end times are present, either a live-now
 * tag or the class duration. An inactive one gets a set-reminder action, or a reminder-on look if
 * it is already registered. The card background is fetched with Glide and handed back through
 * DrawableRequestListener. A recycled view keeps whatever an earlier bind set, so each branch
 * overwrites the visibilities, labels and click listeners it uses.
 */
package velvira.viewholders

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import selectbinding.CourseSellingDemoVideoItemNewBinding
import app.ui.util.ToastUtils
import adapter.DemoRowClickListener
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
import com.dornerio.tbapp.select.R
import kotlin.jvm.internal.Ref
import java.util.Date

class UnpurchasedModuleViewHolder(private val binding: CourseSellingDemoVideoItemNewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: UnpurchasedModuleItemViewType, clickListener: DemoRowClickListener) {
        binding.tvModuleTitle.text = item.moduleTitle
        if (item.instructoName.isNullOrEmpty()) {
            binding.tvInstructorName.visibility = View.GONE
        } else {
            binding.tvInstructorName.visibility = View.VISIBLE
            binding.tvInstructorName.text = item.instructoName
        }
        // An empty subject is replaced with GENERAL on the item itself, so the model keeps the new
        // value for later binds.
        if(item.subjectName.isEmpty()) item.subjectName = "GENERAL"
        binding.tvSubjectName.text = item.subjectName
        bindDateAndTime(item)
        bindImages(item)
        if (item.isActive) {
            bindActiveState(item, clickListener)
        } else {
            bindInactiveState(item, clickListener)
        }
    }

    // The date field holds the date and the time separated by '|'
    private fun bindDateAndTime(type: UnpurchasedModuleItemViewType) {
        // Splits the date on its first '|' and trims both sides, so "abc | xyz" gives "abc" and
        // "xyz". The string must contain '|': with none, indexOf returns -1 and substring(0, -1)
        // throws.
        val dateText = type.date.substring(0, type.date.indexOf('|')).trim()
        val timeText = type.date.substring(type.date.indexOf('|') + 1).trim()
        binding.tvDate.text = dateText
        binding.tvTime.text = timeText
    }

    private fun bindImages(type: UnpurchasedModuleItemViewType) {
        // The placeholder load runs only for a non-blank URL. Otherwise ivTeacher keeps whatever
        // it already shows.
        if(!type.instructorImage.isBlank()) {
            DimensionUtils.loadPlaceholderImage(
                itemView.context,
                binding.ivTeacher,
                type.instructorImage,
                com.dornerio.tbapp.resource_module.R.drawable.ic_personal_mentor
            )
        }
        setCardBackground(type)
    }

    private fun bindActiveState(
        type: UnpurchasedModuleItemViewType,
        clickListener: DemoRowClickListener
    ) {
        // Re-enables the row and installs both handlers. Tapping the row and tapping the action
        // container send the same module bundle to the listener.
        binding.root.isEnabled = true
        binding.root.setOnClickListener { onItemClick(clickListener, type, it) }
        binding.actionContainer.setOnClickListener { onJoinClick(clickListener, type, it) }

        binding.tvAction.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.white
            )
        )
        binding.actionContainer.background = ContextCompat.getDrawable(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.drawable.bg_green_7dp
        )
        binding.ivReminder.visibility = View.GONE
        binding.ivPlay.visibility = View.VISIBLE

        // "Watch now" is the default label. A seen module overrides it with "Watch again" and
        // shows the seen marker. Both branches set seenIndicator so that a recycled view does not
        // keep the other state.
        binding.tvAction.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watch_now)
        if (type.isSeen) {
            binding.tvAction.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.watch_again)
            binding.seenIndicator.visibility = View.VISIBLE
        } else {
            binding.seenIndicator.visibility = View.GONE
        }
        
        // Adjust layout param
        val layoutParam = binding.tvAction.layoutParams as ConstraintLayout.LayoutParams
        // dpToPx turns 8 dp into pixels. Assigning the params back afterwards makes the view lay
        // out again with the new margin.
        layoutParam.marginStart = DimensionUtils.dpToPx(8)
        binding.tvAction.layoutParams = layoutParam

        // Show the duration once the module is over, otherwise the live tag
        if (!type.curTime.isNullOrEmpty() && !type.endTime.isNullOrEmpty()) {
            // Both strings were checked non-empty just above, so the assertions here do not meet
            // null. "Over" means the current time is strictly after the end time, so equal times
            // still show the live tag.
            if(isModuleOver(type.curTime!!, type.endTime!!)){
                setDuration(type)
            }else{
                setLiveNowUI(type)
            }
        }
    }

    /**
     * Parses both strings with DateUtils3.parseServerTime and compares them with Date.after. If
     * parsing returns null for either string, the !! throws NullPointerException, so both must be
     * in the format that parser accepts.
     */
    fun isModuleOver(currentTime: String, endTime: String): Boolean {
        val time1: Date = DateUtils3.parseServerTime(currentTime)!!
        val time2: Date = DateUtils3.parseServerTime(endTime)!!
        return time1.after(time2)
    }

    /**
     * Sets the live tag's text, white text colour, live icon and red background together, so the
     * tag reads as live-now.
     */
    private fun setLiveNowUI(type: UnpurchasedModuleItemViewType) {
        binding.tvLiveTag.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.live_now)
        binding.tvLiveTag.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.white
            )
        )
        binding.ivLiveTag.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_select_live_course
            )
        )
        binding.liveTagContainer.background = ContextCompat.getDrawable(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.drawable.bg_red_solid_tag
        )

    }

    /**
     * Reuses the date and time row for a finished module: tvDate gets the class-duration label and
     * tvTime gets the span from startTime to endTime as formatted by DateUtils2.formatDuration.
     * Both overwrite what bindDateAndTime wrote, so this must run after it.
     */
    private fun setDuration(
        type: UnpurchasedModuleItemViewType
    ) {
        binding.scheduleIcon.visibility = View.GONE
        binding.tvDate.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.class_duration)
        val startTime = DateUtils3.parseServerTime(type.startTime)
        val endTime = DateUtils3.parseServerTime(type.endTime)
        binding.tvTime.text = DateUtils2.formatDuration(
            startTime,
            endTime
        )
        // Adjust margins
        val layoutParam1 = binding.tvDate.layoutParams as ConstraintLayout.LayoutParams
        // Zeroes tvDate's start margin and timeRow's top margin now that scheduleIcon is hidden.
        layoutParam1.marginStart = DimensionUtils.dpToPx(0)
        binding.tvDate.layoutParams = layoutParam1

        val layoutParam2 = binding.timeRow.layoutParams as ConstraintLayout.LayoutParams
        layoutParam2.topMargin = DimensionUtils.dpToPx(0)
        binding.timeRow.layoutParams = layoutParam2
    }


    /**
     * Does the same thing as onJoinClick: both pass the module bundle to onItemClick, so the row
     * and its action button lead to the same place.
     */
    private fun onItemClick(
        clickListener: DemoRowClickListener,
        item: UnpurchasedModuleItemViewType,
        view: View
    ) {
        clickListener.onItemClick(item.selvoLiaModuleBundle)
    }

    private fun onJoinClick(
        clickListener: DemoRowClickListener,
        item: UnpurchasedModuleItemViewType,
        view: View
    ) {
        clickListener.onItemClick(item.selvoLiaModuleBundle)
    }

    /**
     * Inactive modules hide the play icon and seen marker and show the reminder icon. isRegistered
     * decides whether the action offers to set a reminder or shows the reminder as already on.
     */
    private fun bindInactiveState(
        type: UnpurchasedModuleItemViewType,
        clickListener: DemoRowClickListener
    ) {
        binding.seenIndicator.visibility = View.GONE
        binding.ivPlay.visibility = View.GONE
        binding.ivReminder.visibility = View.VISIBLE

        if (type.isRegistered) {
            bindRegisteredState()
        } else {
            bindReminderState(type, clickListener)
        }
    }

    private fun bindReminderState(
        type: UnpurchasedModuleItemViewType,
        clickListener: DemoRowClickListener
    ) {
        binding.tvAction.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.set_reminder)
        binding.actionContainer.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_dodger_blue_7dp)
        binding.tvAction.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.white
            )
        )
        binding.ivReminder.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_bell_blue_white
            )
        )
        binding.ivPlay.visibility = View.GONE
        binding.ivReminder.visibility = View.VISIBLE

        // Tapping the action requests the reminder. Tapping the card installs a no-op, replacing
        // any handler left from an active bind on a recycled view.
        binding.actionContainer.setOnClickListener { onSetReminderClick(type, clickListener, it) }
        binding.root.setOnClickListener { onCardClick(it) }
    }

    private fun setCardBackground(type: UnpurchasedModuleItemViewType) {
        // The catch covers exceptions thrown while starting the request and shows a toast. A load
        // that fails later is reported through onLoadFailed instead, which sets the black rounded
        // fallback background.
        try {
            setImageAsDrawable(type.bgImage, object: ImageUtils.ImageLoadListener {
                override fun onLoadFailed() {
                    binding.cardContainer.background = ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp
                    )
                }

                override fun onResourceReady(drawable: Drawable) {
                    binding.cardContainer.background = drawable
                }
            })
        } catch (e: Exception) {
            ToastUtils.showToast(itemView.context, "Failed Loading Background Image")
        }

    }

    /**
     * submit() starts a load that is not bound to any view, so the drawable reaches the card only
     * through the listener. The placeholder options are built with the same rounded drawable used
     * on failure.
     */
    private fun setImageAsDrawable(url: String?, listener: ImageUtils.ImageLoadListener) {
        // A mutable holder that the listener fills with the loaded drawable through its element
        // field.
        val target = Ref.ObjectRef<Drawable?>()
        val loadHandler: RequestListener<Drawable?> = DrawableRequestListener(
            listener, target
        )
        Glide.with(itemView.context)
            .load(url)
            .apply(
                ImageUtils.placeholderOptions(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.bg_correct_black_rounded_14dp
                )
            )
            .listener(loadHandler)
            .submit()
    }

    /**
     * Adapts Glide's RequestListener to ImageUtils.ImageLoadListener. Both callbacks return false,
     * which tells Glide the event was not consumed, so its normal target handling still runs after
     * the listener is notified.
     */
    class DrawableRequestListener(val listener: ImageUtils.ImageLoadListener, val target: Ref.ObjectRef<Drawable?>) :
        RequestListener<Drawable?> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable?>,
            isFirstResource: Boolean
        ): Boolean {
            listener.onLoadFailed()
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable?>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Stores the drawable in the shared holder before handing it to the listener.
            this.target.element = resource
            resource?.let { listener.onResourceReady(it as Drawable) }
            return false
        }
    }

    private fun onCardClick(it: View?) {
        // Clicking the card does nothing in this state
    }

    private fun onSetReminderClick(
        type: UnpurchasedModuleItemViewType,
        clickListener: DemoRowClickListener,
        view: View
    ) {
        // The bundle is flagged before the listener is called, so the listener receives it with
        // the reminder request set. The card switches to reminder-on at once, without waiting for
        // any response.
        type.selvoLiaModuleBundle.setSetReminderClicked(true)
        bindRegisteredState()
        clickListener.onItemClick(type.selvoLiaModuleBundle)
    }

    private fun bindRegisteredState() {
        binding.tvAction.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.reminder_on)
        binding.tvAction.setTextColor(
            ThemeUtils.resolveColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
            )
        )
        binding.ivReminder.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.drawable.ic_demo_reminder_on
            )
        )
        // SRC_IN tints the icon's opaque pixels with the theme's primary text colour, so the icon
        // matches the label set above.
        binding.ivReminder.setColorFilter(
            ThemeUtils.resolveColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.color_textPrimary
            ),
            PorterDuff.Mode.SRC_IN
        )
        binding.ivPlay.visibility = View.GONE
        binding.ivReminder.visibility = View.VISIBLE

        binding.actionContainer.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_rounded_border_primary_color)
        // Replaces any earlier row handler with the no-op, so a registered card does nothing when
        // tapped.
        binding.root.setOnClickListener { onCardClick(it) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): UnpurchasedModuleViewHolder {
            val binding: CourseSellingDemoVideoItemNewBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            return UnpurchasedModuleViewHolder(binding)
        }

        val layoutRes: Int = R.layout.course_selling_demo_video_item_new
    }
}
