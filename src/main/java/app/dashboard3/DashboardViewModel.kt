package app.dashboard3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.hamburger.HamburgerResult
import app.network2.StudentApi
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import kotlinx.coroutines.launch
import repository.EditProfileRepository
import app.dashboard2.DashboardRepository
import app.dashboard2.TargetRepository
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.misc.TargetInfo
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.network.RequestResult

/**
 * The signed-in home's state that its tabs share (activity scope). Made by DashboardViewModelFactory,
 * or with the application alone when a tab asks the activity's default provider first.
 */
class DashboardViewModel(
    private val repository: DashboardRepository,
    application: Application
) : AndroidViewModel(application) {

    constructor(application: Application) : this(DashboardRepository(application.resources), application)

    /** The category (its id) that the courses tab opens on; "" opens the first page. */
    private var tagKey: String = ""

    private val lazyResult = MutableLiveData<RequestResult<Any>>()

    fun setTagKey(key: String) {
        tagKey = key
    }

    /** The id of the category the courses tab should show: the tag key set for the tab. */
    fun getCurrentCourseId(): String = tagKey

    /** The hamburger menu's data as it loads. */
    fun getLazyResult(): MutableLiveData<RequestResult<Any>> = lazyResult

    private var hamburgerRequest: Disposable? = null

    /** Asks for the drawer's rows (api/v1/hamburger-menu); HamburgerDataHandler posts the answer to getLazyResult. */
    fun loadHamburgerMenu() {
        val handler = HamburgerDataHandler(this)
        hamburgerRequest?.dispose()
        hamburgerRequest = repository.dashboardService.getHamburgerMenu().subscribe({ response ->
            val body = response.body()
            handler(if (response.isSuccessful && body != null) HamburgerResult.Success(body) else HamburgerResult.Error(HttpException(response)))
        }, { handler(HamburgerResult.Error(it)) })
    }

    override fun onCleared() {
        hamburgerRequest?.dispose()
        super.onCleared()
    }

    // The profile cards (app.profile2): signals they raise for the page, the value each sent,
    // and the answers of their profile updates (dob -> npsResult, mobile -> submitResult,
    // pincode -> userTargetsDetailsLiveData; a card clears its answer once handled).
    val isEnabledFlag = MutableLiveData<Boolean>()
    val promotionVisible = MutableLiveData<Boolean>()
    val mobileVerificationFlag = MutableLiveData<Boolean>()
    val flagOne = MutableLiveData<Boolean>()
    val flagTwo = MutableLiveData<Boolean>()
    /** The pincode the card sent. */
    val summaryTitleLiveData = MutableLiveData<String>()
    /** The mobile number the card sent. */
    val campaignIdLiveData = MutableLiveData<String>()
    val npsResult = MutableLiveData<RequestResult<Any>?>()
    val submitResult = MutableLiveData<RequestResult<Any>?>()
    val userTargetsDetailsLiveData = MutableLiveData<RequestResult<Any>?>()

    private val profileRepository by lazy { EditProfileRepository() }

    // The student's exams (targets) as the dashboard adds and removes them (AddOrDeleteStudentTarget):
    // the requests, the answer of the last one (the event it came from, or the failure), and the
    // enrolment kept on the device.
    private val targetRepository by lazy { TargetRepository(repository.resources) }
    private val targetChangeResult by lazy(LiveDataProvider)

    fun getStickyHandler(): TargetRepository = targetRepository

    fun getGoalLandingVersionsState(): MutableLiveData<RequestResult<Any>> = targetChangeResult

    /** A removed exam (addOrRemoveExam other than 1) leaves the enrolled exams loaded last. */
    fun updateTargetEnrollment(targetId: String, addOrRemoveExam: Int) {
        if (addOrRemoveExam != 1) {
            targetRepository.getSavedTargets()?.removeAll { it is StudentTarget && it.id == targetId }
        }
    }

    /** The saved student's targets gain the added exam (addOrRemoveExam 1) or lose the removed one. */
    fun updateStudentTargetEnrollment(targetId: String, addOrRemoveExam: Int) {
        val student = AppPrefs.getStudent()
        val targets = student.targetInfo.orEmpty().filter { it.id != targetId }.toMutableList()
        if (addOrRemoveExam == 1) targets.add(TargetInfo().apply { id = targetId })
        student.targetInfo = targets
        AppPrefs.saveStudent(student)
    }

    fun updateUserDob(dob: String) = updateProfileField(StudentApi.KEY_DOB, dob, npsResult)

    fun updateUserMobileNumber(mobile: String) = updateProfileField("mobile", mobile, submitResult)

    fun updateUserPincode(pincode: String) = updateProfileField(StudentApi.KEY_PIN, pincode, userTargetsDetailsLiveData)

    private fun updateProfileField(key: String, value: String, result: MutableLiveData<RequestResult<Any>?>) {
        viewModelScope.launch {
            try {
                result.value = RequestResult.Loading("Loading")
                result.value = RequestResult.Success(profileRepository.updateField(key, value))
            } catch (e: Exception) {
                e.printStackTrace()
                result.value = RequestResult.Error(e)
            }
        }
    }
}
