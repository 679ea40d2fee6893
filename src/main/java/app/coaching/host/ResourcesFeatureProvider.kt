/*
 * Creates a new SuperPurchasedSharedViewModel on each call, backed by a
 * SuperPurchasedDashboardRepo built from the fragment's resources. Reading resources throws if the
 * fragment is not attached to a context.
 */
package app.coaching.host

import app.garrirex.SuperPurchasedSharedViewModel
import app.obredex.landing2.SuperPurchasedDashboardRepo

internal class ResourcesFeatureProvider(
    private val fragment: SuperPurchasedDashboardFragment,
) : () -> SuperPurchasedSharedViewModel {
    override fun invoke(): SuperPurchasedSharedViewModel {
        return SuperPurchasedSharedViewModel(
            SuperPurchasedDashboardRepo(fragment.resources),
        )
    }
}
