package utils

import android.view.View
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout

/** Callbacks on a list's life in the window. */
object RecyclerViewUtils {
    /** onLaidOut runs once the view is laid out (at once if it is), the others once it is attached and detached. */
    fun onLaidOut(view: View, onLaidOut: () -> Unit, onAttached: () -> Unit, onDetached: () -> Unit) {
        view.doOnLayout { onLaidOut() }
        view.doOnAttach { onAttached() }
        view.doOnDetach { onDetached() }
    }
}
