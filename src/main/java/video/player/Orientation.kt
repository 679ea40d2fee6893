package video.player

import android.content.res.Configuration
import androidx.fragment.app.Fragment

/** Whether the fragment's screen is in landscape. */
fun Fragment.isLandScape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
