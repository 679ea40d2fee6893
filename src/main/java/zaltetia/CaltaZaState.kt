/*
 * Models the live series list as loaded data, still loading, or failed.
 */
package zaltetia

import liveseriesmodel.GoalCaltaZaListData

sealed class CaltaZaState {
    data class Data(val allCaltaZaPageModel: GoalCaltaZaListData) : CaltaZaState()
    object Loading : CaltaZaState()
    data class Error(val error: Throwable) : CaltaZaState()
}
