package com.dornerio.tbapp.livechat_module.liveChat

import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClickedForDoubt
import de.greenrobot.event.EventBus

/**
 * Each call passes a new ScreenShotClickedForDoubt to the default EventBus. captureDoubtSnapIv invokes it.
 */
val ScreenShotDoubtEvent: () -> Unit = {
    EventBus.getDefault().post(
        ScreenShotClickedForDoubt()
    )
}
