/*
 * Applies a coupon code through CouponRepository and reports the outcome on the single result
 * LiveData as a Success carrying the response or as an Error. Outcomes the coupon dialog reports
 * through CouponCodeListener take the same paths, and pending requests are disposed when the view
 * model is cleared.
 */
package app.coupon.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.network.RequestResult
import android.content.Context
import coupon.dynamic.CouponCodeListener
import com.dornerio.tbapp.repo.repositories.CouponRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * ViewModel class for handling response and error for the coupon api
 */

class CouponViewModel(private val couponRepo: CouponRepository) : ViewModel(), CouponCodeListener {
  val result: MutableLiveData<RequestResult<Any>> = MutableLiveData<RequestResult<Any>>()
  private val disposables = CompositeDisposable()

  override fun onCleared() {
    disposables.clear()
    super.onCleared()
  }

  private fun onCouponSuccess(code: String, response: CouponCodeResponse?) {
    postSuccess(response, code)
  }

  private fun onCouponError(e: Throwable) {
    // When mapError gives null, nothing is posted and observers see no change.
    val event = couponRepo.mapError(e)
    event?.let { postError(event) }
  }

  /** The coupon dialog reports through these when it is handed this view model as its listener. */
  override fun onCouponApplied(
    couponCodeResponse: CouponCodeResponse,
    couponCode: String,
    context: Context,
    appliedFrom: String
  ) {
    onCouponSuccess(couponCode, couponCodeResponse)
  }

  override fun onCouponError(throwable: Throwable, couponCode: String) {
    onCouponError(throwable)
  }

  private fun postError(e: Throwable) {
    result.value = RequestResult.Error(e)
  }

  private fun postSuccess(response: CouponCodeResponse?, couponCode: String) {
    // Stamps the submitted code onto the response in place; a null response still posts a Success
    // holding null.
    response?.couponCode = couponCode
    @Suppress("UNCHECKED_CAST")
    result.value = RequestResult.Success(response) as RequestResult<Any>
  }

  fun applyCoupon(code: String, itemId: String, itemType: String) {
    // When the repository returns null, no request runs and nothing is posted; otherwise the call
    // runs on the IO scheduler and its results arrive on the main thread, where assigning
    // result.value is allowed.
    couponRepo.getCouponCodeResponse(
      code, "",
      itemType, itemId
    )
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.subscribe({ response ->
        onCouponSuccess(code = code, response = response)
      }, { e -> onCouponError(e) })
      ?.let { disposables.add(it) }
  }
}
