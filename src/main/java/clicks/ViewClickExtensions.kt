package clicks

import android.view.View
import app.ui.util.setDebouncedClickListener

/** Click handling of views that the screens import under this name. */
object ViewClickExtensions {

    /** Runs action on a click, ignoring the clicks that follow within the debounce window. */
    fun View.onDebouncedClick(action: () -> Unit) = setDebouncedClickListener(action = action)
}
