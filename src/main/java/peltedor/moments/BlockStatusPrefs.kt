/*
 * Gives the block-status preferences their own type over AnalyticsHelper, adding nothing.
 */
package peltedor.moments

import android.content.Context

class BlockStatusPrefs(context: Context, statusKey: String) : AnalyticsHelper(context, statusKey)
