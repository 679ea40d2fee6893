/*
 * For any non-null input, with no length limit, stores it in the state and in otpSmsData, then
 * toggles edit mode. Null input is ignored.
 */
package app.userprofile.edit

import androidx.compose.runtime.MutableState

private class SaveAlternateFieldHandler(
    private val fragment: EditProfileFragment,
    private val state: MutableState<String>
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        if (p1 != null) {
            fragment.setPincodeState(state, p1)
            fragment.getViewModel().otpSmsData.value = p1
            fragment.toggleEditMode()
        }
    }
}
