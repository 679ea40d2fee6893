package pelvalin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.obredex.landing2.SuperPurchasedDashboardRepo

class PelvaLinViewModelFactory(private val repo: SuperPurchasedDashboardRepo):ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every request gets a PelvaLinViewModel on this repo; modelClass is never checked.
        return PelvaLinViewModel(repo) as T
    }
}
