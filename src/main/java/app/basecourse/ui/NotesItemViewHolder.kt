/*
 * Binds one notes lesson row in a RecyclerView and can start it automatically after a short
 * countdown. bind fills the title, completion tick, position number and connector line, sets the
 * row's tap behaviour, and calls scheduleAutoStart. After a delay, that shows a progress bar and
 * runs a 4-second CountDownTimer, whose onFinish opens the module through the
 * LessonsExploreViewModel2 listener. The countdown ends early on a tap, on the cancel button, on a
 * queuedModule change, or when the listener reports isActive. notesItem, clickListener,
 * autoStartPending and countDownTimer are shared across these paths, and bind must run first
 * because the other methods dereference notesItem with !!.
 */
package app.basecourse.ui

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.NotesItemBinding
import app.lessons.LessonsExploreViewModel2
import app.ui.animation.ProgressBarAnimation
import app.ui.util.ThemeUtils
import app.ui.util.ToastUtils
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType

class NotesItemViewHolder(
    private val context: Context,
    val binding: NotesItemBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved once when the holder is built; each branch compares getCta() against it to treat
     * the item as not yet available.
     */
    private val comingSoonText: String =
        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
    private var notesItem: NotesItemViewType? = null
    private var clickListener: LessonsExploreViewModel2? = null
    /**
     * True from the start of a countdown until it is cancelled, tapped through or finished; the
     * queuedModule observer does nothing while it is false.
     */
    private var autoStartPending = false
    /**
     * Readable outside the class; a new timer replaces it each time a countdown starts.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    /**
     * Handler() with no Looper argument binds to the constructing thread's looper; it holds only
     * the delayed countdown starts, so bind can clear them all at once.
     */
    private val autoStartHandler = Handler()
    /**
     * Remembers which LiveData the observer is attached to, so the next bind can detach it before
     * observing again.
     */
    private var observedQueuedModule: LiveData<*>? = null
    private val queuedModuleObserver = Observer<Any?> {
        if (autoStartPending) {
            countDownTimer?.cancel()
            binding.autoStartProgressLayout.visibility = View.GONE
            bindCtaButton()
        }
    }

    companion object {
        @LayoutRes
        fun getLayoutRes() = R.layout.lesson_item_notes
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): NotesItemViewHolder {
            // attachToRoot is false because RecyclerView attaches holder views itself.
            val binding: NotesItemBinding =
                DataBindingUtil.inflate(inflater, NotesItemViewHolder.getLayoutRes(), parent, false)
            return NotesItemViewHolder(context, binding, fragmentManager)
        }
    }

    fun bind(
        clickListener: LessonsExploreViewModel2,
        notesItemViewType: NotesItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // One observer per holder replaces any earlier one. A queuedModule change during a countdown stops it
        // and restores the normal call-to-action.
        observedQueuedModule?.removeObserver(queuedModuleObserver)
        videoDownloadViewModel.queuedModule.observe(lifecycleOwner, queuedModuleObserver)
        observedQueuedModule = videoDownloadViewModel.queuedModule
        this.clickListener = clickListener
        notesItem = notesItemViewType
        binding.lessonTitle.text = notesItemViewType.getTitle(itemView.context)

        // Seen items show the theme's tick in place of the position number, and any countdown bar
        // is hidden.
        if (notesItemViewType.isSeen) {
            val resourceId = ThemeUtils.getAttrResourceId(
                context,
                com.dornerio.tbapp.resource_module.R.attr.module_complete_tick
            )
            binding.completionImage.setImageResource(resourceId)
            binding.notesPositionTextView.visibility = View.GONE
            binding.autoStartProgressLayout.visibility = View.GONE
        } else {
            binding.completionImage.setImageDrawable(null)
            binding.notesPositionTextView.visibility = View.VISIBLE
        }

        binding.root.isEnabled = true

        binding.stateTextView.text = notesItemViewType.getCta()
        // force = true lets an active module open on tap even when shouldStart is set.
        bindPrimaryClick(force = true)

        // A recycled holder may still have a delayed start or running timer from its previous
        // item; clearing them first stops that countdown from running on the new item.
        autoStartHandler.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        autoStartPending = false
        binding.autoStartProgressLayout.visibility = View.GONE
        scheduleAutoStart(notesItemViewType)

        // The position is zero-based, so position 0 shows "1"; a null position throws here.
        binding.notesPositionTextView.text = "${notesItemViewType.getEntityPos()!! + 1}"

        val bundle = notesItemViewType.getSelvoLiaModuleBundle()!!

        // The last entity hides the connecting line below its marker.
        if (bundle.isLastEntity) binding.dotLineView.visibility = View.GONE
        else binding.dotLineView.visibility = View.VISIBLE
    }

    /**
     * Restores the normal call-to-action text and swaps the cancel cross for a next icon, turning
     * the cancel button into a shortcut that opens the module.
     */
    private fun bindCtaButton() {
        bindPrimaryClick(true)
        binding.stateTextView.text = notesItem?.getCta()
        binding.autoStartCancelImageView.setImageResource(
            com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded
        )

        binding.autoStartCancelLayout.setOnClickListener {
            clickListener?.onModuleClicked(notesItem?.selvoLiaModuleBundle!!)
        }
    }

    private fun updateCountdownText(millisUntilFinished: Long) {
        // Integer division truncates: 3999 ms shows "3" and 2500 ms shows "2". A value that
        // truncates to "0" leaves the text unchanged, and the {time} placeholder in the string
        // resource receives the seconds.
        val time = (millisUntilFinished / 1000).toString()

        if (time == "1") Handler().postDelayed({ }, 200)
        if (time == "0") return
        else if (notesItem!!.shouldShowResumeText) {
            binding.stateTextView.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                    .replace("{time}", time)
        } else binding.stateTextView.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                .replace("{time}", time)
    }

    /**
     * Branches are checked in order. An active item that is not coming soon, and either not
     * auto-starting or forced, opens the module on tap. Otherwise, a non-live lesson shows the
     * access-when-available toast, a coming-soon item shows its own toast, and everything else
     * shows the access-when-live toast.
     */
    private fun bindPrimaryClick(force: Boolean) {
        val bundle = notesItem?.getSelvoLiaModuleBundle()
        if (bundle!!.isActive && (!notesItem!!.shouldStart || force) && notesItem!!.getCta() != comingSoonText) {
            binding.moduleSelfExpandClickableLayout.setOnClickListener {
                clickListener?.onModuleClicked(
                    notesItem?.getSelvoLiaModuleBundle()!!
                )
                // Cancelling here means onFinish never runs, so a tap during the countdown opens
                // the module only once.
                autoStartPending = false
                countDownTimer?.cancel()
                binding.autoStartProgressLayout.visibility = View.GONE
            }

        } else if (notesItem!!.isNonLiveLesson && notesItem?.getCta() != comingSoonText) {
            binding.moduleSelfExpandClickableLayout.setOnClickListener {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)
                )
            }
        } else if (notesItem!!.getCta() == comingSoonText) {
            binding.moduleSelfExpandClickableLayout.setOnClickListener {
                ToastUtils.showToast(itemView.context, "Will be available soon")
            }
        } else {
            binding.moduleSelfExpandClickableLayout.setOnClickListener {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live)
                )
            }
        }
    }

    private fun startProgressAnimation() {
        binding.autoStartProgressLayout.visibility = View.VISIBLE
        // Only the ratio matters: the bar fills from 0 to 15000 over 3000 ms, which is about one
        // second before the 4-second timer ends.
        binding.countdownBar.max = 15000

        val anim = ProgressBarAnimation(binding.countdownBar, 0F, 15000F)
        anim.duration = 3000

        binding.countdownBar.startAnimation(anim)
    }

    /**
     * Returns without scheduling unless shouldStart is set and the item is not coming soon; the
     * countdown starts after 8500 ms with shouldWaitInAnimation, otherwise after 100 ms.
     */
    private fun scheduleAutoStart(notesItemViewType: NotesItemViewType) {
        if (!notesItemViewType.shouldStart) return
        if (notesItemViewType.getCta() == comingSoonText) return
        else if (notesItemViewType.shouldWaitInAnimation) {
            autoStartHandler.postDelayed({ startAutoStartCountdown() }, 8500)
        } else {
            autoStartHandler.postDelayed({ startAutoStartCountdown() }, 100)
        }
    }

    private fun startAutoStartCountdown() {
        binding.autoStartCancelImageView.setImageResource(
            com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg
        )
        autoStartPending = true
        // Cancelling reports "Notes" with whatever countdown text is showing at that moment, then
        // restores the normal call-to-action.
        binding.autoStartCancelLayout.setOnClickListener {
            autoStartPending = false
            countDownTimer?.cancel()
            clickListener?.setAutoStartCancelled(
                LessonAutoStartCancelledParams(
                    "Notes",
                    binding.stateTextView.text.toString()
                )
            )
            binding.autoStartProgressLayout.visibility = View.GONE
            bindCtaButton()
        }

        startProgressAnimation()

        // 4000 ms total with 1000 ms ticks, so onTick runs about four times before onFinish.
        countDownTimer = object : CountDownTimer(4 * 1000, 1 * 1000) {

            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)

                // Once the listener reports isActive, the countdown stops and the row returns to
                // its normal call-to-action; onFinish is not reached.
                if (clickListener!!.isActive) {
                    countDownTimer?.cancel()
                    binding.autoStartProgressLayout.visibility = View.GONE
                    bindCtaButton()
                }
            }

            override fun onFinish() {
                val clickListener = clickListener
                val notesViewType = notesItem
                if (clickListener != null && notesViewType != null) {
                    // Marks the bundle as auto-started before the open call; the flag is set even
                    // when isActive blocks the open.
                    notesViewType.selvoLiaModuleBundle!!.isFromAutoStart = true
                    if (!clickListener.isActive) {
                        clickListener?.onModuleClicked(
                            notesItem?.getSelvoLiaModuleBundle()!!
                        )
                    }
                }
                countDownTimer?.cancel()
                autoStartPending = false
            }
        }.start()
    }
}
