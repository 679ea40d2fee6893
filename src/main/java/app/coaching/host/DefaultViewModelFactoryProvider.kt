/*
 * Supplies a new PitchViewModelFactory on each call, shaped as a factory producer for lazy view
 * models.
 */
package app.coaching.host

import androidx.lifecycle.ViewModelProvider
import app.masterclass.dashboard.PitchViewModelFactory

internal object DefaultViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return PitchViewModelFactory()
    }
}
