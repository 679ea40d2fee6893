/*
 * Shows one quiz row in a RecyclerView and, when the bound item asks for it, opens the quiz by
 * itself after a short countdown. bind stores the item and listener, fills the texts and tap
 * handlers, and may post startCountdown on a Handler. startCountdown turns the action icon into a
 * cancel cross, animates the progress bar and runs a four-second CountDownTimer whose onFinish
 * opens the module unless the listener reports isActive. Tapping the cross or the row, or a
 * queuedModule emission during a countdown, stops it and restores the normal button via
 * bindActionButton. Click and timer callbacks dereference quizItem and clickListener, so bind must
 * run first.
 */
package unnamed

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

import app.basecourse.ui.VideoDownloadViewModel
import app.lessons.LessonsExploreViewModel2
import app.ui.util.ToastUtils
import app.ui.animation.ProgressBarAnimation
import databinding.LessonItemQuizBinding

import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

class QuizViewHolder(
    private val context: Context,
    val binding: LessonItemQuizBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        private val LAYOUT_ID = R.layout.lesson_item_quiz

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ): QuizViewHolder {
            val binding: LessonItemQuizBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return QuizViewHolder(context, binding, fragmentManager)
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }

    /**
     * Set true by startCountdown and back to false when the countdown is cancelled or finishes;
     * only while it is true does queuedModuleObserver react.
     */
    private var autoStartActive = false
    private val comingSoonText: String =
        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
    private var clickListener: LessonsExploreViewModel2? = null
    /**
     * Replaced only in startCountdown, which cancels the previous timer first.
     */
    var autoStartTimer: CountDownTimer? = null
        private set

    private var quizItem: QuizItemViewType? = null
    /**
     * Bound to the looper of the thread that constructs the holder, so delayed startCountdown
     * calls run on that thread.
     */
    private val autoStartHandler = Handler()

    /**
     * Any emission stops a running countdown, whichever module it carries; when no countdown runs
     * it does nothing.
     */
    private val queuedModuleObserver = Observer<ModuleItemViewType> {
        if (autoStartActive) {
            autoStartTimer?.cancel()
            binding.progressLayout.visibility = View.GONE
            bindActionButton()
        }
    }

    /**
     * Passes true so an active module gets the launch tap even when shouldStart is set, and resets
     * the CTA text that the countdown overwrote. The action tap asserts the bundle is non-null.
     */
    private fun bindActionButton() {
        bindClickListener(true)
        if (quizItem?.selvoLiaModuleBundle?.isComingSoon == true) {
            binding.ctaText.text = comingSoonText
        } else {
            binding.ctaText.text = quizItem?.cta
        }
        binding.actionIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_next_blue_rounded)
        binding.actionLayout.setOnClickListener {
            clickListener?.onModuleClicked(quizItem?.selvoLiaModuleBundle!!)
        }
    }

    /**
     * Whole seconds by integer division, e.g. 2600 ms gives "2"; below 1000 ms the result is "0"
     * and the previous text stays. The resource string's {time} placeholder is replaced literally.
     */
    private fun updateCountdownText(millisUntilFinished: Long) {
        val time: String = (millisUntilFinished / 1000).toString()

        if (time == "1") {
            Handler().postDelayed({
            }, 200)
        }
        if (time != "0") {
            if (quizItem!!.shouldShowResumeText) {
                binding.ctaText.text = itemView.context
                    .getString(com.dornerio.tbapp.resource_module.R.string.resuming_in)
                    .replace("{time}", time)
            } else {
                binding.ctaText.text = itemView.context
                    .getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                    .replace("{time}", time)
            }
        }
    }

    /**
     * Picks the row tap: a coming-soon toast, a launch when the bundle is active and either
     * auto-start is not requested or setNextClick is true, otherwise one of three toasts. Both
     * callers pass true, so for an active module shouldStart makes no difference.
     */
    private fun bindClickListener(setNextClick: Boolean) {
        if (quizItem?.selvoLiaModuleBundle?.isComingSoon == true) {
            binding.itemLayout.setOnClickListener { ToastUtils.showToast(itemView.context, comingSoonText) }
        } else {


            // Past the coming-soon check the bundle must be non-null; a null bundle throws here.
            if (quizItem?.selvoLiaModuleBundle!!.isActive &&
                (!quizItem!!.shouldStart || setNextClick)
            ) {
                binding.itemLayout.setOnClickListener {
                    // launch quiz
                    clickListener?.onModuleClicked(quizItem?.selvoLiaModuleBundle!!)

                    // Stopping the countdown on a row tap keeps onFinish from opening the module a
                    // second time.
                    autoStartActive = false
                    autoStartTimer?.cancel()
                    binding.progressLayout.visibility = View.GONE
                }
            } else {
                // Elvis binds tighter than !=, so this compares cta itself with the coming-soon
                // text; a null cta counts as different.
                if (quizItem!!.isNonLiveLesson &&
                    quizItem?.cta ?: null != comingSoonText
                ) {
                    binding.itemLayout.setOnClickListener {
                        ToastUtils.showToast(
                            itemView.context,
                            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_available)
                        )
                    }
                } else {

                    if (quizItem!!.cta == comingSoonText) {
                        binding.itemLayout.setOnClickListener {
                            ToastUtils.showToast(itemView.context, "Will be available soon")
                        }
                    } else {

                        binding.itemLayout.setOnClickListener {
                            ToastUtils.showToast(
                                itemView.context,
                                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.access_when_live)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The bar's range is 0 to 15000 and the animation covers it in 3000 ms, while the timer runs
     * 4000 ms.
     */
    private fun startProgressAnimation() {
        binding.progressLayout.visibility = View.VISIBLE
        binding.progressBar.max = 15000
        val anim = ProgressBarAnimation(binding.progressBar, 0F, 15000F)
        anim.duration = 3000
        binding.progressBar.startAnimation(anim)
    }

    /**
     * Waits 8500 ms when shouldWaitInAnimation is set, 100 ms otherwise; items without shouldStart
     * never count down.
     */
    private fun scheduleAutoStart(quizModule: QuizItemViewType) {
        if (quizModule.shouldStart) {
            if (quizModule.shouldWaitInAnimation) {

                autoStartHandler.postDelayed({
                    startCountdown()
                }, 8500)
            } else {
                autoStartHandler.postDelayed({
                    startCountdown()
                }, 100)
            }
        }
    }

    private fun startCountdown() {
        binding.actionIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_cross_dark_blue_blue_bg)
        autoStartActive = true
        // Reports the cancel with the current CTA text, which at that moment is the countdown
        // text, then restores the normal button.
        binding.actionLayout.setOnClickListener {
            autoStartTimer?.cancel()
            autoStartActive = false
            clickListener?.setAutoStartCancelled(
                LessonAutoStartCancelledParams(
                    "Quiz",
                    binding.ctaText.text.toString()
                )
            )
            binding.progressLayout.visibility = View.GONE
            bindActionButton()
        }
        startProgressAnimation()

        autoStartTimer?.cancel()
        // Ticks about once a second over 4000 ms.
        autoStartTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountdownText(millisUntilFinished)
                // Checked on every tick, so the countdown can stop mid-way when the listener
                // becomes active; autoStartActive is left true here.
                if (clickListener!!.isActive) {
                    autoStartTimer?.cancel()
                    binding.progressLayout.visibility = View.GONE
                    bindActionButton()
                }
            }

            // Marks the bundle isFromAutoStart before handing it to onModuleClicked, and skips the
            // launch entirely if the listener is active at that moment. The progress layout is not
            // hidden here.
            override fun onFinish() {
                autoStartTimer?.cancel()
                autoStartActive = false
                if (clickListener != null && quizItem != null) {
                    if (!(clickListener!!.isActive)) {
                        quizItem!!.selvoLiaModuleBundle!!.isFromAutoStart = true
                        clickListener?.onModuleClicked(quizItem!!.selvoLiaModuleBundle!!)
                    }
                }
            }
        }.start()
    }

    fun bind(
        clickListener: LessonsExploreViewModel2,
        quizModuleItemViewType: QuizItemViewType,
        videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner
    ) {


        // Removing first means a recycled holder never keeps its observer on an earlier owner,
        // which LiveData would reject when observing again with a different owner.
        videoDownloadViewModel.queuedModule.removeObserver(queuedModuleObserver)
        videoDownloadViewModel.queuedModule.observe(lifecycleOwner, queuedModuleObserver)
        // A start still pending or counting down from the item bound before does not run for this one.
        autoStartHandler.removeCallbacksAndMessages(null)
        autoStartTimer?.cancel()
        autoStartActive = false

        // These must be set before bindClickListener, which reads quizItem and needs
        // selvoLiaModuleBundle to be non-null.
        this.clickListener = clickListener
        quizItem = quizModuleItemViewType

        binding.titleText.text = quizModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        bindClickListener(true)
        binding.metaDataText.text = quizModuleItemViewType.metaData

        // entityPos counts from zero and is shown from one, e.g. 0 becomes "1"; a null entityPos
        // throws.
        binding.positionText.text = (quizModuleItemViewType.entityPos!! + 1).toString()

        // Coming-soon items keep their fixed text and never schedule an auto-start.
        if (quizModuleItemViewType.selvoLiaModuleBundle?.isComingSoon == true) {
            binding.ctaText.text = comingSoonText
        } else {
            binding.ctaText.text = quizModuleItemViewType.cta
            scheduleAutoStart(quizModuleItemViewType)
        }

        // Both branches set visibility because recycled holders keep the previous item's state.
        if (quizModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            binding.bottomLine.visibility = View.GONE
        } else {
            binding.bottomLine.visibility = View.VISIBLE
        }
    }
}
