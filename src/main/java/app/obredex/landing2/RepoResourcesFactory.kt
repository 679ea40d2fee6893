/*
 * Creates a new TestBookSelectRepo from the application's resources each time it is invoked.
 */
package app.obredex.landing2

import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import di.RepoModule

internal object RepoResourcesFactory : () -> TestBookSelectRepo {

    override fun invoke(): TestBookSelectRepo =
        TestBookSelectRepo(RepoModule.application.resources)
}
