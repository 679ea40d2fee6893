/*
 * Binds a practice-module row and runs an optional auto-start countdown that opens the module
 * without a tap. bind clears any pending callbacks and any running countdown from a previous item,
 * re-registers one observer on queuedModule and fills the texts. Unless the item is coming soon,
 * bind then schedules the countdown after 8500 ms or 100 ms. The countdown lasts 4 s, and when it
 * finishes it opens the module through the view model unless the view model's isActive is set.
 * Cancelling, tapping start, a queuedModule emission or a rebind stops the countdown and restores
 * the normal button state. Holders are made through FACTORY.create, which inflates the row layout.
 */
package app.basecourse.ui

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.animation.ProgressBarAnimation
import app.lessons.LessonsExploreViewModel2
import app.ui.util.ToastUtils
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import databinding.LessonItemPracticeBinding

class PracticeModuleViewHolder constructor(
    private val context: Context,
    val binding: LessonItemPracticeBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.getRoot()) {

    /**
     * Both fields are set only in bind, and most handlers dereference them with !!, so they must
     * not fire before the first bind.
     */
    private var moduleItem: PracticeModuleItemViewType? = null
    private var clickListener: LessonsExploreViewModel2? = null
    /**
     * Resolved once, and compared with cta to treat an item as coming soon even when its bundle
     * flag is not set.
     */
    private val comingSoonText: String =
        itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
    /**
     * Set to true only when the countdown starts. It is cleared by finish, cancel, a start tap or
     * a rebind, and the observer reads it to decide whether to abort.
     */
    private var isAutoStarting: Boolean = false
    /**
     * The no-argument Handler uses the looper of the thread that constructs the holder. The
     * handler is shared across binds so that removeCallbacksAndMessages can drop a pending
     * auto-start.
     */
    private val autoStartHandler = Handler()
    /**
     * A single observer instance lets bind detach it before re-observing. A new lambda on each
     * bind would pile up observers on the same LiveData.
     */
    private val queuedModuleObserver = Observer<ModuleItemViewType> { status -> onDownloadStateChanged(status) }

    /*
        For countdown
     */
    var autoStartTimer: CountDownTimer? = null
        private set

    /**
     * Returns the row to its idle state after a countdown: normal click routing, f0 back to
     * opening the module, H showing either the coming-soon text or cta, and the g0 image swapped
     * back.
     */
    private fun bindActionButton() {
        bindClickListener(true)
        binding.f0.setOnClickListener { v -> onActionClicked(v) }
        binding.H.setText(
            if (moduleItem?.selvoLiaModuleBundle?.isComingSoon == true) {
                comingSoonText
            } else {
                moduleItem?.cta
            }
        )

        binding.g0.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
    }

    private fun onActionClicked(v: View?) {
        this.clickListener?.onModuleClicked(moduleItem?.selvoLiaModuleBundle!!)
    }

    /**
     * Integer division truncates. For example, 2999 ms gives "2", while anything under 1000 gives
     * "0", and then the text is left as it was.
     */
    private fun updateCountdown(msUntilFinished: Long) {
        val seconds = (msUntilFinished / 1000).toString()
        if (seconds == "1") {
            Handler().postDelayed({ noOp() }, 200)
        }
        if (seconds != "0") {
            // The {time} placeholder in the localized string is replaced with the seconds count.
            if (moduleItem!!.shouldShowResumeText) {
                binding.H.setText(
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                        .replace("{time}", seconds)
                )
            } else {
                binding.H.setText(
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                        .replace("{time}", seconds)
                )
            }
        }
    }

    private fun bindClickListener(isUnlockPending: Boolean) {
        // Every call passes true, so shouldStart never blocks the start path. An active bundle
        // whose cta is not the coming-soon text always opens on tap. Otherwise the tap shows a
        // toast: coming soon, access when available for non-live lessons, or access when live.
        if (moduleItem?.selvoLiaModuleBundle!!.isActive && (!moduleItem!!.shouldStart || isUnlockPending) && moduleItem!!.cta != comingSoonText) {
            binding.I.setOnClickListener { v -> onStartClicked(v) }
        } else {
            if (moduleItem!!.cta == comingSoonText) {
                binding.I.setOnClickListener { v -> onComingSoonClicked(v) }
            } else if (moduleItem!!.isNonLiveLesson && moduleItem?.cta != comingSoonText) {
                binding.I.setOnClickListener { v -> onAccessWhenAvailableClicked(v) }
            } else {
                binding.I.setOnClickListener { v -> onNotLiveClicked(v) }
            }
        }
    }

    private fun onNotLiveClicked(v: View?) {
        ToastUtils.showToast(
            itemView.context,
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live)
        )
    }

    /**
     * A manual start also aborts any running countdown, so the module is not opened a second time
     * by onFinish.
     */
    private fun onStartClicked(view: View) {
        clickListener?.onModuleClicked(moduleItem?.selvoLiaModuleBundle!!)
        isAutoStarting = false
        autoStartTimer?.cancel()
        binding.B.visibility = View.GONE
    }

    private fun onComingSoonClicked(v: View?) {
        ToastUtils.showToast(itemView.context, "Will be available soon")
    }

    private fun onAccessWhenAvailableClicked(v: View?) {
        ToastUtils.showToast(
            itemView.context,
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)
        )
    }

    /**
     * The bar's range is 0 to 15000 and it fills over 3000 ms, while the countdown itself runs
     * 4000 ms.
     */
    private fun startProgressAnimation() {
        binding.B.visibility = View.VISIBLE
        binding.e0.max = 15_000
        val progressBarAnimation = ProgressBarAnimation(binding.e0, 0f, 15_000f)
        progressBarAnimation.duration = 3000 // 3 second
        binding.e0.startAnimation(progressBarAnimation)
    }

    /**
     * No countdown starts when the item should not start or its cta is the coming-soon text. Both
     * delays lead to the same countdown and differ only in the wait.
     */
    private fun scheduleAutoStart(item: PracticeModuleItemViewType) {
        if (!item.shouldStart || item.cta == comingSoonText) {
            return
        }
        if (item.shouldWaitInAnimation) {
            autoStartHandler.postDelayed({ onAutoStartDelayElapsed() }, 8500)
        } else {
            autoStartHandler.postDelayed({ onAutoStartImmediate() }, 100)
        }
    }

    private fun onAutoStartDelayElapsed() {
        startAutoStartCountdown()
    }

    private fun onAutoStartImmediate() {
        startAutoStartCountdown()
    }

    /**
     * Any emission during a countdown aborts it, whatever the status holds. Outside a countdown,
     * emissions are ignored.
     */
    private fun onDownloadStateChanged(status: ModuleItemViewType) {
        if (isAutoStarting) {
            autoStartTimer?.cancel()
            binding.B.visibility = View.GONE
            bindActionButton()
        }
    }

    /*
        Handle bind logic for the practice module item view
     */
    fun bind(
        clickListener: LessonsExploreViewModel2,
        moduleItem: PracticeModuleItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        owner: LifecycleOwner
    ) {
        // Passing null removes every pending callback, so a delayed auto-start scheduled for the
        // previous item cannot fire on this one.
        autoStartHandler.removeCallbacksAndMessages(null)
        autoStartTimer?.cancel()
        if (isAutoStarting) {
            isAutoStarting = false
            binding.B.visibility = View.GONE
            bindActionButton()
        }
        // Removing before observing keeps exactly one registration, even when the same holder is
        // bound repeatedly.
        videoDownloadViewModel.queuedModule.removeObserver(queuedModuleObserver)
        videoDownloadViewModel.queuedModule.observe(owner, queuedModuleObserver)
        this.clickListener = clickListener
        this.moduleItem = moduleItem
        binding.Z.text = moduleItem.getTitle(itemView.context)
        binding.root.isEnabled = true

        bindClickListener(true)
        binding.G.text = moduleItem.metaData
        // entityPos is zero-based and shown one-based, so 0 displays as "1". It must be non-null.
        binding.C.text = (moduleItem.entityPos!! + 1).toString()

        // Coming-soon items show the fixed text and never schedule an auto-start.
        if (moduleItem.selvoLiaModuleBundle?.isComingSoon == true) {
            binding.H.text = comingSoonText
        } else {
            binding.H.text = moduleItem.cta
            scheduleAutoStart(moduleItem)
        }

        // h0 is hidden only for the last entity.
        if (moduleItem.selvoLiaModuleBundle!!.isLastEntity) {
            binding.h0.visibility = View.GONE
        } else {
            binding.h0.visibility = View.VISIBLE
        }
    }

    /**
     * Before the timer starts, g0 gets the cross image and f0 is repointed to cancel, so tapping
     * f0 during the countdown cancels instead of opening.
     */
    private fun startAutoStartCountdown() {
        binding.g0.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        isAutoStarting = true
        binding.f0.setOnClickListener { v -> onAutoStartCancelled(v) }
        startProgressAnimation()
        // With a 4000 ms total and 1000 ms interval, the ticks show roughly 3, 2 and 1 before
        // onFinish.
        autoStartTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(msUntilFinished: Long) {
                updateCountdown(msUntilFinished)
                // The view model is checked on every tick, and when isActive turns true the
                // countdown stops and the idle button returns.
                if (clickListener!!.isActive) {
                    autoStartTimer?.cancel()
                    binding.B.visibility = View.GONE
                    bindActionButton()
                }
            }

            // The bundle is flagged fromAutoStart before the isActive check, and the module opens
            // only when isActive is false.
            override fun onFinish() {
                if (clickListener != null && moduleItem != null) {
                    moduleItem?.selvoLiaModuleBundle!!.fromAutoStart = true
                    if (!clickListener!!.isActive) {
                        clickListener?.onModuleClicked(moduleItem?.selvoLiaModuleBundle!!)
                    }
                }
                autoStartTimer?.cancel()
                isAutoStarting = false
            }
        }
        autoStartTimer?.start()
    }

    /**
     * The reported text is whatever H shows at the moment of cancelling, usually the countdown
     * string.
     */
    private fun onAutoStartCancelled(view: View) {
        isAutoStarting = false
        autoStartTimer?.cancel()
        clickListener?.setAutoStartCancelled(LessonAutoStartCancelledParams(
            "Practice",
            this.binding.H.text.toString()
        ))
        binding.B.visibility = View.GONE
        bindActionButton()
    }

    private fun noOp() {}

    companion object FACTORY {
        private val LAYOUT_RES: Int = R.layout.lesson_item_practice

        fun getLayoutRes(): Int {
            return PracticeModuleViewHolder.LAYOUT_RES
        }

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): PracticeModuleViewHolder {
            // Inflated with attachToParent false, because the RecyclerView attaches the row
            // itself.
            val binding: LessonItemPracticeBinding =
                DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return PracticeModuleViewHolder(context, binding, fragmentManager)
        }
    }
}
