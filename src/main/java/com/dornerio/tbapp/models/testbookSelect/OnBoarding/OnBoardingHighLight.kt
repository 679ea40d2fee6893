package com.dornerio.tbapp.models.testbookSelect.OnBoarding

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

/** An onboarding branding card: a sub heading under an image. */
@Keep
data class OnBoardingHighLight(
    @StringRes val sub_heading: Int,
    @DrawableRes val image: Int
)
