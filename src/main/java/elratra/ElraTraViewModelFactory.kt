package elratra

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ElraTraViewModelFactory(private val resources: Resources):ViewModelProvider.NewInstanceFactory(){
    /**
     * This always builds ElraTraListViewModel, so the cast holds only when modelClass is that
     * class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ElraTraListViewModel(
            resources
        ) as T
    }
}
