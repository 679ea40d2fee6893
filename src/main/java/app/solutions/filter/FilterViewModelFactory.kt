/*
 * Builds a FilterViewModel from the given Resources; create ignores modelClass and casts the
 * result to T unchecked.
 */
package app.solutions.filter

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FilterViewModelFactory(private val resources: Resources)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FilterViewModel(resources) as T
    }
}
