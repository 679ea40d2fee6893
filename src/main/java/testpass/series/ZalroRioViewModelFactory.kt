/*
 * Builds ZalroRioViewModel with the application and a newly constructed ZalroRioRepo. It returns
 * that type whatever modelClass is asked for.
 */
package testpass.series

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.ZalroRioRepo

class ZalroRioViewModelFactory(private val context: Application) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call constructs its own repository instance.
        return ZalroRioViewModel(context, ZalroRioRepo()) as T
    }
}
