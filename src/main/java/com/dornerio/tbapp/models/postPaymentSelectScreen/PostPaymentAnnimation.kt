package com.dornerio.tbapp.models.postPaymentSelectScreen

/** The "payment successful" row that opens the screen after a payment, with its title. */
data class PostPaymentAnnimation(val title: String)
