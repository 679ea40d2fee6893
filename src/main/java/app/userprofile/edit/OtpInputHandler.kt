/*
 * Accepts only non-null input of at most six characters. Accepted input is stored in the state and
 * in screenNameData, then edit mode is toggled.
 */
package app.userprofile.edit

import androidx.compose.runtime.MutableState

private class OtpInputHandler(
    private val fragment: EditProfileFragment,
    private val state: MutableState<String>
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // A seventh typed character gives length 7, so the whole update is skipped and the field
        // keeps its previous value.
        if (p1 != null && p1.length <= 6) {
            fragment.setEmailState(state, p1)
            fragment.getViewModel().screenNameData.value = p1
            fragment.toggleEditMode()
        }
    }
}
