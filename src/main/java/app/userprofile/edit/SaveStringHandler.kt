/*
 * For non-null input, stores it in the state and toggles edit mode. Null is ignored, and no view
 * model value is written.
 */
package app.userprofile.edit

import androidx.compose.runtime.MutableState

private class SaveStringHandler(
    private val fragment: EditProfileFragment,
    private val state: MutableState<String>
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        if (p1 != null) {
            fragment.setImageState(state, p1)
            fragment.toggleEditMode()
        }
    }
}
