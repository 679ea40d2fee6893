/*
 * Ignores all three slot arguments and makes one call on the stored object each time the slot
 * runs.
 */
package app.userprofile.edit

import a0.c2_2
import a0.k2_2
import androidx.compose.runtime.Composer

private class ContentSlotLambda(private val scaffoldState: c2_2) : (k2_2, Composer, Int) -> Unit {
    override fun invoke(p1: k2_2, p2: Composer, p3: Int) {
        scaffoldState.b()
    }
}
