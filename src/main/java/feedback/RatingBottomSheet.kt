/*
 * Builds a rating sheet in code: a title above a five-star bar. show() stores the extras in the
 * arguments and onCreate reads them back before any view is made. The first star the user picks
 * passes the rating and the same extras to the common feedback sheet, then this sheet closes.
 */
package feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.feedback.viewmodel.CommonFeedbackBottomSheet
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks for a star rating under the title the extras carry (their description); the stars chosen
 * open the feedback sheet for the same document with that rating.
 */
class RatingBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreate, before onCreateView and any tap, so both can read it.
     */
    private lateinit var extras: CommonFeedbackExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras under the key, an empty extras object is used, so the title and onRated
        // still have a value.
        extras = requireArguments().getParcelable(KEY_EXTRAS) ?: CommonFeedbackExtras()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = TextView(context).apply { text = extras.description }
        val stars = RatingBar(context).apply {
            numStars = 5
            // Only whole steps are allowed, so rating.toInt() loses nothing: three stars give 3.0,
            // then 3.
            stepSize = 1f
            // fromUser filters out changes made from code. Each user change opens the next sheet
            // and closes this one.
            setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) onRated(rating.toInt()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(stars, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun onRated(rating: Int) {
        val sheetExtras = CommonFeedbackBottomSheetExtras()
        sheetExtras.setRating(rating)
        sheetExtras.setCommonFeedbackExtras(extras)
        // The feedback sheet is shown on the parent's manager before dismiss, while this sheet is
        // still attached to that manager.
        CommonFeedbackBottomSheet.newInstance(sheetExtras).show(parentFragmentManager, "feedback_sheet")
        dismiss()
    }

    companion object {
        private const val KEY_EXTRAS = "common_feedback_extras"

        fun show(context: Context, fragmentManager: FragmentManager, extras: CommonFeedbackExtras) {
            RatingBottomSheet().apply {
                // The extras travel in the arguments bundle, which is kept when the sheet is
                // recreated, so onCreate can read them again.
                arguments = Bundle().apply { putParcelable(KEY_EXTRAS, extras) }
            }.show(fragmentManager, "rating_sheet")
        }
    }
}
