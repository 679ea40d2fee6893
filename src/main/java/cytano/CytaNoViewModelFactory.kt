package cytano

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CytaNoViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; every request yields a CytaNoDrawerViewModel.
        return CytaNoDrawerViewModel(context) as T
    }
}
