package galteno

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CytaNoRepo

class CytaNoViewModelFactory(
    private val appContext: Context
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every request gets a CytaNoViewModel with a fresh
        // repo, unchecked-cast to T.
        return CytaNoViewModel(appContext, CytaNoRepo()
        ) as T
    }
}
