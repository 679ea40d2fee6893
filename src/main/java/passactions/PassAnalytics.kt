package passactions

import android.content.Context

/** The pass events of a screen, sent from its context. */
class PassAnalytics(val context: Context)
