package com.dornerio.tbapp.android.selvoLia.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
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

/**
 * The checkout of a course (its id in "course_id", the applied coupon in "coupon_code"):
 * CourseDetailsCheckoutViewModel loads the course, and paying hands it to BasePaymentActivity's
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
                startPayment(course)
            }
        }
        viewModel.getCourseDetails(intent.getStringExtra("course_id").orEmpty())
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
