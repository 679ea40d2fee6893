/*
 * Returns a BasePaymentViewModel for any requested class, sharing one repository and analytics
 * instance built from the given context.
 */
package com.dornerio.tbapp.payment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaymentViewModelFactory(context: Context) : ViewModelProvider.NewInstanceFactory() {
    private val repository = BasePaymentRepository(context.resources)
    private val analytics = PaymentAnalytics(context)
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BasePaymentViewModel(repository, analytics) as T
    }
}
