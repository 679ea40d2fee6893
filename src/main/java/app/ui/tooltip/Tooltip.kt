/*
 * Shows a text tooltip at an anchor view's screen position and hides it after a delay. showFor
 * cancels any pending hide, then moves and fills the layout, and toggleVisibility shows it and
 * posts the hide on the anchor.
 */
package app.ui.tooltip

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import textutils.toEllipsis

class Tooltip(
    private val context: Context,
    private val tooltipLayout: LinearLayout,
    private val textViewId: Int
) {
    private var hideRunnable: Runnable? = null
    private var anchorView: View? = null
    private var textView: TextView? = null

    fun show(anchor: View, text: String) {
        showFor(anchor, text)
    }

    fun showFor(anchor: View, text: String, duration: Long = 5000) {
        // Cancels the hide posted for the previous anchor, so it cannot close the new tooltip
        // early.
        hideRunnable?.let { anchorView?.removeCallbacks(it) }
        anchorView = anchor
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        textView = tooltipLayout.findViewById(textViewId)
        textView?.text = text.toEllipsis()

        tooltipLayout.apply {
            x = location[0].toFloat()
            y = location[1].toFloat()
        }

        hideRunnable = Runnable { hideTooltip() }
        toggleVisibility(duration)
    }

    private fun hideTooltip() {
        tooltipLayout.visibility = View.GONE
    }

    fun toggleVisibility(duration: Long) {
        // When the tooltip is already visible, this makes it invisible and drops the pending hide
        // instead of restarting the timer. Otherwise it shows the tooltip and hides it after
        // duration ms, which is 5000 by default.
        if (tooltipLayout.visibility == View.VISIBLE) {
            tooltipLayout.visibility = View.INVISIBLE
            hideRunnable?.let {
                anchorView?.handler?.removeCallbacks(it)
            }
        } else {
            tooltipLayout.visibility = View.VISIBLE
            anchorView?.postDelayed(hideRunnable, duration)
        }
    }
}
