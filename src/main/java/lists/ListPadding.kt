package lists

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the list's last rows scroll clear of what floats over the bottom of the screen: 64dp of
 * bottom padding that the rows scroll through.
 */
fun RecyclerView.setupForBottomPadding() {
    clipToPadding = false
    setPadding(paddingLeft, paddingTop, paddingRight, (64 * resources.displayMetrics.density).toInt())
}
