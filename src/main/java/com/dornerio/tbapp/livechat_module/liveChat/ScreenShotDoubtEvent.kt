package com.dornerio.tbapp.livechat_module.liveChat

import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClickedForDoubt
import ul0.c_2

/**
 * Each call passes a new ScreenShotClickedForDoubt to c_2.b().j. captureDoubtSnapIv invokes it.
 */
val ScreenShotDoubtEvent: () -> Unit = {
    c_2.b().j(
        ScreenShotClickedForDoubt()
    )
}
