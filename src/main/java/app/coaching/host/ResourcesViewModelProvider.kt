/*
 * Creates a new SuperPurchasedDashboardViewModel on each call, backed by a
 * SuperPurchasedDashboardRepo built from the fragment's resources. Reading resources throws if the
 * fragment is not attached to a context.
 */
package app.coaching.host

import app.obredex.landing2.SuperPurchasedDashboardRepo
import postpurchase.dashboard.SuperPurchasedDashboardViewModel

internal class ResourcesViewModelProvider(
    private val fragment: SuperPurchasedDashboardFragment,
) : () -> SuperPurchasedDashboardViewModel {
    override fun invoke(): SuperPurchasedDashboardViewModel {
        return SuperPurchasedDashboardViewModel(
            SuperPurchasedDashboardRepo(fragment.resources),
        )
    }
}
