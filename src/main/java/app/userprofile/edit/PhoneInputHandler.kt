/*
 * Accepts only non-null input of at most ten characters. Accepted input is stored in the state and
 * in mobileVerifiedData, then edit mode is toggled.
 */
package app.userprofile.edit

import androidx.compose.runtime.MutableState

private class PhoneInputHandler(
    private val fragment: EditProfileFragment,
    private val state: MutableState<String>
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // An 11-character paste is rejected entirely rather than cut to 10, so neither the state
        // nor the view model changes.
        if (p1 != null && p1.length <= 10) {
            fragment.setCategoryState(state, p1)
            fragment.getViewModel().mobileVerifiedData.value = p1
            fragment.toggleEditMode()
        }
    }
}
