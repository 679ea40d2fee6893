package ui.state

/** What ObservableIndexState answers: the selected index. */
interface AnalyticsCallbacks {
    fun getSelectedIndex(): Int
}
