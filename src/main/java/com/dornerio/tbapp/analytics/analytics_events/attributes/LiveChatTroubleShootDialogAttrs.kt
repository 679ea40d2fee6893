package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** The live chat's troubleshooting dialog was shown; the event carries no attributes of its own. */
@Keep
class LiveChatTroubleShootDialogAttrs
