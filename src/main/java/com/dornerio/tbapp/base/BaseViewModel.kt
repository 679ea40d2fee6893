package com.dornerio.tbapp.base

/**
 * What the saved-items lists ask of the view model behind them: the subject list's "view all" was
 * collapsed, and a chapter of the chapter filter was ticked or unticked.
 */
interface BaseViewModel {
    fun onListCollapsed() {}

    fun toggleChapterSelection(chapterId: String) = onChapterChanged(chapterId)

    /** The subject grid's name for onListCollapsed. */
    fun showRetry() = onListCollapsed()

    /** A chapter of the filter changed (the saved videos' name; nothing by default). */
    fun onChapterChanged(chapterId: String) {}
}
