/*
 * Builds one ViewModel type through a supplied creator lambda, so ViewModels with constructor
 * arguments can be obtained from ViewModelProvider.
 */
package app.viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelProviderFactory<T : ViewModel>(
	private val kClass: KClass<T>,
	private val creator: () -> T
) :
	ViewModelProvider.NewInstanceFactory() {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// A request is served when kClass's type is the requested class or a subtype of it; any
		// other class throws IllegalArgumentException.
		if (modelClass.isAssignableFrom(kClass.java)) return creator() as T
		throw IllegalArgumentException("Unknown class name")
	}
}
