package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.util.ToastUtils

/** Request codes and toasts of the dashboard's purchase flow. */
object KotlinUtility {
    /** The request code the cart's result comes back with. */
    const val PAYMENT_RESULT_REQUEST = 1001

    fun showToast(context: Context?, message: String?) {
        ToastUtils.showToast(context, message)
    }
}

/** Starts screens whose result comes back to the fragment. */
object ActivityManager {
    fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, requestCode)
    }
}
