/*
 * Gives the moments status preferences their own type over AnalyticsHelper, adding nothing.
 */
package peltedor.moments

import android.content.Context

class MomentsStatusPrefs(context: Context, statusKey: String) : AnalyticsHelper(context, statusKey)
