package app.cytano

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.CytaNoAnalysisRepo
import com.dornerio.tbapp.repo.repositories.CourseRepository

class CytaNoViewModelFactory(
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Always builds CytaNoAnalysisViewModel whatever modelClass asks for, so use this
     * factory only for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CytaNoAnalysisViewModel(CytaNoAnalysisRepo(resources), CourseRepository(resources)) as T
}
