package com.dornerio.tbapp.livechat_module.liveChat

import android.content.res.Configuration
import androidx.fragment.app.Fragment

/** Whether the screen is in landscape (the chat sits beside the video). */
internal fun Fragment.isLandScape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
