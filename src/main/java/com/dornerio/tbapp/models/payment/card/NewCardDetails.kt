package com.dornerio.tbapp.models.payment.card

/** A card typed in for a payment: its number, expiry month and year, and security code. */
data class NewCardDetails(
    val number: String,
    val mm: String,
    val yy: String,
    val cvc: String
)
