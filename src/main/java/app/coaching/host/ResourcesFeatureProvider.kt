package app.coaching.host

import app.garrirex.SuperPurchasedSharedViewModel
import app.obredex.landing2.SuperPurchasedRepo

/**
 * Each call builds a new shared view model from the fragment's current resources, so call it only
 * while attached.
 */
internal class ResourcesFeatureProvider(
    private val fragment: SuperPurchasedDashboardFragment,
) : () -> SuperPurchasedSharedViewModel {
    override fun invoke(): SuperPurchasedSharedViewModel {
        return SuperPurchasedSharedViewModel(
            SuperPurchasedRepo(fragment.resources),
        )
    }
}
