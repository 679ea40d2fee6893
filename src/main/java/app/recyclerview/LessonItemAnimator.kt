/*
 * Gives the add, remove, move and change animations of the default item animator the same platform
 * duration.
 */
package app.recyclerview

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator

/** Animates lesson rows with the platform's short animation time. */
class LessonItemAnimator(context: Context) : DefaultItemAnimator() {
    init {
        // The resource holds milliseconds as an int, and the animator's durations are longs, so
        // the value is converted once and shared.
        val duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        addDuration = duration
        removeDuration = duration
        moveDuration = duration
        changeDuration = duration
    }
}
