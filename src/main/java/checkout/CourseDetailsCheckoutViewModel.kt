/*
 * Fetches a course through ProductsRepo and keeps the request state in errorResultLiveData, whose
 * last Success also serves as the cached CourseResponse. checkProductType, setCouponCode and
 * refreshCourseResponse read that cache through getCourseResponse, so they only act after
 * getCourseDetails has succeeded.
 */
package checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import kotlinx.coroutines.launch

class CourseDetailsCheckoutViewModel(val productRepo: ProductsRepo) : ViewModel() {
    val errorResultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val courseLiveData: MutableLiveData<CourseResponse?> = MutableLiveData()
    val productLiveData: MutableLiveData<Product?> = MutableLiveData()
    val productIdLiveData: MutableLiveData<String?> = MutableLiveData()

    private fun setError(error: Exception) {
        errorResultLiveData.value = RequestResult.Error(error)
    }

    private fun setSuccess(result: CourseResponse) {
        errorResultLiveData.value = RequestResult.Success(result)
    }

    /**
     * Returns null before any request, while Loading, or after an Error; the cast holds because
     * only CourseResponse values are wrapped in Success here.
     */
    fun getCourseResponse(): CourseResponse? {
        val data = errorResultLiveData.value
        if (data is RequestResult.Success<*>) {
            return data.data as CourseResponse
        }
        return null
    }

    fun checkProductType() {
        val courseResponse = getCourseResponse()
        // Comparing with true sends a null or false flag, or a missing response, to the else
        // branch, so productLiveData may receive null.
        val isPremium = courseResponse?.data?.product?.premium == true
        if (isPremium) {
            productIdLiveData.value = courseResponse?.data?.product?.id
        } else {
            productLiveData.value = courseResponse?.data?.product
        }
    }

    /**
     * The coupon is written into the cached object itself, so the Success in errorResultLiveData
     * carries it too; with nothing loaded, courseLiveData gets null.
     */
    fun setCouponCode(couponCode: String?) {
        val courseResponse = getCourseResponse()
        courseResponse?.couponCode = couponCode

        courseLiveData.value = courseResponse
    }

    fun getCourseDetails(courseID: String) {
        // Loading is posted before the launch; viewModelScope resumes on the main thread, so the
        // later value writes are allowed, and a failed cast is posted as Error.
        errorResultLiveData.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            try {
                val productResponse = productRepo.getProductDetails(courseID)
                setSuccess(productResponse as CourseResponse)
            } catch (e: Exception) {
                setError(e)
            }
        }
    }

    /**
     * Re-wraps the same object so observers of errorResultLiveData fire again; does nothing unless
     * the last state was Success.
     */
    fun refreshCourseResponse(){
        val courseResponse = getCourseResponse()
        if (courseResponse != null) {
            errorResultLiveData.value = RequestResult.Success(courseResponse)
        }
    }
}
