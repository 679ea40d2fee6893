package com.dornerio.tbapp.models.postPaymentSelectScreen

/** The terms-and-conditions row that ends the referral screen; the terms are fetched on their own. */
data class PostPaymentReferralTermsAndConditions(val label: String)
