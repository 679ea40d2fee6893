// Stand-in for the purchase cart (billing: checkout and payment of a course; no file holds it).
// It takes no payment: it closes at once with RESULT_CANCELED, so the course stays unpaid.
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class CartActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        fun createCartActivity(context: Context): Intent = Intent(context, CartActivity::class.java)
    }
}
