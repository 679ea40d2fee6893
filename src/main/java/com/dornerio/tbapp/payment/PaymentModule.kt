package com.dornerio.tbapp.payment

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object PaymentModule {
    /**
     * Must be assigned before it is read; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    /**
     * Rendezvous channel: each send waits for a receiver. emitPaymentChannelData launches one
     * coroutine per call, so callers never wait.
     */
    private val paymentChannel: Channel<Pair<Any, Any>> = Channel()

    fun emitPaymentChannelData(paymentChannelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Default).launch {
            getPaymentChannelFlow().send(paymentChannelData)
        }
    }

    fun getPaymentChannelFlow(): Channel<Pair<Any, Any>> {
        return paymentChannel
    }
}
