package com.dornerio.tbapp.models.referral

/** The referral page's row before anyone joined: the student's code, the cashback and its offer image. */
data class NoReferredUser(
    val referralCode: String,
    val cashbackAmount: Double,
    val referrerCashbackImage: String?
)
