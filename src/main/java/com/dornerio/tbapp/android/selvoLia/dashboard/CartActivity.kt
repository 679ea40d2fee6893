package com.dornerio.tbapp.android.selvoLia.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui.util.ToastUtils
import checkout.CourseDetailsCheckoutViewModel
import checkout.CourseDetailsCheckoutViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CouponRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The checkout of a course (its id in "course_id", the applied coupon in "coupon_code"):
 * CourseDetailsCheckoutViewModel loads the course (with the coupon and the price the server gives it
 * with the coupon), and paying hands it to BasePaymentActivity's
 * payment (the server's checkout, then the payment gateway). The screen finishes with RESULT_OK
 * once the course is paid or the student is enrolled, else with RESULT_CANCELED.
 */
class CartActivity : BasePaymentActivity() {

    private lateinit var viewModel: CourseDetailsCheckoutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)
        val title = findViewById<TextView>(R.id.cart_course_title)
        val pay = findViewById<Button>(R.id.cart_pay_button)
        title.setText(R.string.loading)
        viewModel = ViewModelProvider(this, CourseDetailsCheckoutViewModelFactory())[CourseDetailsCheckoutViewModel::class.java]
        viewModel.errorResultLiveData.observe(this) { result ->
            when (result) {
                is RequestResult.Success -> {
                    val product = (result.data as CourseResponse).data.product
                    title.text = product.titles
                    pay.text = getString(R.string.pay_money).replace("{money}", (product.cost ?: 0).toString())
                    pay.isEnabled = true
                    showCoupon(pay)
                }
                is RequestResult.Error -> {
                    title.setText(R.string.something_went_wrong)
                    ToastUtils.showToast(this, getString(R.string.something_went_wrong))
                }
                else -> {}
            }
        }
        pay.setOnClickListener {
            viewModel.getCourseResponse()?.let { course ->
                course.couponCode = intent.getStringExtra("coupon_code")
                // The payment's event names the course, as the select course page names it.
                course.itemId = course.data.product.id
                course.itemType = "selectCourse"
                startPayment(course)
            }
        }
        viewModel.getCourseDetails(intent.getStringExtra("course_id").orEmpty())
    }

    /** The applied coupon and the price it gives the course, as the server checks it (kept as loaded when it refuses). */
    private fun showCoupon(pay: Button) {
        val courseId = intent.getStringExtra("course_id").orEmpty()
        val code = intent.getStringExtra("coupon_code").orEmpty()
        if (code.isBlank()) return
        val couponTv = findViewById<TextView>(R.id.cart_coupon_tv)
        couponTv.text = getString(R.string.cart_coupon_applied).replace("{code}", code)
        couponTv.visibility = View.VISIBLE
        CouponRepository().getCouponCodeResponse(code, "", "course", courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.couponCodeDetails.couponData.firstOrNull { it.id == courseId }?.cost?.let {
                    pay.text = getString(R.string.pay_money).replace("{money}", it.toString())
                }
            }, { it.printStackTrace() })
    }

    override fun onCompletePaymentResponse(response: Any?) {
        super.onCompletePaymentResponse(response)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPostCourseEnrollmentSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        fun createCartActivity(context: Context): Intent = Intent(context, CartActivity::class.java)
    }
}
