package ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ObservableIndexState(
    initialIndex: LayoutTagMap,
    private val isSelectablePredicate: (LayoutTagMap) -> Boolean
) : AnalyticsCallbacks {

    /**
     * Compose state, so a composition reading getSelectedIndex recomposes after setSelectedIndex
     * writes.
     */
    private val selectedIndexState: MutableState<LayoutTagMap> = mutableStateOf(initialIndex)

    override fun getSelectedIndex(): LayoutTagMap {
        return selectedIndexState.value
    }

    fun setSelectedIndex(index: LayoutTagMap) {
        selectedIndexState.value = index
    }
}
