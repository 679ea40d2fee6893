/*
 * Builds the masterclass dashboard view model by wiring eight use cases around a single
 * MasterclassSeriesRepoImpl. The repository is created once per factory instance and shared by
 * every use case and every create call. Each create call builds fresh use case instances, and it
 * ignores the requested class.
 */
package app.masterclass.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.masterclass.MasterclassSeriesRepoImpl
import masterclass.domain.usecases.DashboardMasterclassLessonsUseCase
import masterclass.domain.usecases.GetGroupingTagInfoUseCase
import masterclass.domain.usecases.GetMasterclassGroupingsUseCase
import masterclass.domain.usecases.GetMasterclassLessonsBySeriesIdUseCase
import masterclass.domain.usecases.GetMasterclassLessonsUseCase
import masterclass.domain.usecases.MasterclassLessonsByGoalUseCase
import masterclass.domain.usecases.MasterclassSeriesTitleUseCase
import masterclass.domain.usecases.SetSelectedGroupTagIdUseCase
import masterclass.domain.usecases.SetUnsetRemindMeUseCase

class PitchViewModelFactory : ViewModelProvider.Factory {
    /**
     * The repository is created when the factory is constructed, so view models created by the
     * same factory share one repository instance.
     */
    private val repository = MasterclassSeriesRepoImpl()
    /**
     * T is erased at runtime, so the cast at the return cannot check the requested class. Callers
     * must ask for MasterclassDashboardViewModel or a supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val getGroupingTagInfoUseCase = GetGroupingTagInfoUseCase(repository)
        val getMasterclassGroupingsUseCase = GetMasterclassGroupingsUseCase(repository)
        // The dashboard use case and the goal use case each wrap their own
        // GetMasterclassLessonsUseCase, but both of those read from the same repository.
        val dashboardMasterclassLessonsUseCase = DashboardMasterclassLessonsUseCase(GetMasterclassLessonsUseCase(repository))
        val masterclassLessonsByGoalUseCase = MasterclassLessonsByGoalUseCase(GetMasterclassLessonsUseCase(repository))
        val setUnsetRemindMeUseCase = SetUnsetRemindMeUseCase(repository)
        val masterclassSeriesTitleUseCase = MasterclassSeriesTitleUseCase(repository)
        val setSelectedGroupTagIdUseCase = SetSelectedGroupTagIdUseCase(repository)
        val getMasterclassLessonsBySeriesIdUseCase = GetMasterclassLessonsBySeriesIdUseCase(repository)
        // The order of the arguments must match the view model's constructor parameters.
        return MasterclassDashboardViewModel(
            getGroupingTagInfoUseCase,
            getMasterclassGroupingsUseCase,
            dashboardMasterclassLessonsUseCase,
            masterclassLessonsByGoalUseCase,
            setUnsetRemindMeUseCase,
            masterclassSeriesTitleUseCase,
            setSelectedGroupTagIdUseCase,
            getMasterclassLessonsBySeriesIdUseCase
        ) as T
    }
}
