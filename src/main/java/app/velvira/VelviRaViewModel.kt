package app.velvira

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VelviRaRepo
import kotlinx.coroutines.launch

/**
 * Holds the course selling data and the request states for the selling screen. The last successful
 * response is cached in velviRaResponse, so it can be read without observing.
 */
class VelviRaViewModel : ViewModel() {
    private val repository = VelviRaRepo()

    var velviRaResponse: VelviRaResponse? = null
        private set

    var selectedIndex: Int? = null
    val velviRaLiveData = MutableLiveData<RequestResult<Any>>()
    val downloadCurriculumLiveData = MutableLiveData<RequestResult<Any>>()
    val visibleLiveData = MutableLiveData<Boolean>()
    var emiList: List<Emi>? = null

    /** The product's price and EMIs from before a coupon was applied; null while no coupon is. */
    private var priceWithoutCoupon: Int? = null
    private var emisWithoutCoupon: List<Emi>? = null

    fun getPriceWithoutCoupon(): Int? = priceWithoutCoupon

    fun setPriceWithoutCoupon(price: Int?) {
        priceWithoutCoupon = price
    }

    fun getEmisWithoutCoupon(): List<Emi>? = emisWithoutCoupon

    fun setEmisWithoutCoupon(emis: List<Emi>?) {
        emisWithoutCoupon = emis
    }

    /**
     * The cache is set before the value is posted, so observers that read velviRaResponse
     * see the new response. Setting LiveData.value needs the main thread, which viewModelScope
     * coroutines run on by default.
     */
    private fun updateVelviRaResponse(response: VelviRaResponse) {
        velviRaResponse = response
        velviRaLiveData.value = RequestResult.Success(response)
    }

    fun setVisible(isVisible: Boolean) {
        visibleLiveData.value = isVisible
    }

    fun postDownloadCurriculumEvent(courseId: String, pdfType: String = "") {
        viewModelScope.launch {
            try {
                downloadCurriculumLiveData.value = RequestResult.Loading("")
                val response: DownloadCurriculumPostEventResponse =
                    repository.postDownloadCurriculumEvent(courseId, pdfType)
                downloadCurriculumLiveData.value = RequestResult.Success(response)
            }catch (error: Exception){
                error.printStackTrace()
                downloadCurriculumLiveData.value = RequestResult.Error(error)
            }
        }
    }

    fun clearCouponCode() {
        // This changes the cached response in place and posts nothing, so observers are not told.
        velviRaResponse?.courseResponse?.couponCode = null
    }

    fun fetchVelviRaResponse(courseId: String, isTbSkillProduct: Boolean = false) {
        viewModelScope.launch {
            try {
                velviRaLiveData.value = RequestResult.Loading("")
                val response = repository.getVelviRaResponse(courseId, isTbSkillProduct)
                // A null response is posted as an Error, so observers leave Loading.
                updateVelviRaResponse(response ?: throw IllegalStateException("Empty course response"))
            } catch (error: Throwable) {
                velviRaLiveData.value = RequestResult.Error(error)
            }
        }
    }

    fun fetchEnrollDialogData(courseId: String, courseResponse: CourseResponse) {
        viewModelScope.launch {
            try {
                velviRaLiveData.value = RequestResult.Loading("")
                val combinedResponse = repository.getEnrollDialogData(courseId, courseResponse)
                updateVelviRaResponse(combinedResponse)
            } catch (error: Throwable) {
                velviRaLiveData.value = RequestResult.Error(error)
            }
        }
    }
}
