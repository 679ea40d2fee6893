package com.dornerio.tbapp.models.payment.paymentsWebView

import android.os.Bundle

/**
 * A payment page opened in the web view: its address, its title and the query parameters added to
 * the address before it opens.
 */
data class PaymentsWebViewBundle(
    var webUrl: String,
    var title: String,
    var urlParams: HashMap<String, String?>
) {
    /** The address and title as the web view screen's extras. */
    val paramsAsBundle: Bundle
        get() = Bundle().apply {
            putString(KEY_WEB_URL, webUrl)
            putString(KEY_TITLE, title)
        }

    companion object {
        const val KEY_WEB_URL = "webUrl"
        const val KEY_TITLE = "title"
    }
}
