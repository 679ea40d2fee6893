/*
 * For non-null input, stores it in the state and toggles edit mode. Null is ignored, and the view
 * model is left untouched.
 */
package app.userprofile.edit

import androidx.compose.runtime.MutableState

private class SaveFieldHandler(
    private val fragment: EditProfileFragment,
    private val state: MutableState<String>
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        if (p1 != null) {
            fragment.setMobileState(state, p1)
            fragment.toggleEditMode()
        }
    }
}
