/*
 * Loads projected student data from the payment service, using the repository's user query string.
 */
package app.dashboard2

import com.dornerio.tbapp.models.events.EventGsonStudent

class PostPaymentPassDataSuspendLambda(private val repo: DashboardRepository) {
    suspend operator fun invoke(): EventGsonStudent {
        return repo.getPaymentService().getStudentProjected(query = repo.getUserQueryString())
    }
}
