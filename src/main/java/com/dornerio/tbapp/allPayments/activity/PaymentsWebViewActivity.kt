package com.dornerio.tbapp.allPayments.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.models.PaymentBridgeResponse
import com.dornerio.tbapp.models.payment.paymentsWebView.PaymentsWebViewBundle
import instances.GSONInstance

/**
 * A partner's payment page (pay in parts) in a web view. The page reports the outcome through the
 * "paymentJsBridge" JavaScript interface; the screen then returns it to the payment screen under
 * "paymentJsBridgeResponse". Going back returns no outcome, which the payment screen counts as a
 * failed payment.
 */
class PaymentsWebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        title = intent.getStringExtra(PaymentsWebViewBundle.KEY_TITLE).orEmpty()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(PaymentJsBridge(), "paymentJsBridge")
        webView.loadUrl(intent.getStringExtra(PaymentsWebViewBundle.KEY_WEB_URL).orEmpty())
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    private fun finishWithResponse(response: PaymentBridgeResponse) {
        val data = Intent()
        data.putExtra("requestCode", REQUEST_CODE)
        data.putExtra("paymentJsBridgeResponse", response)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private inner class PaymentJsBridge {
        /** The page's outcome as JSON: success, error_code, transaction_id and order_id. */
        @JavascriptInterface
        fun onPaymentResponse(json: String) {
            val response = GSONInstance.getInstance().fromJson(json, PaymentBridgeResponse::class.java)
            runOnUiThread { finishWithResponse(response) }
        }
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
