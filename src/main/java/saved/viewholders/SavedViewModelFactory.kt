package saved.viewholders

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.zalsatix.ZalsaTixRepo
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import zalsatix.viewmodel.ZalsaTixSharedViewModel

/**
 * create ignores modelClass and always builds ZalsaTixSharedViewModel, so this factory fits
 * only requests for that class.
 */
class SavedViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    private val repository = FeedbackRepository()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (ZalsaTixSharedViewModel(ZalsaTixRepo(resources)) as T)
    }
}
