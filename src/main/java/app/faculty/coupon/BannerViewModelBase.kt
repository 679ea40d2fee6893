/*
 * Abstract ViewModel with a nullable string state flow that starts as null, and an abstract
 * category setter.
 */
package app.faculty.coupon

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BannerViewModelBase : ViewModel() {
    val categoryState = MutableStateFlow<String?>(null)

    abstract fun setCategory(category: String)
}
