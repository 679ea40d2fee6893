package com.dornerio.tbapp.models.testbookSelect.OnBoarding

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** The last onboarding card, whose enroll button dismisses the onboarding. */
@Keep
data class OnBoardingEnrollView(
    @StringRes val heading: Int,
    @StringRes val sub_heading: Int,
    @DrawableRes val image: Int
)
