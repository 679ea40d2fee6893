package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** Makes the screen's view model of [viewModelClass] with [creator]: ViewModelFactory(XViewModel::class) { XViewModel(...) }. */
class ViewModelFactory<VM : ViewModel>(
    viewModelClass: KClass<VM>,
    private val creator: () -> VM
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
