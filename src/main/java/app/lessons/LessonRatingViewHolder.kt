/*
 * Shows a five-star rating row for a lesson. A tap on any star tints that star and every star
 * before it yellow, clears the rest, hides the row and opens a feedback sheet with that rating.
 * bind stores the item's ids and name in fields, and buildFeedbackExtras later reads them, so bind
 * must run before a star can be tapped. Only the next bind makes the hidden row visible again.
 */
package app.lessons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.viewmodel.CommonFeedbackBottomSheet
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import coursebinding.LessonRatingItemBinding

class LessonRatingViewHolder(
    private val context: Context,
    private val binding: LessonRatingItemBinding,
    private val fm: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * lessonId and lessonName go into the feedback extras only when both are non-null.
     */
    private var lessonId: String? = null
    private var courseId: String? = null
    private var lessonName: String? = null
    /**
     * Filled from the item's courseId, like courseId. buildFeedbackExtras passes this field on as
     * parentId and uses an empty string when it is null.
     */
    private var feedbackCourseId: String? = null
    /**
     * Stays 0 until a star is tapped; the handlers assign only 1 to 5.
     */
    private var selectedRating = 0

    fun bind(lessonRatingItem: LessonRatingItem) {
        lessonId = lessonRatingItem.lessonId
        courseId = lessonRatingItem.courseId
        lessonName = lessonRatingItem.lessonName
        feedbackCourseId = lessonRatingItem.courseId
        binding.root.visibility = View.VISIBLE
        // Listeners are set again on every bind, and each setOnClickListener replaces the previous
        // one, so rebinding never stacks handlers.
        bindClickListeners()
    }

    private fun showFeedbackSheet(rating: Int) {
        // The root is set to GONE, and bind makes it visible again when this holder is rebound.
        hideView()
        val extras = buildFeedbackExtras(rating)
        // The sheet is shown through the FragmentManager passed to create, under a fixed tag, once
        // per star tap.
        CommonFeedbackBottomSheet.newInstance(extras).show(fm, "feedback_sheet")
    }

    private fun hideView() {
        binding.root.visibility = View.GONE
    }

    private fun bindClickListeners() {
        // The color is resolved once per bind and captured by all five listener lambdas.
        val color = ContextCompat.getColor(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.color.yellow
        )
        binding.ratingStarOne.setOnClickListener { onRatingOneClicked(color, it) }
        binding.ratingStarTwo.setOnClickListener { onRatingTwoClicked(color, it) }
        binding.ratingStarThree.setOnClickListener { onRatingThreeClicked(color, it) }
        binding.ratingStarFour.setOnClickListener { onRatingFourClicked(color, it) }
        binding.ratingStarFive.setOnClickListener { onRatingFiveClicked(color, it) }
    }

    /**
     * All five handlers follow one pattern: set selectedRating, tint stars one to N, clear the
     * filter on the stars after N, then open the sheet. For example, tapping star three gives
     * rating 3, tints stars one to three and clears four and five.
     */
    private fun onRatingOneClicked(
        color: Int,
        view: View
    ) {
        selectedRating = 1
        binding.ratingStarOne.setColorFilter(color)
        binding.ratingStarTwo.setColorFilter(null)
        binding.ratingStarThree.setColorFilter(null)
        binding.ratingStarFour.setColorFilter(null)
        binding.ratingStarFive.setColorFilter(null)
        showFeedbackSheet(selectedRating)
    }

    private fun onRatingTwoClicked(color: Int, view: View) {
        selectedRating = 2
        binding.ratingStarOne.setColorFilter(color)
        binding.ratingStarTwo.setColorFilter(color)
        binding.ratingStarThree.setColorFilter(null)
        binding.ratingStarFour.setColorFilter(null)
        binding.ratingStarFive.setColorFilter(null)
        showFeedbackSheet(selectedRating)
    }

    private fun onRatingThreeClicked(color: Int, view: View) {
        selectedRating = 3
        binding.ratingStarOne.setColorFilter(color)
        binding.ratingStarTwo.setColorFilter(color)
        binding.ratingStarThree.setColorFilter(color)
        binding.ratingStarFour.setColorFilter(null)
        binding.ratingStarFive.setColorFilter(null)
        showFeedbackSheet(selectedRating)
    }

    private fun onRatingFourClicked(color: Int, view: View) {
        selectedRating = 4
        binding.ratingStarOne.setColorFilter(color)
        binding.ratingStarTwo.setColorFilter(color)
        binding.ratingStarThree.setColorFilter(color)
        binding.ratingStarFour.setColorFilter(color)
        binding.ratingStarFive.setColorFilter(null)
        showFeedbackSheet(selectedRating)
    }

    /**
     * At rating 5 all five stars are tinted and none is cleared.
     */
    private fun onRatingFiveClicked(color: Int, view: View) {
        selectedRating = 5
        binding.ratingStarOne.setColorFilter(color)
        binding.ratingStarTwo.setColorFilter(color)
        binding.ratingStarThree.setColorFilter(color)
        binding.ratingStarFour.setColorFilter(color)
        binding.ratingStarFive.setColorFilter(color)
        showFeedbackSheet(selectedRating)
    }

    /**
     * Builds the sheet's arguments: lesson feedback extras with fixed type, source and module,
     * wrapped together with the chosen rating.
     */
    private fun buildFeedbackExtras(
        rating: Int
    ): CommonFeedbackBottomSheetExtras {
        val commonFeedbackExtras = CommonFeedbackExtras().apply {
            feedbackType = "lessons"
            // The qualified names read this holder's fields rather than anything on the apply
            // receiver. If either field is null, entityId and entityName keep the extras' own
            // defaults.
            if (this@LessonRatingViewHolder.lessonId != null && this@LessonRatingViewHolder.lessonName != null) {
                entityId = this@LessonRatingViewHolder.lessonId!!
                entityName = this@LessonRatingViewHolder.lessonName!!
            }
            source = "lessons"
            module = "lessons"
            isLessonFeedback = true
            parentId = feedbackCourseId ?: ""
        }
        return CommonFeedbackBottomSheetExtras().apply {
            setCommonFeedbackExtras(commonFeedbackExtras)
            // The qualifier is needed: inside apply, a bare rating would resolve to the read-only
            // parameter, and the assignment would not compile.
            this@apply.rating = rating
        }
    }

    companion object {
        private val layoutRes = R.layout.lesson_rating_item

        /**
         * Inflates the row without attaching it to parent and passes fm through, so star taps can
         * show the feedback sheet.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fm: FragmentManager
        ): LessonRatingViewHolder {
            val binding = DataBindingUtil.inflate<LessonRatingItemBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return LessonRatingViewHolder(context, binding, fm)
        }

        fun getLayoutRes(): Int = layoutRes
    }
}
