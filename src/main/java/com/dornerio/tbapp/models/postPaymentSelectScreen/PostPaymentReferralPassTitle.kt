package com.dornerio.tbapp.models.postPaymentSelectScreen

import android.text.Spanned
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

/** The referral screen's heading after a pass is bought: its title and the referral card to share. */
data class PostPaymentReferralPassTitle(val title: Spanned, val referralCardResponse: ReferralCardResponse)
