/*
 * Handles a picked date. It stores the date in the given state and writes its formatted text into
 * the view model's appTypeData. It then toggles edit mode.
 */
package app.userprofile.edit

import androidx.compose.runtime.MutableState

private class DateSelectedHandler(
    private val fragment: EditProfileFragment,
    private val state: MutableState<Long>
) : (Long?) -> Unit {
    override fun invoke(p1: Long?) {
        fragment.setDobState(state, p1)
        // If formatTimestamp returns null, orEmpty stores an empty string, so appTypeData never
        // holds null.
        fragment.getViewModel().appTypeData.value = fragment.formatTimestamp(p1).orEmpty()
        fragment.toggleEditMode()
    }
}
