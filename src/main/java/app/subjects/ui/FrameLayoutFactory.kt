/*
 * Creates a FrameLayout with a generated view id, so fragment transactions can address it as a
 * container.
 */
package app.subjects.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

object FrameLayoutFactory {
    fun create(context: Context): FrameLayout {
        return FrameLayout(context).apply {
            id = ViewCompat.generateViewId()
        }
    }
}
