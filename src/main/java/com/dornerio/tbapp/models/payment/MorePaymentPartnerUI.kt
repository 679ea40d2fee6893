package com.dornerio.tbapp.models.payment

/** The "more" tile after a medium's first partners; a tap opens all of that medium's partners. */
data class MorePaymentPartnerUI(val title: String)
