/*
 * Builds a TBPassBottomSheetViewModel whatever class is requested. It pairs one
 * PassSectionBuilder, created once per factory from the given Resources, with a fresh PassUseCase
 * over a new SuperCommonRepo on every create call.
 */
package pass.bottomsheet

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.obredex.landing2.SuperCommonRepo
import com.dornerio.tbapp.repo.repositories.PassSectionBuilder
import coupon.apply.PassUseCase

class PassViewModelFactory(resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    private val repository =
        PassSectionBuilder(resources)
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so asking for any other ViewModel class fails only where the
        // caller uses the result as that type.
        @Suppress("UNCHECKED_CAST")
        return TBPassBottomSheetViewModel(
            repository,
            PassUseCase(SuperCommonRepo())
        ) as T
    }
}
