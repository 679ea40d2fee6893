/*
 * When a() on the dialog result returns true, schedules a refresh of the stored user details; any
 * other result does nothing.
 */
package app.userprofile.edit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.UserDetailsRefresher
import unnamed.UserDetailsResult
import x0.y_2

private class DialogResultHandler(
    private val scope: CoroutineScope,
    private val result: UserDetailsResult
) : (y_2) -> Unit {
    override fun invoke(p1: y_2) {
        if (p1.a()) {
            scope.launch {
                // The delay runs inside the launched coroutine, so invoke returns at once and the
                // refresh starts about 300 ms later.
                delay(300)
                UserDetailsRefresher.refresh(result)
            }
        }
    }
}
