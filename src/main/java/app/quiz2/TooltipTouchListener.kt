/*
 * Handles touches on a card. On each press, it fills the fragment's tooltip text from the section
 * details, places the tooltip at the card's screen position and passes it to the fragment's
 * toggleView.
 */
package app.quiz2

import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails

class TooltipTouchListener(
    private val cardView: CardView,
    private val details: GenericSectionDetails?,
    private val fragment: QuizAttemptFragment
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {

            val location = IntArray(2)
            cardView.getLocationOnScreen(location)
            details?.let {
                fragment.binding.languageInfoText.text =
                    "• ${it.attemptedList.size} Qs. Answered\n• You can attempt any \n${it.maxAttemptableCount} Qs. out of ${it.totalQuestions} Qs.\n"
            }
            // getLocationOnScreen puts x at index 0 and y at index 1, so the tooltip's top-left
            // lines up with the card's top-left.
            fragment.binding.languageInfoTooltipLl.x =
                location.getOrNull(0)?.toFloat() ?: 0f
            fragment.binding.languageInfoTooltipLl.y =
                location.getOrNull(1)?.toFloat() ?: 0f

            fragment.toggleView(fragment.binding.languageInfoTooltipLl)

        }
        // The view's own onTouchEvent result is returned so normal touch handling still runs; the
        // result is true only when v is null.
        return v?.onTouchEvent(event) ?: true
    }
}
