package series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.masterclass.adapter.AllMasterclassSeriesViewModel
import com.dornerio.tbapp.repo.repositories.LessonsService

/** Creates the masterclass series screen's view model over the lessons of skill courses or of masterclasses. */
class AnalyticsHelper(private val isSkillCourse: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AllMasterclassSeriesViewModel(LessonsService(isSkillCourse)) as T
}
