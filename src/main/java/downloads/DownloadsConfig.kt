package downloads

import app.downloads.AppComponent
import appcontext.AppContextHolder

/** Whether the app offers offline videos (a course's downloads tab). */
object DownloadsConfig {

    /** Offline videos need the app's download tracker; without one there is nothing to list. */
    fun isDownloadsEnabled(): Boolean =
        AppComponent[AppContextHolder.getContext()].downloadTracker() != null
}
