package smoothscroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls a list smoothly until the row at targetPosition stands at the top of the list. */
class PositionSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
