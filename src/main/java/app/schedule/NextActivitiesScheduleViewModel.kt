/*
 * Loads a course's class days and a date-range class schedule through two repositories. Each
 * request is published on its own LiveData as a RequestResult: first Loading, then Success or
 * Error. Both requests run in viewModelScope, so they stop when the ViewModel is cleared. Schedule
 * requests share one job slot, so a newer range replaces an older one. Available-date requests are
 * never cancelled and may overlap.
 */
package app.schedule

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelectCourseCurriculumRepo
import com.dornerio.tbapp.repo.repositories.StudyPlanSelectRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NextActivitiesScheduleViewModel(resources: Resources) : ViewModel() {

    private val scheduleRepository = StudyPlanSelectRepo(resources)
    private val availableDatesRepository = SelectCourseCurriculumRepo()
    /**
     * The private setter keeps posting inside this class, while observers may read the LiveData
     * from outside.
     */
    var classScheduleLiveData = MutableLiveData<RequestResult<Any>>()
        private set
    var availableDatesLiveData = MutableLiveData<RequestResult<Any>>()
        private set
    private var classScheduleJob: Job? = null

    fun getAvailableDates(courseId: String, projection: String) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so assigning value directly is
                // allowed here.
                availableDatesLiveData.value = RequestResult.Loading("loading")
                val dates = availableDatesRepository.getClassDays(courseId, projection)
                availableDatesLiveData.value = RequestResult.Success(dates)
            } catch (exc: Exception) {
                availableDatesLiveData.value = RequestResult.Error(exc)
            }
        }
    }

    /**
     * A new call cancels an earlier one, so only the latest result is published.
     */
    fun getDateWiseClassSchedule(from: String, to: String, courseId: String) {
        classScheduleJob?.cancel()
        classScheduleJob = viewModelScope.launch {
            try {
                classScheduleLiveData.value = RequestResult.Loading("loading")
                val classSchedule =
                    scheduleRepository.getData(from, to, courseId, true)
                classScheduleLiveData.value = RequestResult.Success(classSchedule)
            } catch (exc: Exception) {
                // Rethrowing lets a job cancelled by a newer call end silently, instead of posting
                // Error over the newer request's Loading state.
                if (exc is CancellationException) throw exc
                classScheduleLiveData.value = RequestResult.Error(exc)
            }
        }
    }
}
