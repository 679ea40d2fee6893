package currentaffairs

import android.content.Context

/** The current-affairs screen's data, read in the screen's context; its tabs load their own pages. */
class CurrentAffairsModel(val context: Context)
