/*
 * Renders one attempted practice module as a card in a RecyclerView lesson list. The companion
 * inflates the data-bound layout and wraps it in a holder, and bind fills the title, connector
 * line, question count, accuracy and speed from the item's analysis data. For premium modules,
 * bind first hides the analysis groups and shows the one-based position number. After a 3-second
 * delay, restoreCompletionState reveals the analysis and calls playCompletionAnimation, which
 * swaps the status icon for a tick behind a completion animation. Card clicks pass the module
 * bundle to the list's view model.
 */
package app.lesson.coding

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.VideoDownloadViewModel
import app.lessons.LessonsExploreViewModel2
import app.ui.util.ColorResolver
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import databinding.LessonItemPracticeAttemptedBinding
import timer.CountDownTimerViewModel

class PracticeAttemptedViewHolder(
    private val context: Context,
    val binding: LessonItemPracticeAttemptedBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutId = R.layout.lesson_item_practice_attempted

        @Suppress("unused")
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup)
                : PracticeAttemptedViewHolder {
            // The layout is inflated with attachToRoot false so that the RecyclerView can attach
            // the item view itself.
            val binding: LessonItemPracticeAttemptedBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return PracticeAttemptedViewHolder(context, binding)
        }
    }

    /**
     * Reverses the premium pre-state that bind sets up, so it only makes sense after bind's
     * premium branch has run.
     */
    private fun restoreCompletionState() {
        binding.analysisGroup.visibility = View.VISIBLE
        binding.analysisDetailsGroup.visibility = View.VISIBLE
        binding.premiumHighlight.visibility = View.GONE
        binding.entityPositionText.visibility = View.GONE
        playCompletionAnimation()
    }
    private fun notifyModuleClicked(clickListener: LessonsExploreViewModel2, practiceAttemptedModuleItemViewType: PracticeModuleItemViewType, view: View) {
        // Only the module bundle is passed on, and `!!` throws if it is null; the clicked view is
        // not read.
        clickListener.onModuleClicked(practiceAttemptedModuleItemViewType.selvoLiaModuleBundle!!)
    }

    /**
     * The tick is set while the status icon is invisible, and the listener makes the icon visible
     * only when completeAnimation reports its end, so the tick seems to replace the animation.
     */
    private fun playCompletionAnimation() {
        binding.entityPositionText.visibility = View.GONE
        binding.statusIcon.visibility = View.INVISIBLE
        binding.completeAnimation.visibility = View.VISIBLE

        // The theme attribute is resolved against this holder's context, and the result is used as
        // a drawable resource id.
        val resource_id = ColorResolver.resolveAttr(context, com.dornerio.tbapp.resource_module.R.attr.module_complete_tick)
        binding.statusIcon.setImageResource(resource_id)

        binding.completeAnimation.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.completeAnimation.visibility = View.GONE
                binding.statusIcon.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

    }

    fun bind(
        clickListener: LessonsExploreViewModel2, practiceAttemptedModuleItemViewType: PracticeModuleItemViewType, @Suppress("UNUSED_PARAMETER") videoDownloadViewModel: VideoDownloadViewModel, @Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner
    ) {
        // `!!` throws if the item has no module bundle; non-premium items skip the delayed reveal
        // entirely.
        if(practiceAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isPremium) {
            binding.premiumHighlight.visibility = View.VISIBLE
            val resource_id = ColorResolver.resolveAttr(context, com.dornerio.tbapp.resource_module.R.attr.lesson_card_num_circle)
            binding.statusIcon.setImageResource(resource_id)
            // The zero-based position is shown one-based, so entityPos 0 displays "1"; a null
            // entityPos makes the safe call yield null, which prints as "null".
            binding.entityPositionText.setText(practiceAttemptedModuleItemViewType.entityPos?.plus(1).toString())
            binding.entityPositionText.visibility = View.VISIBLE
            binding.analysisDetailsGroup.visibility = View.GONE
            binding.analysisGroup.visibility = View.GONE
            // Show the position number first, then reveal the analysis with the completion animation
            Handler().postDelayed({
                restoreCompletionState()
            }, 3000)
        }
        binding.titleText.text = practiceAttemptedModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        binding.cardLayout.setOnClickListener {
            notifyModuleClicked(clickListener, practiceAttemptedModuleItemViewType, it)
        }
        if(practiceAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            // INVISIBLE rather than GONE keeps the line's space in the layout for the last entity.
            binding.connectorLine.visibility = View.INVISIBLE
        }else{
            binding.connectorLine.visibility = View.VISIBLE
        }
        // This holder requires draroTo; `!!` throws if it is null.
        val analysis = practiceAttemptedModuleItemViewType.draroTo!!
        // Counts are compared as strings, so this branch runs only when neither is the literal
        // "0". For example, correct "7", incorrect "3" and qCount 20 give "10/20" followed by the
        // questions string; toInt throws on non-numeric text.
        if(analysis.incorrect != "0" && analysis.correct!="0") {
            val sum = analysis.correct.toInt() + analysis.incorrect.toInt()
            val qCount = practiceAttemptedModuleItemViewType.qCount
            binding.questionsText.text = sum.toString() + "/" + qCount + " " + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.questions)
        }else{
            binding.questionsText.text = practiceAttemptedModuleItemViewType.metaData
        }
        binding.accuracyText.text = CountDownTimerViewModel.formatPercentage(analysis.accuracy) + "%"
        // A decimal speed is cut to one digit after the point, so "12.345" shows "12.3 Sec/Q".
        // This needs at least one character after the point. A speed without a point is shown
        // whole with a "Q/hour" unit.
        if(analysis.speed.contains(".")){
            val speed = analysis.speed.split(".")
            binding.speedText.text = speed[0] + "." + speed[1].subSequence(0, 1) + " Sec/Q"
        } else {
            binding.speedText.text = analysis.speed + " Q/hour"
        }
    }
}
