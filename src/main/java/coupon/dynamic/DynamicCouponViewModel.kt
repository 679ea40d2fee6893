/*
 * Fetches the available coupons and verifies a chosen coupon for the item described by bundle.
 * Each request publishes its Loading, Success or Error state through LiveData. As a CouponListener
 * it receives apply and "more" events: onCouponApplied drives applyResult, fetchCoupons drives
 * couponsResult, and onMoreClicked raises dismissEvent. Both requests run in viewModelScope, so
 * they stop when the ViewModel is cleared.
 */
package coupon.dynamic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponService
import coupon2.CouponListener
import kotlinx.coroutines.launch

class DynamicCouponViewModel(
    val repo: CouponService,
     val bundle: DynamicCouponBundle
) : ViewModel(), CouponListener {

    val couponsResult  = MutableLiveData<RequestResult<Any>>()
    val applyResult    = MutableLiveData<RequestResult<Any>>()
    val dismissEvent   = MutableLiveData<Boolean>()

    override fun onCouponApplied(code: String, appliedFromId: String,appliedFromFor: String,appliedFromType: String, appliedFromComponent: String) {
        applyResult.postValue(RequestResult.Loading("loading"))
        viewModelScope.launch {
            try {
            // The bundle supplies the target item's _for, type and id, and the caller supplies
            // where the coupon was applied from.
            val res = repo.verifyCouponCode(
                    code,
                    bundle._for,
                    bundle.itemType,
                    bundle.itemId,
                appliedFromId,
                appliedFromType,
                appliedFromFor,appliedFromComponent,
            )
                // Copies the code from the nested meta info onto the response's top-level field
                // before publishing, so observers can read res.couponCode.
                res.couponCode = res.couponCodeDetails.couponMetaInfo.couponCode
            applyResult.postValue(RequestResult.Success(res))
            } catch (e: Exception) {
                applyResult.postValue(RequestResult.Error(e))
            }
        }
    }

    override fun onMoreClicked() {
        // setValue must run on the main thread.
        dismissEvent.value = true
    }


    fun fetchCoupons(prodIds: String,goalId:String="") {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so value can be set directly. An
                // empty goalId is passed through when none is given.
                couponsResult.value = RequestResult.Loading("Fetching coupons...")
                val list = repo.getCoupons(prodIds, goalId = goalId)
                couponsResult.value = RequestResult.Success(list)
            } catch (e: Exception) {
                couponsResult.value = RequestResult.Error(e)
            }
        }
    }


}
