package notes

import android.content.res.Configuration
import androidx.fragment.app.Fragment

/** Whether the notes page is shown in landscape (the player's side panel). */
internal fun Fragment.isLandScape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
