/*
 * Supplies a ViewModelProvider.Factory that creates a RequestCallbackViewModel from new
 * ObreDexLandingRepo and GoalSubscriptionPageRepo instances. Every invoke builds a fresh factory.
 */
package app.goal.landing

import androidx.lifecycle.ViewModelProvider
import app.viewmodelfactory.ViewModelProviderFactory
import requestcallback.RequestCallbackViewModel
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.ObreDexLandingRepo

internal object PitchViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelProviderFactory<RequestCallbackViewModel>(
            kClass =RequestCallbackViewModel::class
        ) {
            RequestCallbackViewModel(ObreDexLandingRepo(),GoalSubscriptionPageRepo()
            )
        }
    }
}
