package payment.video

import androidx.fragment.app.Fragment
import video.player.isLandScape as isPlayerLandScape

/** The pair's first part, as the select panel reads the chosen educator (educator id, goal id). */
internal fun <A, B> Pair<A, B>.c(): A = first

/** Whether the select panel shows in landscape (the video player's orientation rule). */
internal fun Fragment.isLandScape(): Boolean = isPlayerLandScape()
