/*
 * Renders one attempted test module as a card in a RecyclerView lesson list. The companion
 * inflates the data-bound layout, and bind fills the title, metadata, connector line, correct,
 * incorrect and unattempted counts, and a rank line with the rank in bold. For premium modules,
 * bind first shows a premium label and the one-based position while hiding the rank and analysis.
 * After a 4-second delay, restoreCompletionState reveals them again and runs
 * playCompletionAnimation, which swaps the status icon for a tick behind a completion animation.
 * Card clicks pass the module bundle to the list's view model.
 */
package app.lesson.coding

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.lessons.LessonsExploreViewModel2
import app.ui.util.ColorResolver
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.viewType.TestItemViewType
import databinding.LessonItemTestAttemptedBinding
import timer.CountDownTimerViewModel

class TestAttemptedViewHolder(
    private val context: Context,
    val binding: LessonItemTestAttemptedBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutId = R.layout.lesson_item_test_attempted

        @Suppress("unused")
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup)
                : TestAttemptedViewHolder {
            // The layout is inflated with attachToRoot false so that the RecyclerView can attach
            // the item view itself.
            val binding: LessonItemTestAttemptedBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return TestAttemptedViewHolder(context, binding)
        }
    }

    /**
     * Brings back every group bind hid in its premium branch, including rank and premium label,
     * then hands off to the tick animation.
     */
    private fun restoreCompletionState() {
        binding.premiumLabel.visibility = View.GONE
        binding.analysisGroup.visibility = View.VISIBLE
        binding.analysisDetailsGroup.visibility = View.VISIBLE
        binding.premiumHighlight.visibility = View.GONE
        binding.rankGroup.visibility = View.VISIBLE
        binding.rankText.visibility = View.VISIBLE
        playCompletionAnimation()
    }

    private fun notifyModuleClicked(clickListener: LessonsExploreViewModel2, testAttemptedModuleItemViewType: TestItemViewType, view: View) {
        // Only the module bundle is passed on, and `!!` throws if it is null; the clicked view is
        // not read.
        clickListener.onModuleClicked(testAttemptedModuleItemViewType.selvoLiaModuleBundle!!)
    }

    /**
     * The status icon stays invisible until completeAnimation reports its end, at which point the
     * animation is hidden and the tick shows in its place.
     */
    private fun playCompletionAnimation(){
        binding.entityPositionText.visibility = View.GONE
        binding.statusIcon.visibility = View.INVISIBLE

        val resource_id = ColorResolver.resolveAttr(context, com.dornerio.tbapp.resource_module.R.attr.module_complete_tick)
        binding.statusIcon.setImageResource(resource_id)

        binding.completeAnimation.visibility = View.VISIBLE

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
        clickListener: LessonsExploreViewModel2, testAttemptedModuleItemViewType: TestItemViewType
    ) {
        // `!!` throws if the item has no module bundle; non-premium items skip the delayed reveal
        // entirely.
        if(testAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isPremium) {
            binding.premiumHighlight.visibility = View.VISIBLE
            binding.premiumLabel.visibility = View.VISIBLE
            val resource_id = ColorResolver.resolveAttr(context, com.dornerio.tbapp.resource_module.R.attr.lesson_card_num_circle)
            binding.statusIcon.setImageResource(resource_id)
            // The zero-based position is shown one-based, so entityPos 2 displays "3"; a null
            // entityPos prints as "null".
            binding.entityPositionText.setText(testAttemptedModuleItemViewType.entityPos?.plus(1).toString())
            binding.entityPositionText.visibility = View.VISIBLE
            binding.rankGroup.visibility = View.GONE
            binding.rankText.visibility = View.GONE
            binding.analysisDetailsGroup.visibility = View.GONE
            binding.analysisGroup.visibility = View.GONE
            // Show the position number first, then reveal the analysis with the completion animation
            Handler().postDelayed({
                restoreCompletionState()
            }, 4000)
        }
        binding.titleText.text = testAttemptedModuleItemViewType.getTitle(itemView.context)
        binding.root.isEnabled = true
        binding.cardLayout.setOnClickListener {
            notifyModuleClicked(clickListener, testAttemptedModuleItemViewType, it)
        }
        binding.metaDataText.text = testAttemptedModuleItemViewType.metaData
        if(testAttemptedModuleItemViewType.selvoLiaModuleBundle!!.isLastEntity) {
            // INVISIBLE rather than GONE keeps the line's space in the layout for the last entity.
            binding.connectorLine.visibility = View.INVISIBLE
        }else{
            binding.connectorLine.visibility = View.VISIBLE
        }
        // Without draroTo, the correct, incorrect, unattempted and rank views are not set in this
        // call.
        if(testAttemptedModuleItemViewType.draroTo!=null) {
            val analysis = testAttemptedModuleItemViewType.draroTo!!
            binding.correctText.text = analysis.correct
            binding.incorrectText.text = analysis.incorrect
            // For example, correct "12", incorrect "5" and qCount 25 give a sum of 17 and 8
            // unattempted; toInt throws on non-numeric text.
            val sum = analysis.correct.toInt() + analysis.incorrect.toInt()
            val unattempted = testAttemptedModuleItemViewType.qCount - sum
            binding.unattemptedText.text = unattempted.toString()
            val totalStudents = CountDownTimerViewModel.formatCount(analysis.totalStudents.toDouble())
            var rankDesc : CharSequence = "${analysis.rank}/$totalStudents"
            // Long rank text continues on a second line
            if(rankDesc.length > 7) {
                val rank = rankDesc.split("/")
                rankDesc = rank[0] + "\n/" + rank[1]
            }
            val spannable = SpannableStringBuilder(rankDesc)
            // The bold span covers exactly the first rank.length characters, which are the rank
            // itself in both layouts, because the inserted line break comes after it.
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, analysis.rank.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding.rankText.text = spannable
        }
    }
}
