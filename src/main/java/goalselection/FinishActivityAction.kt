/*
 * Finishes the context's activity, and does nothing when the context is not an Activity.
 */
package goalselection

import android.app.Activity
import android.content.Context

internal fun FinishActivityAction(context: Context) {
    val obj = context as? Activity
    if (obj != null) {
        obj.finish()
    }
}
