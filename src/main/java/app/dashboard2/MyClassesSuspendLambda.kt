/*
 * Fetches the user's classes from the groups repository, sending a request bundle with
 * isMyClassEnabled set to true.
 */
package app.dashboard2

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

class MyClassesSuspendLambda(private val repo: DashboardRepository) {
    suspend operator fun invoke(): MyClassesResponse? {
        return repo.getGroupsRepo().getMyClasses(SuperRequestBundle(isMyClassEnabled = true))
    }
}
