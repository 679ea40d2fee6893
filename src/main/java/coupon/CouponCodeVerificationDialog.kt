package coupon

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Asks for a coupon code and checks it against the item (itemType and itemId; goalId names the
 * goal, "" for none). The answer, with the code on it, or the error the check failed with, goes to verificationResult;
 * the caller decides what it means for its passes.
 */
class CouponCodeVerificationDialog(
    context: Context,
    private val itemType: String,
    private val itemId: String,
    private val goalId: String
) : Dialog(context) {

    val verificationResult = MutableLiveData<RequestResult<Any>>()

    private val repository by lazy { CouponRepository() }
    private val disposables = CompositeDisposable()

    /** The same results, as the test-series screen reads them. */
    fun getCouponResult(): LiveData<RequestResult<Any>> = verificationResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coupon_code)
        findViewById<TextView>(R.id.textView30)?.setText(R.string.have_a_coupon_code)
        val codeEt = findViewById<EditText>(R.id.redeem_coupon_code_et)
        findViewById<Button>(R.id.coupon_code_button)?.apply {
            setText(R.string.apply)
            setOnClickListener { verify(codeEt?.text?.toString().orEmpty().trim()) }
        }
    }

    private fun verify(couponCode: String) {
        if (couponCode.isEmpty()) return
        verificationResult.value = RequestResult.Loading()
        disposables.add(
            repository.getCouponCodeResponse(couponCode, goalId, itemType, itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The answer carries the code it was asked for, as CouponApplyDialog sets it.
                    it.couponCode = couponCode
                    verificationResult.value = RequestResult.Success(it)
                },
                    { verificationResult.value = RequestResult.Error(repository.mapError(it) ?: it) })
        )
    }

    override fun dismiss() {
        disposables.clear()
        super.dismiss()
    }
}
