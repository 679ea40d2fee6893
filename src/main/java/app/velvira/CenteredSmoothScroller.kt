/*
 * Smooth scroller that uses the snap preference given at construction on both axes, such as
 * LinearSmoothScroller's SNAP_TO_START, SNAP_TO_END or SNAP_TO_ANY.
 */
package app.velvira

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CenteredSmoothScroller(
    private val snapPreference: Int,
    context: Context?
    ) :
    LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return snapPreference
    }

    override fun getVerticalSnapPreference(): Int {
        return snapPreference
    }
}
