package com.dornerio.tbapp.models.referral

/** The card of a student who came through a referral: the referred course and its discount. */
data class ReferredUser(
    val courseId: String,
    val discount: Int
)
