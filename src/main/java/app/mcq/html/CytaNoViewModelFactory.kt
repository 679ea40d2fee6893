package app.mcq.html

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CytaNoRepo

class CytaNoViewModelFactory(private val context: Context) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and a new CytaNoRepo is always built. A request for another
     * class fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        CytaNoSharedViewModel(context, CytaNoRepo()) as T
}
