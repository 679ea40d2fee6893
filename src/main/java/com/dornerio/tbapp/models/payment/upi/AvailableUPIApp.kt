package com.dornerio.tbapp.models.payment.upi

/** A UPI app installed on the device, by its package and the name it shows. */
data class AvailableUPIApp(
    val packageName: String,
    val appName: String
)
