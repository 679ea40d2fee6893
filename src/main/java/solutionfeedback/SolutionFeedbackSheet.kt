/*
 * Shows a five-star rating bar in a bottom sheet. show packs the extras into the arguments, and
 * onCreateView reads them back. The first user rating above zero hands that rating to
 * CommonFeedbackBottomSheet and closes this sheet.
 */
package solutionfeedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.fragment.app.FragmentManager
import app.feedback.viewmodel.CommonFeedbackBottomSheet
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks for a star rating of a solution; the chosen rating opens the feedback sheet with the
 * extras given (empty ones when none were).
 */
class SolutionFeedbackSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val extras = arguments?.getParcelable<CommonFeedbackExtras>(EXTRAS) ?: CommonFeedbackExtras()
        return RatingBar(requireContext()).apply {
            numStars = 5
            stepSize = 1f
            // fromUser skips changes made in code, and rating > 0 skips a cleared bar. Because
            // stepSize is 1, the float is whole, so 4.0 becomes 4.
            setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser && rating > 0) onRated(rating.toInt(), extras)
            }
        }
    }

    private fun onRated(rating: Int, extras: CommonFeedbackExtras) {
        val sheetExtras = CommonFeedbackBottomSheetExtras()
        sheetExtras.rating = rating
        sheetExtras.commonFeedbackExtras = extras
        // The next sheet goes on the parent fragment manager, so dismissing this sheet right after
        // does not remove it.
        CommonFeedbackBottomSheet.newInstance(sheetExtras).show(parentFragmentManager, "common_feedback_sheet")
        dismiss()
    }

    companion object {
        private const val EXTRAS = "feedback_extras"

        /**
         * A null extras is stored as null and becomes empty extras in onCreateView.
         */
        fun show(context: Context?, fragmentManager: FragmentManager, extras: CommonFeedbackExtras?) {
            SolutionFeedbackSheet().apply {
                arguments = Bundle().apply { putParcelable(EXTRAS, extras) }
            }.show(fragmentManager, "solution_feedback_sheet")
        }
    }
}
