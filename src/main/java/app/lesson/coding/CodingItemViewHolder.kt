/*
 * Renders one coding-lesson row in a RecyclerView and can open that lesson automatically after a
 * short countdown. bind fills the title, seen state, position and connector, chooses what a tap on
 * the row does, and hands the item to scheduleAutoStart. scheduleAutoStart posts a delayed call to
 * startAutoStartCountdown, which turns the CTA into a cancel button and runs a progress animation
 * and a 4-second timer. When the timer finishes it opens the module unless the listener is already
 * active. The auto-start stops early when the user cancels or taps the row, when the listener
 * becomes active, or when queuedModule emits; the last two restore the "view now" state.
 */
package app.lesson.coding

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
import app.basecourse.ui.VideoDownloadViewModel
import app.lessons.LessonViewModel
import app.ui.util.ThemeUtils
import app.ui.util.ToastUtils
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import databinding.LessonItemCodingBinding
import com.dornerio.tbapp.resource_module.R as ResourceR

class CodingItemViewHolder(private val context: Context, val binding: LessonItemCodingBinding, private val fragmentManager: FragmentManager) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Main click listener
     * */
    private var clickListener: LessonViewModel? = null

    /**
     * Main data item
     * */
    private var codingDataItem: CodingDataItemViewType? = null

    /**
     * check auto start running state
     * */
    private var isAutoStartRunning = false
    /**
     * Holds the current countdown; startAutoStartCountdown cancels any previous one before
     * replacing it.
     */
    var autoStartTimer: CountDownTimer? = null
    /**
     * The no-argument Handler uses the looper of the constructing thread, so the delayed
     * auto-start callbacks run there; removeCallbacksAndMessages(null) drops every pending one.
     */
    private val autoStartHandler = Handler()
    /**
     * Kept as a field so bind can remove and re-add the same instance when the holder is recycled,
     * instead of stacking new observers.
     */
    private val queuedModuleObserver = Observer<ModuleItemViewType> { type -> onViewModelChanged(type) }
    /**
     * Items whose cta equals this text count as coming soon: they never auto-start and get the
     * coming-soon tap action.
     */
    private val comingSoonText: String = itemView.context.getString(ResourceR.string.coming_soon)

    fun bind(clickListener: LessonViewModel, codingDataItemViewType: CodingDataItemViewType, videoDownloadViewModel: VideoDownloadViewModel, lifecycleOwner: LifecycleOwner) {
        // Removing first lets the observer be registered again even when lifecycleOwner differs
        // from the previous bind.
        videoDownloadViewModel.queuedModule.removeObserver(queuedModuleObserver)
        videoDownloadViewModel.queuedModule.observe(lifecycleOwner, queuedModuleObserver)
        this.clickListener = clickListener
        this.codingDataItem = codingDataItemViewType

        binding.titleTv.text = codingDataItemViewType.getTitle(itemView.context)

        // A seen item shows the completed tick and hides both the position number and the
        // auto-start progress layout.
        if (codingDataItemViewType.isSeen) {
            val icon = ThemeUtils.getResourceFromAttr(context, ResourceR.attr.module_complete_tick)
            binding.moduleStatusIv.setImageResource(icon)
            binding.positionTv.visibility = View.GONE
            binding.autoStartLayout.visibility = View.GONE
        }
        binding.root.isEnabled = true
        binding.ctaTv.text = itemView.context.getString(ResourceR.string.view_now_lesson)
        // Passing true makes the first branch of bindClickAction ignore shouldStart.
        bindClickAction(true)
        scheduleAutoStart(codingDataItemViewType)
        // entityPos is zero-based and shown one-based, so 0 displays "1"; a null entityPos throws
        // here.
        binding.positionTv.text = "${codingDataItemViewType.entityPos!! + 1}"
        // The connector is hidden only when the bundle marks the last entity; a null bundle leaves
        // it visible.
        if (codingDataItemViewType.selvoLiaModuleBundle?.isLastEntity == true) {
            binding.connectorView.visibility = View.GONE
        } else {
            binding.connectorView.visibility = View.VISIBLE
        }
    }

    /**
     * Performs update on count down time and its cta text
     * */
    private fun updateCountdownText(counter: Long) {
        // counter is in milliseconds and truncates to whole seconds. With the 4000/1000 timer,
        // ticks near 3999, 2999 and 1999 show 3, 2 and 1. A tick below 1000 gives 0 and returns,
        // so the text from the previous tick stays.
        val diff = counter / 1000
        if (diff == 0L) return
        if (codingDataItem?.shouldShowResumeText == true) {
            val text = itemView.context.getString(ResourceR.string.resuming_in)
            // The string resource carries a {time} placeholder that is replaced with the remaining
            // seconds.
            val replacedText = text.replace("{time}", diff.toString())
            binding.ctaTv.text = replacedText
        } else {
            val text = itemView.context.getString(ResourceR.string.view_now_lesson)
            val replacedText = text.replace("{time}", diff.toString())
            binding.ctaTv.text = replacedText
        }
    }

    /**
     * Performs click action binding based on shouldStart and isActive flags
     * isForResume - if true, will perform required action of "resume" based on required params
     * */
    private fun bindClickAction(isForResume: Boolean = false) {
        when {
            // The branches are checked in order and the first match sets the listener. The shown
            // calls always pass true, so this branch then depends only on isActive and cta; a null
            // bundle throws.
            codingDataItem?.selvoLiaModuleBundle!!.isActive && (!codingDataItem!!.shouldStart || isForResume) && codingDataItem!!.cta != comingSoonText -> {
                binding.itemLayout.setOnClickListener {
                    onLessonStartClicked(it)
                }
            }
            // This branch is reached only when the lesson cannot be started, so non-live lessons
            // get the "access when available" message.
            codingDataItem!!.isNonLiveLesson && codingDataItem?.cta != comingSoonText -> {
                binding.itemLayout.setOnClickListener {
                    showAccessWhenAvailable(it)
                }
            }
            // Coming-soon items land here whether or not they are live.
            codingDataItem!!.cta == comingSoonText -> {
                binding.itemLayout.setOnClickListener {
                    showComingSoon(it)
                }
            }
            else -> binding.itemLayout.setOnClickListener {
                showAccessWhenLive(it)
            }
        }
    }

    /**
     * Called on click listener
     * */
    private fun onLessonStartClicked(view: View) {
        // Opening the lesson also cancels any pending auto-start callback and the running timer,
        // so the module is not opened a second time.
        clickListener?.onModuleClicked(codingDataItem?.selvoLiaModuleBundle!!)
        autoStartHandler.removeCallbacksAndMessages(null)
        isAutoStartRunning = false
        autoStartTimer?.cancel()
        binding.autoStartLayout.visibility = View.GONE
    }

    private fun showAccessWhenAvailable(view: View) {
        ToastUtils.showToast(
            itemView.context,
            itemView.context.getString(ResourceR.string.access_when_available)
        )
    }

    private fun showComingSoon(view: View) {
        ToastUtils.showToast(itemView.context, "Will be available soon")
    }

    private fun showAccessWhenLive(view: View) {
        ToastUtils.showToast(
            itemView.context,
            itemView.context.getString(ResourceR.string.access_when_live)
        )
    }

    /**
     * Show countdown progress visually
     * */
    private fun startProgressAnimation() {
        binding.autoStartLayout.visibility = View.VISIBLE
        // The bar's max and the animation's end are both 15000, so the animation fills the bar
        // completely over 3 seconds.
        binding.autoStartProgress.max = 15 * 10 * 100
        val anim = ProgressBarAnimation(
            binding.autoStartProgress, 0f, 15 * 10 * 100.toFloat()
        )
        anim.duration = 3_000 // 3s
        binding.autoStartProgress.startAnimation(anim)
    }

    /**
     * Schedule auto start based on conditions.
     * */
    private fun scheduleAutoStart(type: CodingDataItemViewType) {
        // Clears callbacks from an earlier bind first, so a recycled holder cannot start two
        // countdowns.
        autoStartHandler.removeCallbacksAndMessages(null)
        if (!type.shouldStart || type.cta == comingSoonText) return
        // Waits 8.5 s when shouldWaitInAnimation is set and otherwise 100 ms; both paths end in
        // startAutoStartCountdown.
        if (type.shouldWaitInAnimation) autoStartHandler.postDelayed(Runnable { runAutoStartAfterAnimation() }, 8500)
        else autoStartHandler.postDelayed(Runnable { runAutoStart() }, 100)
    }

    private fun runAutoStartAfterAnimation() {
        startAutoStartCountdown()
    }

    /**
     * Starts the auto start countdown
     * */
    private fun runAutoStart() {
        startAutoStartCountdown()
    }

    /**
     * Stops a running auto start and shows the view now state
     * */
    private fun onViewModelChanged(type: ModuleItemViewType) {
        // A queuedModule emission has an effect only while a countdown is running; otherwise it is
        // ignored.
        if (isAutoStartRunning) {
            autoStartTimer?.cancel()
            binding.autoStartLayout.visibility = View.GONE
            refreshLessonState()
        }
    }

    /**
     * Refresh the item with view now state
     * */
    private fun refreshLessonState() {
        showViewNowState()
    }

    /**
     * Refresh the item with count text
     * */
    private fun refreshCountdownText(counter: Long) {
        updateCountdownText(counter)
    }

    /**
     * Restores the arrow icon and the "view now" text, and makes the CTA button open the module
     * directly instead of cancelling.
     */
    private fun showViewNowState() {
        bindClickAction(true)
        binding.ctaTv.text = itemView.context.getString(ResourceR.string.view_now_lesson)
        binding.ctaIconIv.setImageResource(ResourceR.drawable.ic_next_blue_rounded)
        binding.ctaButton.setOnClickListener {
            notifyModuleClicked(it)
        }
    }

    /**
     * Forwards the module click to the listener
     * */
    private fun notifyModuleClicked(it: View) {
        clickListener?.onModuleClicked(codingDataItem?.selvoLiaModuleBundle!!)
    }

    private fun startAutoStartCountdown() {
        // While counting down, the CTA shows a cross and a tap on it cancels the auto-start.
        binding.ctaIconIv.setImageResource(ResourceR.drawable.ic_cross_dark_blue_blue_bg)
        isAutoStartRunning = true
        binding.ctaButton.setOnClickListener {
            onAutoStartCancelled(it)
        }
        startProgressAnimation()
        autoStartTimer?.cancel()
        // Runs for 4000 ms and ticks every 1000 ms, driving the seconds shown by
        // updateCountdownText.
        autoStartTimer = object : CountDownTimer(4_000, 1_000) {
            override fun onFinish() {
                /**
                 * fromAutoStart - true. marks the module as opened by auto start
                 * */
                if (clickListener != null && codingDataItem != null) {
                    // fromAutoStart is set whenever the timer finishes with both listener and item
                    // present, even if the module is then not opened because the listener is
                    // already active.
                    codingDataItem?.selvoLiaModuleBundle!!.fromAutoStart = true
                    if (clickListener!!.isActive.not()) clickListener?.onModuleClicked(codingDataItem?.selvoLiaModuleBundle!!)
                }
                autoStartTimer?.cancel()
                isAutoStartRunning = false
            }

            override fun onTick(counter: Long) {
                refreshCountdownText(counter)
                // The text is updated first, then the countdown is abandoned as soon as the
                // listener reports active, so a module opened some other way is not opened again.
                if (clickListener != null && clickListener!!.isActive) {
                    autoStartTimer?.cancel()
                    binding.autoStartLayout.visibility = View.GONE
                    refreshLessonState()
                }
            }
        }
        autoStartTimer?.start()
    }

    private fun onAutoStartCancelled(view: View) {
        isAutoStartRunning = false
        autoStartTimer?.cancel()
        // Reports the cancellation under the "CodingProblem" tag together with the CTA text at
        // that moment, which is normally the countdown text such as "resuming in 2".
        clickListener?.setAutoStartCancelled(LessonAutoStartCancelledParams("CodingProblem", binding.ctaTv.text.toString()))
        binding.autoStartLayout.visibility = View.GONE
        showViewNowState()
    }

    companion object Factory {
        private val LAYOUT_RES = R.layout.lesson_item_coding

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): CodingItemViewHolder {
            // attachToParent is false because the RecyclerView attaches the holder's root itself.
            val binding = DataBindingUtil.inflate<LessonItemCodingBinding>(inflater, getLayoutRes(), parent, false)
            return CodingItemViewHolder(context, binding, fragmentManager)
        }
    }
}
