/*
 * Builds a plain alert dialog whose view is a five-star rating bar and whose message is the
 * extras' description. The extras travel in the fragment arguments so they survive recreation, and
 * default extras are used when none are present. A rating picked by the user opens the feedback
 * bottom sheet with that rating and the same extras, then closes this dialog.
 */
package feedback

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.feedback.viewmodel.CommonFeedbackBottomSheet
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras

/**
 * Asks for a star rating of what the extras name (their description is the question); the chosen
 * rating opens the feedback sheet with the same extras.
 */
class CommonFeedbackDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val extras = arguments?.getParcelable<CommonFeedbackExtras>(EXTRAS) ?: CommonFeedbackExtras()
        val stars = RatingBar(requireContext()).apply {
            numStars = 5
            stepSize = 1f
            // fromUser skips changes made from code, and rating > 0 ignores clearing to zero.
            // Because stepSize is 1, the rating is always whole, so toInt loses nothing; for
            // example, 4.0 becomes 4.
            setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser && rating > 0) onRated(rating.toInt(), extras)
            }
        }
        return AlertDialog.Builder(requireContext())
            .setMessage(extras.description)
            .setView(stars)
            .create()
    }

    private fun onRated(rating: Int, extras: CommonFeedbackExtras) {
        val sheetExtras = CommonFeedbackBottomSheetExtras()
        sheetExtras.rating = rating
        sheetExtras.commonFeedbackExtras = extras
        // The sheet is shown on parentFragmentManager before dismiss, so it stays open after this
        // dialog is removed.
        CommonFeedbackBottomSheet.newInstance(sheetExtras).show(parentFragmentManager, "common_feedback_sheet")
        dismiss()
    }

    companion object {
        private const val EXTRAS = "feedback_extras"

        fun show(context: Context?, fragmentManager: FragmentManager, extras: CommonFeedbackExtras) {
            CommonFeedbackDialog().apply {
                arguments = Bundle().apply { putParcelable(EXTRAS, extras) }
            }.show(fragmentManager, "common_feedback_dialog")
        }
    }
}
