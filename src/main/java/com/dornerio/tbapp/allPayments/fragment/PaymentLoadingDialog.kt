package com.dornerio.tbapp.allPayments.fragment

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dornerio.tbapp.payment.R
import l70.PaymentLoadingDialogBinding

/**
 * The payment screen's blocking loader: shown while any payment step (auth, order, status, ...)
 * is loading, closed once none is, and closed with the screen.
 */
class PaymentLoadingDialog private constructor(context: Context) : Dialog(context), DefaultLifecycleObserver {

    private val binding: PaymentLoadingDialogBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.payment_loading_dialog, null, false)

    init {
        setContentView(binding.root)
        setCancelable(false)
    }

    /** The steps still loading; an empty list closes the loader. */
    fun updateLoadingStates(states: List<String>) {
        if (states.isEmpty()) dismiss() else if (!isShowing) show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }

    companion object {
        fun create(context: Context, lifecycle: Lifecycle): PaymentLoadingDialog =
            PaymentLoadingDialog(context).also { lifecycle.addObserver(it) }
    }
}
