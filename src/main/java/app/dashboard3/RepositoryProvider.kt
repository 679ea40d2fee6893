package app.dashboard3

import com.dornerio.tbapp.repo.repositories.WeldeZoRepo

/**
 * Each call builds a new WeldeZoRepo instead of reusing one.
 */
object RepositoryProvider: () -> WeldeZoRepo {
    override fun invoke(): WeldeZoRepo {
        return WeldeZoRepo()
    }
}
