package coupon.apply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.repo.repositories.CouponService
import kotlinx.coroutines.launch

/**
 * The best coupon offered for a goal, for the upgrade card and the coupon curtain.
 */
class CouponViewModel(
    private val couponService: CouponService,
    private val passUseCase: PassUseCase
) : ViewModel() {

    private val couponLiveData = MutableLiveData<Coupon?>()

    fun getCouponLiveData(): LiveData<Coupon?> = couponLiveData

    /** Publishes the goal's best coupon; null when none is offered or the request fails. */
    fun fetchCoupon(goalId: String) {
        viewModelScope.launch {
            couponLiveData.value = try {
                passUseCase.getCoupon(goalId)
            } catch (e: Exception) {
                null
            }
        }
    }
}
