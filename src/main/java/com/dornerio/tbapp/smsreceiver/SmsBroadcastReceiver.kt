package com.dornerio.tbapp.smsreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import otp.OtpReceiveListener

/**
 * Reads the one-time password out of the verification SMS that the SMS Retriever hands over, and
 * gives it to the listener that registered this receiver.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    private var listener: OtpReceiveListener? = null

    fun register(context: Context, listener: OtpReceiveListener) {
        this.listener = listener
        SmsRetriever.getClient(context).startSmsRetriever()
        ContextCompat.registerReceiver(
            context, this, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION,
            null, ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val message = intent.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        OTP.find(message)?.let { listener?.submitOtp(it.value) }
    }

    private companion object {
        /** The code is the message's six-digit number. */
        val OTP = Regex("\\b\\d{6}\\b")
    }
}
