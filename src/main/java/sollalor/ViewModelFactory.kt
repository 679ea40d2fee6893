/*
 * Ignores modelClass and always builds a CourseScreenAnimationViewModel.
 */
package sollalor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CourseScreenAnimationViewModel() as T
    }
}
