package testseries.sections

import androidx.recyclerview.widget.RecyclerView

/**
 * The settings a result list takes once its adapter is set.
 */
object CalculatorView {
    /** Rows are redrawn in place, without change animations (as the super search list does). */
    fun applyDefaults(recyclerView: RecyclerView) {
        recyclerView.itemAnimator = null
    }
}
