/*
 * Loads the user's classes from UnEnrolledCourseRepo inside viewModelScope and reports the outcome
 * through two LiveData. unEnrollResult moves from Loading to Success with the list, or to Error
 * when an exception is thrown. An empty list sets noCourses to true instead.
 */
package app.unenroll.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard2.UnEnrolledCourseRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class UnEnrollCoursesViewModel : ViewModel() {
    private val repository = UnEnrolledCourseRepo()

    val unEnrollResult = MutableLiveData<RequestResult<Any>>()
    val noCourses = MutableLiveData<Boolean>()


    fun unEnrollCourses() {
        viewModelScope.launch {
            try {
                unEnrollResult.value = RequestResult.Loading("")
                val list = repository.fetchAllClasses()

                if (list.isNotEmpty()) {
                    unEnrollResult.value = RequestResult.Success(list)
                } else {
                    // In this case unEnrollResult stays at Loading.
                    noCourses.value = true

                }
            } catch (e: Exception) {
                e.printStackTrace()
                unEnrollResult.value = RequestResult.Error(e)
            }
        }
    }
}
