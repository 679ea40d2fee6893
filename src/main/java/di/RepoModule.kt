package di

import android.app.Application
import appcontext.AppContextHolder

/** What the repositories are built with: the application (its resources), as given at start. */
object RepoModule {
    val application: Application get() = AppContextHolder.application
}
