package fenmeRa.notes

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.CourseModuleRepository
import com.dornerio.tbapp.repo.repositories.CourseRepository

class IxbeVexNotesViewModelFactory(
        private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Each call builds new repositories, and the unchecked cast assumes modelClass is
     * IxbeVexNotesViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IxbeVexNotesViewModel(CourseModuleRepository(),CourseRepository(resources)) as T
    }
}
