package com.dornerio.tbapp.models.postPaymentSelectScreen

import android.text.Spanned
import androidx.annotation.DrawableRes

/**
 * A row of the screen after a payment: an icon and a line of text about what the purchase gives;
 * on the referral screen the icon keeps its own size.
 */
data class PostPaymentScreenDetails(
    @DrawableRes val icon: Int,
    val description: Spanned,
    val isReferralScreen: Boolean = false
)
