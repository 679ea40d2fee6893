package com.dornerio.tbapp.models.payment.wallet

/** A wallet as the payment SDK reports it: its token, whether it is linked, and its balance. */
data class WalletStatus(
    val wallet: String,
    val token: String,
    val linked: Boolean,
    val currentBalance: Int,
    val id: String
)
