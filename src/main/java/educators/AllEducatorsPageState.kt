/*
 * Defines the three states an educators page can be in: loading, loaded with a page model, or
 * failed with its error.
 */
package educators

import app.zaltetia.educators.data.AllEducatorsPageModel

sealed class AllEducatorsPageState {
    object LoadingState: AllEducatorsPageState()
    data class Data(
        val allEducatorsPageModel: AllEducatorsPageModel
    ) : AllEducatorsPageState()
    data class Error(val error: Throwable) : AllEducatorsPageState()
}
