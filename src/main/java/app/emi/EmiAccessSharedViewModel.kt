/*
 * Holds state shared between screens in the EMI flow: a course lookup for an instalment payment, a
 * text value, a trigger, a module bundle and a boolean flag. loadCourseForInstalmentPayment posts
 * Loading, then fetches the course for the instalment's product on viewModelScope. It attaches the
 * instalment details to the course and posts Success, or posts Error for a null result or an
 * exception. Every result is wrapped in Event2 before it goes into courseResultLiveData.
 */
package app.emi

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.Event2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepository
import kotlinx.coroutines.launch

class EmiAccessSharedViewModel(val resources: Resources) : ViewModel() {

    /**
     * Built on first use, so no repository exists until a course is loaded.
     */
    private val repository: CourseRepository by lazy { CourseRepository(resources) }

    val courseResultLiveData = MutableLiveData<Event2<RequestResult<Any>>>()

    val textLiveData = MutableLiveData<String>()
    private var messageLiveData = MutableLiveData<String>()
    val triggerLiveData = MutableLiveData<Boolean>()

    var selvoLiaLiveData = SelvoLiaModuleBundle()

    /** Set by the EMI access sheet when it sends the student on to a module; the timetable reads it. */
    var flag = false

    fun loadCourseForInstalmentPayment(instalmentDetails: InstalmentDetails) {
        // Posted synchronously before the coroutine starts, so observers see Loading before any
        // result.
        courseResultLiveData.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val courseResponse = repository.fetchCourse(instalmentDetails.productId)
                if (courseResponse != null) {
                    // The course carries the instalment details onward, so observers receive both
                    // in one Success.
                    courseResponse.instalmentDetails = instalmentDetails
                    courseResultLiveData.value = Event2(RequestResult.Success(courseResponse))
                } else {
                    // A null course is reported as an Error that wraps an exception with an empty
                    // message.
                    courseResultLiveData.value = Event2(RequestResult.Error(Exception("")))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                courseResultLiveData.value = Event2(RequestResult.Error(e))
            }
        }
    }

    fun setTextValue(value: String?) {
        textLiveData.value = value
    }

    fun fireTrigger() {
        triggerLiveData.value = true
    }

    fun isFlagEnabled() = flag

    fun setFlagEnabled(flag: Boolean) {
        this.flag = flag
    }
}

/** The callers that hand a module on set it through this call as well as through the field. */
fun EmiAccessSharedViewModel.setSelvoLiaLiveData(bundle: SelvoLiaModuleBundle) {
    selvoLiaLiveData = bundle
}
