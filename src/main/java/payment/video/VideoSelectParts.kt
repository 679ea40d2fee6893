package payment.video

import androidx.fragment.app.Fragment
import video.player.isLandScape as isPlayerLandScape

/** Whether the select panel shows in landscape (the video player's orientation rule). */
internal fun Fragment.isLandScape(): Boolean = isPlayerLandScape()
