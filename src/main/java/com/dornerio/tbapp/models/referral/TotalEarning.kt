package com.dornerio.tbapp.models.referral

/** The referral page's earnings row: what the student earned from referrals, as shown. */
data class TotalEarning(val earning: String)
