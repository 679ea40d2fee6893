package emimodels

/**
 * The toggle under a long instalment list: the whole list and how many rows show while it is
 * collapsed.
 */
data class HideShowListModel(
    val allRows: List<Any>,
    val collapsedCount: Int,
    var expanded: Boolean = false,
    val showAllText: String = "",
    val hideText: String = ""
) {
    /** The rows the list shows in the toggle's state. */
    fun visibleRows(): List<Any> = if (expanded) allRows else allRows.take(collapsedCount)
}
