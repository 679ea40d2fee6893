/*
 * Gives the preview status preferences their own type over AnalyticsHelper, adding nothing.
 */
package peltedor.moments

import android.content.Context

class PreviewStatusPrefs(context: Context, statusKey: String) : AnalyticsHelper(context, statusKey)
