package coupon.apply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import kotlinx.coroutines.launch

/**
 * The coupon list of CouponApplyDialog: loads the coupons of the chosen products, and hands on the
 * code of the coupon the student taps.
 */
class DynamicCouponViewModel(private val repo: DynamicCouponRepository) : ViewModel() {

    val couponResult = MutableLiveData<RequestResult<Any>>()
    val couponCodeSubmitted = MutableLiveData<String>()

    fun loadCoupons(productIds: String, skillCourse: Boolean, goalId: String) {
        viewModelScope.launch {
            couponResult.value = RequestResult.Loading("")
            try {
                couponResult.value = RequestResult.Success(repo.getCoupons(productIds, skillCourse, goalId))
            } catch (e: Exception) {
                couponResult.value = RequestResult.Error(e)
            }
        }
    }

    fun selectCoupon(code: String) {
        couponCodeSubmitted.value = code
    }
}
