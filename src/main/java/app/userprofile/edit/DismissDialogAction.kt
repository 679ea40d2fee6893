/*
 * Ignores its argument and makes the same call each time, passing the stored state with false.
 */
package app.userprofile.edit

import x0.g_2
import x0.h_2
import y.v

private class DismissDialogAction(private val state: h_2) : (v) -> Unit {
    override fun invoke(p1: v) {
        g_2.a(state, false, 1, null)
    }
}
