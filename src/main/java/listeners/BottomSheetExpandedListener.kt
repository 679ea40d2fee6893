package listeners

/** Told when the search view is touched inside a bottom sheet, so the host can expand the sheet. */
interface BottomSheetExpandedListener {
    fun onExpanded()
}
