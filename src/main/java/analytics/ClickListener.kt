/*
 * Callback contract for item clicks that passes the item, its position and a Context.
 */
package analytics

import android.content.Context

interface ClickListener {
    fun onClick(item: Any?, pos: Int, context: Context)
}
