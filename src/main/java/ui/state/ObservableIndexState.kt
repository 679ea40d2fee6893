/*
 * Keeps the selected index in Compose state, so composables that read getSelectedIndex recompose
 * whenever setSelectedIndex stores a new value.
 */
package ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ObservableIndexState(
    initialIndex: Int,
    private val isSelectablePredicate: (Int) -> Boolean
) : AnalyticsCallbacks {

    private val selectedIndexState: MutableState<Int> = mutableStateOf(initialIndex)

    override fun getSelectedIndex(): Int {
        return selectedIndexState.value
    }

    fun setSelectedIndex(index: Int) {
        selectedIndexState.value = index
    }
}
