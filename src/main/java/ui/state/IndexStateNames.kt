package ui.state

/** The selected index that ObservableIndexState holds (a position). */
typealias LayoutTagMap = Int

/** What ObservableIndexState answers: the selected index. */
interface AnalyticsCallbacks {
    fun getSelectedIndex(): LayoutTagMap
}
